/*
 * Gson model of one home-side goal: a name and a minute, which is 0 if the key is missing.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class MatchGoalsHome {
    @SerializedName("name")
    private String name;
    @SerializedName("minute")
    private int minute;

    public String getName() {
        return name;
    }

    public int getMinute() {
        return minute;
    }
}
