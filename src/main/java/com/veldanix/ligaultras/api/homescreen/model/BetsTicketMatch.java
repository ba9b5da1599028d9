/*
 * Pairs the bet a user placed with the match it was placed on, as one entry of a ticket's matches
 * list read by Gson.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class BetsTicketMatch {
    @SerializedName("bet")
    private Bet bet;

    @SerializedName("match")
    private Match match;

    public BetsTicketMatch(Bet bet, Match match) {
        this.bet = bet;
        this.match = match;
    }

    public Bet getMatchBet() {
        return bet;
    }

    public Match getMatch() {
        return match;
    }
}
