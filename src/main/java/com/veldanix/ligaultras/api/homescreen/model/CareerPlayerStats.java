/*
 * Holds a player's identity and level from career JSON: player and user ids, name, club id, role
 * and level, each exposed through a plain getter.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class CareerPlayerStats {
    @SerializedName("id")
    private int playerId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("name")
    private String playerName;

    /**
     * The club id is kept as a String here, unlike the int club ids elsewhere in this model.
     */
    @SerializedName("club_id")
    private String clubId;

    /**
     * Holds the JSON role value; getGetPlayerRole returns it.
     */
    @SerializedName("role")
    private String getPlayerRole;

    @SerializedName("level")
    private int playerLevel;

    public CareerPlayerStats(int playerId, int userId, String playerName, String clubId, String getPlayerRole, int playerLevel) {
        this.playerId = playerId;
        this.userId = userId;
        this.playerName = playerName;
        this.clubId = clubId;
        this.getPlayerRole = getPlayerRole;
        this.playerLevel = playerLevel;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getUserId() {
        return userId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getClubId() {
        return clubId;
    }

    public String getGetPlayerRole() {
        return getPlayerRole;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }
}
