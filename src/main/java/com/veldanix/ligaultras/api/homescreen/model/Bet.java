/*
 * Holds one bet placed on a match as Gson reads it. Boxed Integer fields let absent JSON numbers
 * stay null instead of becoming 0. Callers that unbox the Integer getters into int get a
 * NullPointerException on a missing value, so they must check for null first.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Bet {
    @SerializedName("id")
    private Integer id;

    @SerializedName("match_id")
    private Integer matchId;

    @SerializedName("match_date")
    private String matchDate;

    @SerializedName("matchday")
    private Integer matchDay;

    @SerializedName("bet")
    private String bet;

    @SerializedName("result")
    private String result;

    @SerializedName("value")
    private Integer cashAmount;

    @SerializedName("collected")
    private Integer collected;

    @SerializedName("bonus_value")
    private Integer bonusValue;

    public Bet(Integer id, Integer matchId, String matchDate, Integer matchDay, String bet, String result, Integer cashAmount, Integer collected, Integer bonusValue) {
        this.bet = bet;
        this.id = id;
        this.matchId = matchId;
        this.matchDate = matchDate;
        this.matchDay = matchDay;
        this.result = result;
        this.cashAmount = cashAmount;
        this.collected = collected;
        this.bonusValue = bonusValue;
    }

    public String getBet() {
        return bet;
    }

    /**
     * Returns the JSON "value" field, which is stored here as cashAmount.
     */
    public Integer getValue() {
        return cashAmount;
    }

    public Integer getCollected() {
        return collected;
    }

    public Integer getBonusValue() {
        return bonusValue;
    }

    public String getResult() {
        return result;
    }
}
