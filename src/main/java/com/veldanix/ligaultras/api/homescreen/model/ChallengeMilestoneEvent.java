/*
 * Gson-mapped container pairing the list of milestones with an endsIn count; a missing
 * "milestones" key leaves the list null and a missing "endsIn" leaves 0.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeMilestoneEvent {
    @SerializedName("milestones")
    private List<ChallengeMilestone> milestones;
    @SerializedName("endsIn")
    private int endsIn;

    public List<ChallengeMilestone> getMilestones() {
        return milestones;
    }

    public int getEndsIn() {
        return endsIn;
    }
}
