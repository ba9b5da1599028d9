/*
 * Models one gold package from the gold shop list, mirroring CashItem. It can also be built from a
 * daily reward, in which case it additionally carries the reward's training activity.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class GoldItem {

    @SerializedName("id")
    private String itemId;

    @SerializedName("amount")
    private Integer numberOfGolds;

    /**
     * Earlier amount from old_amount; the daily reward constructor sets it to null.
     */
    @SerializedName("old_amount")
    private Integer numberOfGoldsOld;

    @SerializedName("price")
    private Double itemPrice;

    @SerializedName("level")
    private int level;

    private boolean isDailyReward = false;

    /**
     * Has no JSON key; only the daily reward constructor assigns it, copying the reward's value,
     * which can be null.
     */
    private Integer trainingActivity = new Integer(0);

    @SerializedName("offer_type")
    private int offerType;

    public GoldItem(String itemId, Integer numberOfGolds, Integer numberOfGoldsOld, Double itemPrice, int level) {
        this.itemId = itemId;
        this.numberOfGolds = numberOfGolds;
        this.numberOfGoldsOld = numberOfGoldsOld;
        this.itemPrice = itemPrice;
        this.level = level;
    }

    /**
     * Uses the fixed id daily_reward and price 0.0, with the old amount null; level and offerType
     * are not assigned and stay 0.
     */
    public GoldItem(DailyRewardItem dailyRewardItem) {
        this.itemId = "daily_reward";
        this.numberOfGolds = dailyRewardItem.getGoldAmount();
        this.numberOfGoldsOld = null;
        this.itemPrice = 0.0;
        this.trainingActivity = dailyRewardItem.getTrainingActivity();
        isDailyReward = true;
    }

    public String getItemId() {
        return itemId;
    }

    public Integer getNumberOfGolds() {
        return numberOfGolds;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public boolean isDailyReward() {
        return isDailyReward;
    }

    public Integer getTrainingActivity() {
        return trainingActivity;
    }

    public Integer getNumberOfGoldsOld() {
        return numberOfGoldsOld;
    }

    public Integer getOfferType() {
        return offerType;
    }

    public int getLevel() {
        return level;
    }
}
