/*
 * Holds one tournament with its ranking list and the counts of promoting, relegating and
 * qualifying teams, filled by Gson or the full constructor. Values are returned as stored, and
 * nothing checks them against each other.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tournament {

    /**
     * id, name and level have no SerializedName, so Gson maps them from keys of the same names.
     */
    private int id;

    private String name;

    @SerializedName("season_id")
    private int seasonId;

    @SerializedName("continent_id")
    private int continentId;

    @SerializedName("tournament_type")
    private String tournamentType;

    private int level;

    /**
     * Parsed separately from numOfPromotingTeams; neither value is derived from the other.
     */
    @SerializedName("promoting_permitted")
    private boolean isPromotingPermitted;

    /**
     * The constructor stores this list reference and getRankings returns it directly, so changes
     * made through the getter affect this object.
     */
    private List<Ranking> rankings;

    /**
     * Boxed Integer, so a missing promoting key leaves null, which differs from 0 teams. The same
     * holds for relegating and qualifying, and unboxing any of them without a check throws
     * NullPointerException.
     */
    @SerializedName("promoting")
    private Integer numOfPromotingTeams;

    @SerializedName("relegating")
    private Integer numOfRelegatingTeams;

    @SerializedName("qualifying")
    private Integer numOfQualifyingTeamsForChampionsCup;

    public Tournament(int id, String name, int seasonId, int continentId, String tournamentType,
                      int level, boolean isPromotingPermitted, Integer numOfPromotingTeams,
                      Integer numOfRelegatingTeams, Integer numOfQualifyingTeamsForChampionsCup,
                      List<Ranking> rankings) {
        this.id = id;
        this.name = name;
        this.seasonId = seasonId;
        this.continentId = continentId;
        this.tournamentType = tournamentType;
        this.level = level;
        this.isPromotingPermitted = isPromotingPermitted;
        this.numOfPromotingTeams = numOfPromotingTeams;
        this.numOfRelegatingTeams = numOfRelegatingTeams;
        this.numOfQualifyingTeamsForChampionsCup = numOfQualifyingTeamsForChampionsCup;
        this.rankings = rankings;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getContinentId() {
        return continentId;
    }

    public String getTournamentType() {
        return tournamentType;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPromotingPermitted() {
        return isPromotingPermitted;
    }

    public List<Ranking> getRankings() {
        return rankings;
    }

    public Integer getNumOfPromotingTeams() {
        return numOfPromotingTeams;
    }

    public Integer getNumOfRelegatingTeams() {
        return numOfRelegatingTeams;
    }

    public Integer getNumOfQualifyingTeamsForChampionsCup() {
        return numOfQualifyingTeamsForChampionsCup;
    }
}
