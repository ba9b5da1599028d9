/*
 * Gson-mapped home-side fan data with the gained and amount counts and a gain breakdown.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class FansHome {

    @SerializedName("gained")
    private int gained;
    @SerializedName("amount")
    private int amount;
    @SerializedName("gain")
    private FansGain gain;

    FansHome(int gained, int amount, FansGain gain) {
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
     * A null gain is replaced by a fresh FansGain(-1, -1, -1) each time, so callers need no null
     * check but cannot store changes in it.
     */
    public FansGain getGain() {
        if (gain == null) {
            return new FansGain(-1, -1, -1);
        } else {
            return gain;
        }
    }
}
