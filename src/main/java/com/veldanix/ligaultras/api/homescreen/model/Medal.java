/*
 * Gson model of three medal counts; each is a primitive int, so an absent key gives 0, never null.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Medal {
    @SerializedName("gold")
    private int gold;
    @SerializedName("silver")
    private int silver;
    @SerializedName("bronze")
    private int bronze;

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
