/*
 * Holds a single trophy's status, type and level, and appends the level to the wc-level-trophy
 * type only when status is exactly 1.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Trophy {


    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private String type;

    @SerializedName("level")
    private int level;

    private final String WC_lEAGUE = "wc-level-trophy";

    public Trophy(int status, String type, int level) {
        this.status = status;
        this.type = type;
        this.level = level;
    }

    /**
     * Any non-zero status counts as true here, but getType adds the suffix only for 1, so status 2
     * gives true with an unsuffixed type.
     */
    public Boolean getStatus() {
        return status != 0;
    }

    public String getType() {
        if(this.type.equals(WC_lEAGUE) && status == 1) {
            return type+ getLevel();
        }
        return type;
    }

    public int getLevel() {
        return level;
    }
}
