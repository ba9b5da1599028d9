/*
 * Holds one level-challenge reward as a type string and an amount, mapped from the JSON keys type
 * and amount or set through the constructor.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class RewardLvlChallenge {

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private int rewardAmount;

    public RewardLvlChallenge(String type, int rewardAmount) {
        this.type = type;
        this.rewardAmount = rewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getType() {
        return type;
    }
}
