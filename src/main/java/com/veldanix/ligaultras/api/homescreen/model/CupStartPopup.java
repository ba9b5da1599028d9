/*
 * Gson-mapped popup data announcing a cup start, with its type, name, integer reward and the id of
 * the match it refers to; absent keys leave the strings null and the numbers 0.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class CupStartPopup {
    @SerializedName("type")
    private String cupType;
    @SerializedName("name")
    private String cupName;
    @SerializedName("reward")
    private int reward;
    @SerializedName("matchId")
    private int matchId;

    public String getCupType() {
        return cupType;
    }

    public String getCupName() {
        return cupName;
    }

    public int getReward() {
        return reward;
    }

    public int getMatchId() {
        return matchId;
    }
}
