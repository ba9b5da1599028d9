/*
 * Gson-mapped championship event state: its match list, whether it has finished, and integer
 * canCollect and gain values, all exposed through plain getters; absent keys leave the list null
 * and the numbers 0 or false.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChampionshipEvent {
    @SerializedName("matches")
    private List<ChampionshipEventMatch> matchesList;

    @SerializedName("eventFinished")
    private boolean eventFinished;
    @SerializedName("canCollect")
    private int canCollect;
    @SerializedName("gain")
    private int gain;

    public boolean isEventFinished() {
        return eventFinished;
    }

    public int getCanCollect() {
        return canCollect;
    }

    public int getGain() {
        return gain;
    }

    public List<ChampionshipEventMatch> getMatchesList() {
        return matchesList;
    }
}
