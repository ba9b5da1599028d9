/*
 * Gson model pairing a competition id with its round, which is kept as a free-form string.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class FrameCompetition {
    @SerializedName("id")
    private int id;
    @SerializedName("round")
    private String round;

    public int getId() {
        return id;
    }

    public String getRound() {
        return round;
    }
}
