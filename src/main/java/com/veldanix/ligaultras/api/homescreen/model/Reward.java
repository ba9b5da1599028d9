/*
 * Holds one challenge reward row that appears in a list through IChallengesItem. The constructor
 * sets isLastItem to false, and it changes only through setIsLastItem. The code that builds the
 * list must therefore mark the final entry itself.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Reward implements IChallengesItem {

    private int id;

    @SerializedName("reward")
    private int reward;

    @SerializedName("objective_type")
    private int objectiveType;

    @SerializedName("objective_id")
    private int objectiveId;

    @SerializedName("lang_key")
    private String langKey;

    private boolean isLastItem;

    public Reward(int id, int reward, int objectiveType, int objectiveId, String langKey) {
        this.id = id;
        this.reward = reward;
        this.objectiveType = objectiveType;
        this.objectiveId = objectiveId;
        this.langKey = langKey;
        this.isLastItem = false;
    }

    public int getId() {
        return id;
    }

    public int getObjectiveType() {
        return objectiveType;
    }

    public int getObjectiveId() {
        return objectiveId;
    }

    public String getLangKey() {
        return langKey;
    }

    public int getReward() {
        return reward;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setIsLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    /**
     * Constant 3 for every Reward; it must stay in step with whatever code switches on
     * getItemViewType.
     */
    @Override
    public int getItemViewType() {
        return 3;
    }
}
