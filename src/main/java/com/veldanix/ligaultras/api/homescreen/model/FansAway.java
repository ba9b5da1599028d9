/*
 * Gson-mapped away-side fan data: the gained and amount counts and a gain breakdown.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class FansAway {
    @SerializedName("gained")
    private int gained;
    @SerializedName("amount")
    private int amount;
    @SerializedName("gain")
    private FansGain gain;

    FansAway(int gained, int amount, FansGain gain) {
        this.gained = gained;
        this.amount = amount;
        this.gain = gain;
    }

    public int getGained() {
        return gained;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Never returns null: a missing gain yields a new FansGain(-1, -1, -1) on every call, so
     * changes made to it are not kept.
     */
    public FansGain getGain() {
        if (gain == null) {
            return new FansGain(-1, -1, -1);
        } else {
            return gain;
        }
    }
}
