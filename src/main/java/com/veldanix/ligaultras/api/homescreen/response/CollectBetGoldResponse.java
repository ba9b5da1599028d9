/*
 * Carries the reply to collecting gold on a bet: the match it belongs to and a gold figure. Both
 * are boxed, so a JSON key that is missing leaves the field null rather than zero.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectBetGoldResponse extends BaseResponse {

    @SerializedName("match_id")
    private Integer matchId;

    @SerializedName("gold")
    private Integer gold;

    public CollectBetGoldResponse(Integer matchId, Integer gold) {
        this.matchId = matchId;
        this.gold = gold;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public Integer getMatchID() {
        return matchId;
    }

    public Integer getGold() {
        return gold;
    }
}
