/*
 * Holds the basic facts about a club inside a career entry, read by Gson or built through the
 * constructor. It exposes them read-only so that CareerClub can delegate to it.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class CareerClubStats {
    private int id;
    private String name;

    /**
     * Read from the national_league_level key and returned unchanged by getDivisionNumber.
     */
    @SerializedName("national_league_level")
    private int divisionNumber;

    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * The club's country ISO code, which CareerClub passes through as getCountryIso.
     */
    @SerializedName("iso_code")
    private String countryIsoCode;

    @SerializedName("active_squad_players")
    private int activeSquadPlayers;

    public CareerClubStats(int id, String name, int divisionNumber, String logoUrl, String countryIsoCode, int activeSquadPlayers) {
        this.id = id;
        this.name = name;
        this.divisionNumber = divisionNumber;
        this.logoUrl = logoUrl;
        this.countryIsoCode = countryIsoCode;
        this.activeSquadPlayers = activeSquadPlayers;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDivisionNumber() {
        return divisionNumber;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public int getActiveSquadPlayers() {
        return activeSquadPlayers;
    }
}
