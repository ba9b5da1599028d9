/*
 * Gson model of one achievement: a name, a type and the gold, silver and bronze counts.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Achievements {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    /**
     * The counts are primitive ints, so a missing key reads as 0, never null.
     */
    @SerializedName("gold")
    private int gold;
    @SerializedName("silver")
    private int silver;
    @SerializedName("bronze")
    private int bronze;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getGold() {
        return gold;
    }

    public int getSilver() {
        return silver;
    }

    public int getBronze() {
        return bronze;
    }
}
