/*
 * Models a purchasable bundle of gold, cash and agent days keyed by its sku, with the price
 * rounded to two decimals each time it is read.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class SpecialBundle {

    @SerializedName("sku")
    private String itemId;

    @SerializedName("gold")
    private int gold;

    @SerializedName("cash")
    private int cash;

    @SerializedName("agent")
    private int agentDays;

    @SerializedName("price")
    private float price;

    @SerializedName("available")
    private boolean available;

    public String getItemId() {
        return itemId;
    }

    public int getGold() {
        return gold;
    }

    public int getCash() {
        return cash;
    }

    public int getAgentDays() {
        return agentDays;
    }

    public float getPrice() {
        return round(price, 2);
    }

    public boolean isAvailable() {
        return available;
    }


    /**
     * Multiplies by 10 once per precision step (at least 10), truncates, and adds one when the
     * dropped fraction is 0.5 or more: 4.996 becomes 499.6, then 500, then 5.0. A negative value
     * has a negative fraction that never reaches 0.5, so -1.237 gives -1.23.
     */
    public static float round(float value, int precision) {
        int scale = 10;
        for (int i = 1; i < precision; i++) {
            scale *= 10;
        }

        value *= scale;
        float tmp = value - (int) value;
        value = (float) ((tmp >= 0.5f) ? (int) value + 1 : (int) value);
        return value / scale;
    }
}
