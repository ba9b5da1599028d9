/*
 * Holds one club as Gson decodes it from JSON. Each @SerializedName field takes the value of that
 * key, while id and name use their own field names as keys. The constructor and getters only store
 * and return values.
 */
package com.veldanix.ligaultras.api.loginregister.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class Club {
    private int id;
    private String name;

    /**
     * The league level is kept as whatever string the server sends, and nothing here parses it.
     */
    @SerializedName("national_league_level")
    private String clubLevel;

    @SerializedName("logo_url")
    private String logoUrl;

    @SerializedName("active_squad_players")
    private int activePlayers;

    @SerializedName("trophies")
    private int trophies;

    public Club(int id, String name, String clubLevel, String logoUrl, int activePlayers, int trophies) {
        this.id = id;
        this.name = name;
        this.clubLevel = clubLevel;
        this.logoUrl = logoUrl;
        this.activePlayers = activePlayers;
        this.trophies = trophies;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClubLevel() {
        return clubLevel;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getActivePlayers() {
        return activePlayers;
    }

    public int getTrophies() {
        return trophies;
    }
}
