/*
 * Holds one objective from the home-screen challenges payload, filled by Gson from snake_case JSON
 * keys, plus three fields that no JSON key sets. The JSON fields are read-only through getters.
 * Callers set isLastItem and isNotActive, and getActiveObjCountdown fills lvlChallengeEndTime
 * lazily. endsAt counts remaining seconds, and the countdown turns it into an absolute
 * epoch-second deadline that stays fixed across later calls while the objective is running.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class ActiveObjective implements IChallengesItem {
    private int id;

    @SerializedName("ends_at")
    private int endsAt;

    @SerializedName("objective_goal")
    private int objectiveGoal;

    @SerializedName("objective_score")
    private int objectiveScore;

    @SerializedName("objective_type")
    private int objectiveType;

    @SerializedName("reward_amount")
    private int rewardAmount;

    @SerializedName("club_id")
    private int clubId;

    @SerializedName("club_avatar")
    private String clubAvatar;

    @SerializedName("lang_key")
    private String langKey;

    @SerializedName("completed")
    private int completed;

    @SerializedName("objective_id")
    private int objectiveId;
    /**
     * Cached absolute end time in epoch seconds; it stays null until the first countdown call on
     * an objective that has not ended.
     */
    private Long lvlChallengeEndTime;
    private boolean isLastItem = false;
    private boolean isNotActive = false;

    /**
     * The no-argument constructor lets Gson run the field initializers, so both flags start false
     * on deserialized instances.
     */
    public ActiveObjective() {
    }

    public int getActiveObjId() {
        return id;
    }

    public int getClubId() {
        return clubId;
    }

    public int endsAt() {
        return endsAt;
    }

    public int getObjectiveType() {
        return objectiveType;
    }

    public int getObjectiveScore() {
        return objectiveScore;
    }

    public int getObjectiveGoal() {
        return objectiveGoal;
    }

    public int getObjectiveId() {
        return objectiveId;
    }

    /**
     * Only the value 1 counts as completed; 0 or any other number gives false.
     */
    public boolean isCompleted() {
        return completed == 1;
    }

    public int getReward() {
        return rewardAmount;
    }

    public String getLangKey() {
        return langKey;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setIsLastItem(boolean isLast) {
        isLastItem = isLast;
    }

    /**
     * Zero or a negative number of remaining seconds counts as ended.
     */
    public boolean hasEnded() {
        return endsAt <= 0;
    }

    /**
     * This is computed on the first call and cached. For example, endsAt 3600 at now 1000 s
     * gives 4600. Once ended it returns the current time, so zero seconds remain.
     */
    public Long getActiveObjCountdown() {
        if (!hasEnded()) {
            if (lvlChallengeEndTime == null) {
                lvlChallengeEndTime = endsAt + System.currentTimeMillis() / 1000;
            }
        } else {
            lvlChallengeEndTime = System.currentTimeMillis() / 1000;
        }
        return lvlChallengeEndTime;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    public boolean isNotActive() {
        return isNotActive;
    }

    public void setIsNotActive(boolean isNotActive) {
        this.isNotActive = isNotActive;
    }
}
