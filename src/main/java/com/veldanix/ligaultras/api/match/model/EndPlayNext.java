/*
 * Identifies the next play and how many seconds remain until it ends, read from the JSON keys id
 * and ends_in.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class EndPlayNext {

    @SerializedName("id")
    private int nextPlayId;

    @SerializedName("ends_in")
    private int secondsUntilPlayEnds;

    public EndPlayNext(int nextPlayId, int secondsUntilPlayEnds) {
        this.nextPlayId = nextPlayId;
        this.secondsUntilPlayEnds = secondsUntilPlayEnds;
    }

    public int getNextPlayId() {
        return nextPlayId;
    }

    public int getSecondsUntilPlayEnds() {
        return secondsUntilPlayEnds;
    }
}
