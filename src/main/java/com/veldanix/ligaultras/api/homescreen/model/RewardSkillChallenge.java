/*
 * Holds the gold, agent and skill counts of a skill-challenge reward. getAgent returns agent as
 * text, so 2 gives "2". hasAgent is true only above 0 and hasSkill only for a nonzero skill.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class RewardSkillChallenge {

    @SerializedName("gold")
    private int gold;

    @SerializedName("agent")
    private int agent;

    @SerializedName("skill")
    private int skill;

    public int getGold() {
        return gold;
    }

    public String getAgent() {
        return String.valueOf(agent);
    }

    public Integer getSkill() {
        return skill;
    }

    public Boolean hasAgent() {
        return (agent > 0);
    }

    public Boolean hasSkill() {
        return (getSkill() != null && getSkill() != 0);
    }
}
