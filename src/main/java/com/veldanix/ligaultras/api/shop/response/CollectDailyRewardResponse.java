/*
 * Result of claiming a daily reward: the new cash and gold totals and the wait before the next
 * claim, from "sold", "gold" and "next_reward".
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectDailyRewardResponse extends BaseResponse {
    @SerializedName("sold")
    private Integer newCashAmount;

    @SerializedName("gold")
    private Integer newGoldAmount;

    @SerializedName("next_reward")
    private Integer secondsUntilNextReward;

    public CollectDailyRewardResponse(Integer newCashAmount, Integer newGoldAmount, Integer secondsUntilNextReward) {
        this.newCashAmount = newCashAmount;
        this.newGoldAmount = newGoldAmount;
        this.secondsUntilNextReward = secondsUntilNextReward;
    }

    public Integer getNewCashAmount() {
        return newCashAmount;
    }

    public Integer getNewGoldAmount() {
        return newGoldAmount;
    }

    /**
     * Returns the raw "next_reward" number unchanged, so a server value of 3600 comes back as
     * 3600; null if the key is absent.
     */
    public Integer getSecondsUntilNextReward() {
        return secondsUntilNextReward;
    }
}
