/*
 * Gson-mapped record for one milestone in a challenge milestone event. It holds the raw numeric
 * gift, skill and milestone values beside their pre-shortened string forms, plus a type, a level
 * and an agent flag, all read through getters.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class ChallengeMilestone {
    @SerializedName("gift")
    private int gift;
    @SerializedName("skill")
    private int skill;
    @SerializedName("milestone")
    private int milestone;
    @SerializedName("skillShortened")
    private String skillShortened;
    @SerializedName("milestoneShortened")
    private String milestoneShortened;
    @SerializedName("giftShortened")
    private String giftShortened;
    @SerializedName("type")
    private String type;
    @SerializedName("hadAgent")
    private boolean hadAgent;
    @SerializedName("level")
    private int level;

    public int getSkill() {
        return skill;
    }

    public int getMilestone() {
        return milestone;
    }

    public int getGift() {
        return gift;
    }

    public String getSkillShortened() {
        return skillShortened;
    }

    public String getMilestoneShortened() {
        return milestoneShortened;
    }

    public String getGiftShortened() {
        return giftShortened;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Reads the field filled from the "hadAgent" key; a JSON object without that key leaves it
     * false.
     */
    public boolean hasAgent() {
        return hadAgent;
    }
}
