/*
 * Gson-mapped entry for one match in a championship event, with its id, name, logo, score
 * difference and flags for finished and involvement.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class ChampionshipEventMatch {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("scoreDiff")
    private int scoreDiff;
    @SerializedName("finished")
    private int finished;
    @SerializedName("involved")
    private boolean involved;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getScoreDiff() {
        return scoreDiff;
    }

    /**
     * The JSON carries finished as an integer; only exactly 1 counts as finished, so 0, 2 or a
     * missing key all give false.
     */
    public boolean isFinished() {
        return finished == 1;
    }

    public boolean isInvolved() {
        return involved;
    }
}
