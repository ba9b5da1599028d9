/*
 * Carries the reply to collecting bets: a bonus flag and amount, the match id, gold and "sold"
 * balances, and a count of collected bets. Every field is boxed, so any key the server omits stays
 * null, and hasGoldBonus can return null instead of false.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectBetResponse extends BaseResponse {

    @SerializedName("bonus")
    private Boolean goldBonus;

    @SerializedName("bonus_amount")
    private Integer bonusGoldAmount;

    @SerializedName("match_id")
    private Integer matchId;

    @SerializedName("gold")
    private Integer gold;

    @SerializedName("sold")
    private Integer sold;

    @SerializedName("collected_bets")
    private Integer collectedBets;

    /**
     * The parameters take sold before gold, the reverse of the field order, so positional callers
     * must pass the two values in this order.
     */
    public CollectBetResponse(Boolean goldBonus, Integer bonusGoldAmount, Integer matchId, Integer sold, Integer gold, Integer collectedBets) {
        this.goldBonus = goldBonus;
        this.bonusGoldAmount = bonusGoldAmount;
        this.matchId = matchId;
        this.gold = gold;
        this.sold = sold;
        this.collectedBets = collectedBets;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public Integer getMatchID() { return matchId; }

    public Boolean hasGoldBonus() { return goldBonus; }

    public Integer getSold() {
        return sold;
    }

    public Integer getBonusGoldAmount() {
        return bonusGoldAmount;
    }

    public Integer getGold() { return gold; }

    public Integer getCollectedBets() {
        return collectedBets;
    }
}
