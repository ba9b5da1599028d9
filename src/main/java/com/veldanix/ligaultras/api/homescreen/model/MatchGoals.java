/*
 * Holds the goal lists for each side of a match, read from the home and away JSON keys.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class MatchGoals {

    @SerializedName("home")
    private List<MatchGoalsHome> matchGoalsHome;
    @SerializedName("away")
    private List<MatchGoalsAway> matchGoalsAway;

    public MatchGoals(List<MatchGoalsHome> matchGoalsHome, List<MatchGoalsAway> matchGoalsAway) {
        this.matchGoalsHome = matchGoalsHome;
        this.matchGoalsAway = matchGoalsAway;
    }

    /**
     * Returns an immutable empty list when the key was absent, so callers can iterate without a
     * null check, but adding to the result throws.
     */
    public List<MatchGoalsHome> getMatchGoalsHome() {
        if (matchGoalsHome == null) {
            return Collections.emptyList();
        }
        return matchGoalsHome;
    }

    public List<MatchGoalsAway> getMatchGoalsAway() {
        if (matchGoalsAway == null) {
            return Collections.emptyList();
        }
        return matchGoalsAway;
    }
}
