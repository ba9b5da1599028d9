/*
 * Holds a trophy entry with a count; the wc-level-trophy type gains a level suffix once its amount
 * is non-zero.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Trophies {

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("level")
    private int level;

    @SerializedName("amount")
    private int amount;

    private final String WC_lEAGUE = "wc-level-trophy";

    public Trophies(String type, String name, int level, int amount) {
        this.type = type;
        this.name = name;
        this.level = level;
        this.amount = amount;
    }

    /**
     * type must not be null, since equals is called on it. With amount 2 and level 3 this returns
     * "wc-level-trophy3"; with level 0 the suffix becomes 9 through getLevel.
     */
    public String getType() {
        if (type.equals(WC_lEAGUE) && amount != 0)
            return type + getLevel();
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * A stored level of 0 is reported as 9; other values pass through.
     */
    public int getLevel() {
        return level == 0 ? 9 : level;
    }

    public int getAmount() {
        return amount;
    }
}
