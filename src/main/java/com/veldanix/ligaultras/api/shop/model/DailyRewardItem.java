/*
 * Carries the gold, cash and training activity amounts of a daily reward; CashItem and GoldItem
 * each build a shop entry from it.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class DailyRewardItem {

    /**
     * Boxed fields, so any key missing from the JSON makes its getter return null.
     */
    @SerializedName("gold_amount")
    private Integer goldAmount;

    @SerializedName("cash_amount")
    private Integer cashAmount;

    @SerializedName("training_activity")
    private Integer trainingActivity;

    public DailyRewardItem(Integer goldAmount, Integer cashAmount, Integer trainingActivity) {
        this.goldAmount = goldAmount;
        this.cashAmount = cashAmount;
        this.trainingActivity = trainingActivity;
    }

    public Integer getGoldAmount() {
        return goldAmount;
    }

    public Integer getTrainingActivity() {
        return trainingActivity;
    }

    public Integer getCashAmount() {
        return cashAmount;
    }
}
