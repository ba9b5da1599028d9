/*
 * Carries the reply to collecting a competition reward: balances under "cash" and "gold", and the
 * amounts gained under the matching "_gained" keys. All four are boxed, so missing keys stay null,
 * and the class keeps the inherited isSuccessful.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectCompetitionRewardResponse extends BaseResponse{

    @SerializedName("cash")
    private Integer cash;

    @SerializedName("cash_gained")
    private Integer cashGained;

    @SerializedName("gold")
    private Integer gold;

    @SerializedName("gold_gained")
    private Integer goldGained;

    public Integer getGold() {
        return gold;
    }

    public Integer getGoldGained() {
        return goldGained;
    }

    public Integer getCash() {
        return cash;
    }

    public Integer getCashGained() {
        return cashGained;
    }
}
