/*
 * Carries the home-screen alert flags read by Gson: three booleans, plus a count of bets that is
 * reduced to a flag.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Alerts {
    @SerializedName("training")
    private boolean hasTrainingAlert;

    @SerializedName("bets")
    private int bets;

    @SerializedName("agent")
    private boolean hasAgentAlert;

    @SerializedName("boot")
    private boolean hasBootAlert;

    public Alerts(boolean hasTrainingAlert, int bets, boolean hasAgentAlert, boolean hasBootAlert) {
        this.hasTrainingAlert = hasTrainingAlert;
        this.bets = bets;
        this.hasAgentAlert = hasAgentAlert;
        this.hasBootAlert = hasBootAlert;
    }

    public boolean hasTrainingAlert() {
        return hasTrainingAlert;
    }

    public boolean hasBetsAlert() {
        // For example, 2 pending bets gives true; 0 or a negative count gives false.
        return bets > 0;
    }

    public boolean hasAgentAlert() {
        return hasAgentAlert;
    }

    public boolean hasBootAlert() {
        return hasBootAlert;
    }
}
