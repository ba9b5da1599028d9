/*
 * Carries one player's match figures as Gson reads them: user id, raw and shortened influence, MVP
 * flag and goal count. The constructor stores only these five values.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CurrentPlayer {

    @SerializedName("user_id")
    private int userId;

    private Long influence;

    @SerializedName("influence_shortened")
    private String shortenedInfluence;

    @SerializedName("mvp")
    private boolean isMvp;

    @SerializedName("goals")
    private int goals;

    public CurrentPlayer(int userId, String currentPlayerFirstName, String currentPlayerLastName,
                         Long influence, String shortenedInfluence, boolean isMvp, boolean hasDoubleInfluence,
                         int goals) {
        this.userId = userId;
        this.influence = influence;
        this.shortenedInfluence = shortenedInfluence;
        this.isMvp = isMvp;
        this.goals = goals;
    }

    public int getUserId() {
        return userId;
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

    public int getGoals() {
        return goals;
    }
}
