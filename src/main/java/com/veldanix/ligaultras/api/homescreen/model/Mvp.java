/*
 * Identifies the most valuable player on one side of a match: user, player and club ids, an avatar
 * URL and a name, all read from JSON.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Mvp {

    /**
     * Boxed Integers, so an id missing from the JSON stays null rather than 0; callers that unbox
     * these must check for null first.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("player_id")
    private Integer playerId;
    @SerializedName("club_id")
    private Integer clubId;
    @SerializedName("avatar_url")
    private String avatarUrl;
    private String name;

    public Mvp(Integer userId, Integer playerId, Integer clubId, String avatarUrl, String name) {
        this.userId = userId;
        this.playerId = playerId;
        this.clubId = clubId;
        this.avatarUrl = avatarUrl;
        this.name = name;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public Integer getClubId() {
        return clubId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
