/*
 * Gson model of one club's row in the standings: the club, matches played, points, recent result
 * history and goals scored and conceded.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ranking {
    @SerializedName("club")
    private Club club;
    @SerializedName("matches_played")
    private int matchesPlayed;
    @SerializedName("points")
    private int points;
    /**
     * Last results, "W", "L" or anything else for a draw.
     */
    @SerializedName("history")
    private List<String> history;
    /**
     * No goal difference is stored; it is goalsScored minus goalsConceded, for example 12 and 7
     * give 5.
     */
    @SerializedName("goals_scored")
    private int goalsScored;
    @SerializedName("goals_conceded")
    private int goalsConceded;

    public Club getClub() {
        return club;
    }

    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Returns the list Gson built, not a copy, and null if the JSON had no history key.
     */
    public List<String> getHistory() {
        return history;
    }

    public int getGoalsScored() {
        return goalsScored;
    }

    public int getGoalsConceded() {
        return goalsConceded;
    }
}
