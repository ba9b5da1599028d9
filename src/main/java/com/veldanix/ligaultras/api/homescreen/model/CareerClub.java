/*
 * Describes one club in a player's career season as Gson reads it: the nested club object plus
 * goals, matches, mvp count, a national flag and trophies. The club-detail getters delegate to the
 * nested CareerClubStats, so they throw NullPointerException when the JSON lacked the club key.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CareerClub {
    @SerializedName("club")
    private CareerClubStats clubStats;

    @SerializedName("goals")
    private int goalsQty;

    @SerializedName("matches")
    private int matchPlayQty;

    @SerializedName("mvp")
    private int mvpQty;

    @SerializedName("national")
    private int isNational;

    @SerializedName("trophies")
    private List<Trophy> trophy;

    public String getClubName() {
        return clubStats.getName();
    }

    public int getId() {
        return clubStats.getId();
    }

    public String getClubLogoUrl() {
        return clubStats.getLogoUrl();
    }

    public List<Trophy> getClubTrophies() {
        return trophy;
    }

    public int getClubDivisionNumber() {
        return clubStats.getDivisionNumber();
    }

    public String getCountryIso() {
        return clubStats.getCountryIsoCode();
    }

    public int getGoalsQty() {
        return goalsQty;
    }

    public int getMatchPlayQty() {
        return matchPlayQty;
    }

    public int getMvpQty() {
        return mvpQty;
    }

    public boolean isNational() {
        // Only the value 1 marks a national team; 0 or any other value gives false.
        return isNational == 1;
    }
}
