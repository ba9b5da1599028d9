/*
 * Gson-mapped fan figures split into a home part and an away part, read from the "home" and "away"
 * keys.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Fans {
    @SerializedName("home")
    private FansHome home;

    @SerializedName("away")
    private FansAway away;

    Fans(FansHome home, FansAway away) {
        this.home = home;
        this.away = away;
    }

    public FansHome getHome() {
        return home;
    }

    public FansAway getAway() {
        return away;
    }
}
