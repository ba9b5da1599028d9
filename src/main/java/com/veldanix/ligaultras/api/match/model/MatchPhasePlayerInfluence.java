/*
 * One player's influence entry for a phase, holding id, avatar URL, full name, influence and place
 * as Gson reads them. compareTo orders entries by influence, highest first.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchPhasePlayerInfluence implements Comparable {

    @SerializedName("user_id")
    private Integer playerId;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("fullname")
    private String playerFullName;

    @SerializedName("influence")
    private Long playerInfluence;

    /**
     * Rank read from place; compareTo ignores it and uses influence only.
     */
    @SerializedName("place")
    private int playerPlace;


    public MatchPhasePlayerInfluence(Integer playerId, String avatarUrl, String playerFullName, Long playerInfluence, int playerPlace) {
        this.playerId = playerId;
        this.avatarUrl = avatarUrl;
        this.playerFullName = playerFullName;
        this.playerInfluence = playerInfluence;
        this.playerPlace = playerPlace;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPlayerFullName() {
        return playerFullName;
    }

    public Long getPlayerInfluence() {
        return playerInfluence;
    }

    public int getPlayerPlace() {
        return playerPlace;
    }

    public void setPlayerInfluence(Long playerInfluence) {
        this.playerInfluence = playerInfluence;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    /**
     * Sorting a list of these puts larger influence first: with this at 300 and other at 500, the
     * result is 500 - 300 = 200, so this sorts after. Any other type throws ClassCastException,
     * since the raw Comparable interface accepts any argument.
     */
    @Override
    public int compareTo(Object other) {
        if (!(other instanceof MatchPhasePlayerInfluence)) {
            throw new ClassCastException("A MatchPhasePlayerInfluence object expected.");
        }
        return (int) (((MatchPhasePlayerInfluence) other).getPlayerInfluence() - getPlayerInfluence());
    }
}
