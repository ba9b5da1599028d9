/*
 * Counts of players on the home and away sides, read from the keys home and away; a missing key
 * leaves its count at 0.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class OtherPlayers {

    @SerializedName("home")
    private int nrHomePlayers;

    @SerializedName("away")
    private int nrAwayPlayers;

    public OtherPlayers(int nrHomePlayers, int nrAwayPlayers) {
        this.nrHomePlayers = nrHomePlayers;
        this.nrAwayPlayers = nrAwayPlayers;
    }

    public int getNrHomePlayers() {
        return nrHomePlayers;
    }

    public int getNrAwayPlayers() {
        return nrAwayPlayers;
    }
}
