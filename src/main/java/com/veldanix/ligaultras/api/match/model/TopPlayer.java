/*
 * Gson model of one highlighted player: each field is filled from the JSON key in its annotation,
 * and the getters only hand the values back. The class has no setters, so the values stay as Gson
 * or the constructor left them. Because no no-argument constructor exists, Gson does not run the
 * constructor shown. A key missing from the JSON therefore leaves int fields at 0, booleans at
 * false and object fields null.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class TopPlayer {

    @SerializedName("user_id")
    private int userId;
    @SerializedName("avatar_url")
    private String avatarUrl;
    private String name;
    /**
     * Kept as a nullable Long next to the separate shortenedInfluence string. Nothing here derives
     * one from the other, so the two can disagree.
     */
    private Long influence;
    @SerializedName("influence_shortened")
    private String shortenedInfluence;
    @SerializedName("mvp")
    private boolean isMvp;
    @SerializedName("online")
    private boolean isOnline;
    @SerializedName("goals")
    private int goals;

    public TopPlayer(int userId, String avatarUrl, String name, Long influence, String shortenedInfluence, boolean isMvp, boolean isOnline, int goals) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.influence = influence;
        this.shortenedInfluence = shortenedInfluence;
        this.isMvp = isMvp;
        this.isOnline = isOnline;
        this.goals = goals;
    }

    public int getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public Long getInfluence() {
        return influence;
    }

    public String getShortenedInfluence() {
        return shortenedInfluence;
    }

    public boolean isMvp() {
        return isMvp;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public int getGoals() {
        return goals;
    }
}
