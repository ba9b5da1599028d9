/*
 * Carries a bet confirmation: the match id, the bet text and the sold value. Success is judged
 * only by the inherited error message.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class PlaceBetResponse extends BaseResponse {

    @SerializedName("match_id")
    private Integer matchId;

    @SerializedName("bet")
    private String bet;

    /**
     * Boxed, so it is null when the reply omits it.
     */
    @SerializedName("sold")
    private Integer sold;

    public PlaceBetResponse(Integer matchId, String bet, Integer sold) {
        this.matchId = matchId;
        this.bet = bet;
        this.sold = sold;
    }

    @Override
    public boolean isSuccessful() {
        // True exactly when getErrorMessage returns null.
        return (this.getErrorMessage() == null) ? true : false;
    }

    public Integer getMatchID() {
        return matchId;
    }

    public String getBet() {
        return bet;
    }

    public Integer getSold() {
        return sold;
    }
}
