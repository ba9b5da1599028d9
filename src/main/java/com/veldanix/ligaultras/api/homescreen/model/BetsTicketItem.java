/*
 * Represents one bet ticket from JSON: its id, the matches it covers with their bets, a tournament
 * and a lang key. isPastBet works out from those matches, on each call, whether the ticket is
 * settled.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BetsTicketItem {
    @SerializedName("ticket_id")
    private int ticketId;

    @SerializedName("matches")
    private List<BetsTicketMatch> matches;

    @SerializedName("tournament")
    private Tournament tournament;

    @SerializedName("lang_key")
    private String langKey;

    private boolean pastBet;

    public BetsTicketItem(int ticketId, List<BetsTicketMatch> matches, Tournament tournament, String langKey) {
        this.ticketId = ticketId;
        this.matches = matches;
        this.tournament = tournament;
        this.langKey = langKey;
        this.pastBet = true;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public int getTicketId() {
        return ticketId;
    }

    public List<BetsTicketMatch> getMatches() {
        return matches;
    }

    public String getLangKey() {
        return langKey;
    }

    public boolean isPastBet() {
        // Recomputed on every call, so the constructor's initial true is always overwritten. An
        // empty match list yields true, and a null list or an entry with a null match throws
        // NullPointerException.
        pastBet = true;
        for (int i = 0; i < matches.size(); i++) { // Check if EVERY match has finished.
            if (!matches.get(i).getMatch().isFinished()) {
                pastBet = false;
                break;
            }
        }
        return pastBet;
    }
}
