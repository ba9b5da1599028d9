/*
 * Holds a purchasable offer parsed from JSON together with its remaining time. getEndTime turns
 * the relative time_left into an absolute epoch-second value at the moment of the call. For
 * example, at 1,000,000 s with 3600 left it returns 1,003,600, so repeated calls give later
 * values.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Offer100 {

    @SerializedName("id")
    private String id;

    @SerializedName("price")
    private String price;

    @SerializedName("amount")
    private int amount;

    @SerializedName("old_amount")
    private int oldAmount;

    @SerializedName("time_left")
    private int endsAt;

    public int getEndsAt() {
        return endsAt;
    }

    public long getEndTime() {
        return System.currentTimeMillis() / 1000 + endsAt;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public int getOldAmount() {
        return oldAmount;
    }
}
