/*
 * Describes the new season pack offer read from JSON: price strings, gold and cash amounts, the
 * number of double influence days, and a remaining time in ends_at.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class NewSeasonPack {

    @SerializedName("id")
    private String id;
    @SerializedName("price")
    private String price;
    @SerializedName("old_price")
    private String oldPrice;
    @SerializedName("gold")
    private int gold;
    /**
     * Boxed, so a missing cash key gives null rather than 0.
     */
    @SerializedName("cash")
    private Long cash;
    @SerializedName("double_influence")
    private int doubleInfluenceDays;
    @SerializedName("ends_at")
    private int endsAt;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public int getGold() {
        return gold;
    }

    public Long getCash() {
        return cash;
    }

    public int getDoubleInfluenceDays() {
        return doubleInfluenceDays;
    }

    public int getEndsAt() {
        return endsAt;
    }

    /**
     * Adds ends_at seconds to the current epoch seconds without caching, so 600 read at 1000000
     * gives 1000600, and a later call gives a later time.
     */
    public long getEndTime() {
        return endsAt + System.currentTimeMillis() / 1000;

    }
}
