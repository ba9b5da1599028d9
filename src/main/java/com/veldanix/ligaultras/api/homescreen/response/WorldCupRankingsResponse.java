/*
 * Holds the World Cup rankings reply: the competition menu, the ranking list, the start countdown,
 * the user's national club id and the tournament, all read from JSON. The shouldUpdate flag is not
 * part of the JSON and is set and read by calling code after parsing.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.Ranking;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;

import java.util.List;

public class WorldCupRankingsResponse extends BaseResponse {

    @SerializedName("menu")
    private CompetitonOptions competitonOptions;
    @SerializedName("rankings")
    private List<Ranking> rankings;
    /**
     * The key names a start date, but the value is kept as a number.
     */
    @SerializedName("wc_start_date")
    private int timeUntilStarts;
    @SerializedName("national_club_id")
    private int nationalClubId;
    @SerializedName("tournament")
    private Tournament tournament;

    /**
     * Has no JSON key, so it stays false until setShouldUpdate is called.
     */
    private boolean shouldUpdate;

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public CompetitonOptions getCompetitionOptions() {
        return competitonOptions;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public int getTimeUntilStarts() {
        return timeUntilStarts;
    }

    public int getNationalClubId() {
        return nationalClubId;
    }

    public List<Ranking> getRankings() {
        return rankings;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        this.shouldUpdate = shouldUpdate;
    }

    public boolean shouldUpdate() {
        return shouldUpdate;
    }
}
