/*
 * Models one cash package from the cash shop list; it can also be built from a daily reward so the
 * reward has the same shape as a package.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class CashItem {

    @SerializedName("id")
    private String itemId;

    @SerializedName("amount")
    private Integer cashAmount;

    @SerializedName("old_amount")
    private Integer cashAmountOld;

    @SerializedName("price")
    private Double itemPrice;

    @SerializedName("level")
    private int level;

    /**
     * Stays false for packages built by the first constructor; only the daily reward constructor
     * sets it.
     */
    private boolean isDailyReward = false;

    @SerializedName("offer_type")
    private int offerType;

    public CashItem(String itemId, Integer cashAmount, Integer cashAmountOld, Double itemPrice, int level) {
        this.itemId = itemId;
        this.cashAmount = cashAmount;
        this.cashAmountOld = cashAmountOld;
        this.itemPrice = itemPrice;
        this.level = level;
    }

    /**
     * Uses the fixed id daily_reward and price 0.0, with the old amount null; level and offerType
     * are not assigned and stay 0.
     */
    public CashItem(DailyRewardItem dailyRewardItem) {
        this.itemId = "daily_reward";
        this.cashAmount = dailyRewardItem.getCashAmount();
        this.cashAmountOld = null;
        this.itemPrice = 0.0;
        isDailyReward = true;
    }


    public String getItemId() {
        return itemId;
    }

    public Integer getCashAmount() {
        return cashAmount;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public Integer getCashAmountOld() {
        return cashAmountOld;
    }

    public boolean isDailyReward() {
        return isDailyReward;
    }

    /**
     * Boxes the primitive field, so this never returns null; a response without offer_type reads
     * as 0.
     */
    public Integer getOfferType() {
        return offerType;
    }

    public int getLevel() {
        return level;
    }
}
