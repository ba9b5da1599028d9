/*
 * Record of one competition reward that ties a club, user, season and tournament to an amount and
 * a collected value. It is filled either by its constructor or by Gson from snake_case keys, and
 * id, having no annotation, maps from "id".
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class CompetitionReward {

    private int id;

    @SerializedName("club_id")
    private int clubId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("season_id")
    private int seasonId;

    @SerializedName("tournament_id")
    private int tournamentId;

    @SerializedName("tournament_type")
    private String tournamentType;

    /**
     * amount and collected are boxed, so a missing or null key leaves them null, and callers that
     * unbox them must check first.
     */
    @SerializedName("amount")
    private Integer amount;

    @SerializedName("collected")
    private Integer collected;

    public CompetitionReward(int id, int clubId, int userId, int seasonId, int tournamentId, String tournamentType, Integer amount, Integer collected) {
        this.id = id;
        this.clubId = clubId;
        this.userId = userId;
        this.seasonId = seasonId;
        this.tournamentId = tournamentId;
        this.tournamentType = tournamentType;
        this.amount = amount;
        this.collected = collected;
    }

    public int getId() {
        return id;
    }

    public int getClubId() {
        return clubId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public String getTournamentType() {
        return tournamentType;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getCollected() {
        return collected;
    }
}
