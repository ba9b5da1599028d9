/*
 * Gson-mapped club profile for the home screen: identity, country code, logo, level, roster size,
 * fans and bonus numbers, plus flags decoded from integers. The fields id, national and name have
 * no annotation, so Gson fills them from keys of those same names.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Club {
    @SerializedName("iso_code")
    private String countryCode;

    @SerializedName("fans")
    private int fans;

    public String getShortName() {
        return shortName;
    }

    /**
     * Strips every "/png" substring from the stored URL, so "a/png/b.png" becomes "a/b.png"; the
     * stored value itself stays unchanged.
     */
    public String getLogoUrl() {
        return logoUrl.replace("/png", "");
    }

    /**
     * Filled from the "invite_only" key and returned raw by getClubStatus, with no decoding.
     */
    @SerializedName("invite_only")
    private int clubStatus;

    private int id;

    @SerializedName("player_level_limit")
    private int playerLevelLimit;

    @SerializedName("active_squad_players")
    private int activeSquadPlayers;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("national_league_level")
    private int clubLevel;

    @SerializedName("logo_url")
    private String logoUrl;

    private int national;

    @SerializedName("speech_points")
    private int speechPoints;

    @SerializedName("squad_bonus_value")
    private int squadBonusValue;

    @SerializedName("lineup_bonus_value")
    private int lineupBonusValue;

    private String name;

    @SerializedName("is_active")
    private boolean isActive;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getClubLevel() {
        return clubLevel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getPlayerLevelLimit() {
        return playerLevelLimit;
    }

    public int getActiveSquadPlayers() {
        return activeSquadPlayers;
    }

    public int getClubStatus() {
        return clubStatus;
    }

    /**
     * Only a national value of exactly 1 counts as a national team; a missing key leaves 0 and
     * gives false.
     */
    public boolean isNationalTeam() {
        return (national == 1);
    }

    public boolean isActive() {
        return isActive;
    }

    public int getLineupBonusValue() {
        return lineupBonusValue;
    }

    public int getSquadBonusValue() {
        return squadBonusValue;
    }

    public int getSpeechPoints() {
        return speechPoints;
    }

    public int getFans() {
        return fans;
    }
}
