/*
 * Holds one achievement still waiting to be collected, with its gold reward, an agent flag and a
 * Medal read from the JSON key "all".
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class UncollectedAchievement {

    /**
     * Not set by the constructor, so getType returns null unless the object was filled from JSON.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private int id;

    @SerializedName("level")
    private int level;

    @SerializedName("name")
    private String name;

    @SerializedName("reward")
    private int goldReward;

    @SerializedName("has_agent")
    private boolean agent;

    /**
     * Read from the JSON key "all" rather than "medal"; the constructor takes it directly.
     */
    @SerializedName("all")
    private Medal medal;

    public UncollectedAchievement(int id, int level, String name, int goldReward, boolean hasAgent, Medal medal) {
        this.id = id;
        this.level = level;
        this.name = name;
        this.goldReward = goldReward;
        this.agent = hasAgent;
        this.medal = medal;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public boolean hasAgent() {
        return agent;
    }

    public String getName() {
        return name;
    }

    public int getGoldReward() {
        return goldReward;
    }

    public Medal getMedal() {
        return medal;
    }

    public String getType() {
        return type;
    }
}
