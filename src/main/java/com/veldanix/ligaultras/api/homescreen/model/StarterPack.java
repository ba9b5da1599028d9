/*
 * Holds a starter pack offer with prices as strings, gold and cash amounts and a remaining time.
 * cash is a boxed Long, so a missing cash_amount leaves null. getEndTime adds time_left to the
 * current epoch seconds on each call, so 120 left at 5,000 gives 5,120.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class StarterPack {

    @SerializedName("id")
    private String id;

    @SerializedName("price")
    private String price;

    @SerializedName("old_price")
    private String oldPrice;

    @SerializedName("gold_amount")
    private int gold;

    @SerializedName("cash_amount")
    private Long cash;

    @SerializedName("time_left")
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

    public int getEndsAt() {
        return endsAt;
    }

    public long getEndTime() {
        return System.currentTimeMillis() / 1000 + endsAt;
    }
}
