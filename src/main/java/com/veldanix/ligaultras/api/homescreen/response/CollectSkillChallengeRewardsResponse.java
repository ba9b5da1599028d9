/*
 * Carries the reply to collecting skill challenge rewards: the gold balance and gain, the next
 * step, and the player's level, remaining points and progress bar. Most fields are primitive ints
 * that read 0 when a key is missing. The salary is boxed and is reported only when a level-up is
 * flagged.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectSkillChallengeRewardsResponse extends BaseResponse {

    @SerializedName("gold")
    private int gold;

    @SerializedName("gold_gained")
    private int goldGained;

    @SerializedName("next_step")
    private int next_step;

    @SerializedName(value = "level")
    private int playerLevel;

    @SerializedName("player_remaining_points")
    private int remainingLevelPoints;

    @SerializedName("player_percent_bar")
    private int playerLevelPercentage;

    @SerializedName("salary")
    private Integer playerSalary;

    @SerializedName("player_level_up")
    private boolean shouldLevelUp;

    public int getGold() {
        return gold;
    }

    public int getGoldGained() {
        return goldGained;
    }

    public int getNext_step() {
        return next_step;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public int getRemainingLevelPoints() {
        return remainingLevelPoints;
    }

    public int getPlayerLevelPercentage() {
        return playerLevelPercentage;
    }

    public boolean shouldLevelUp() { return shouldLevelUp; }

    /**
     * Returns -1 when shouldLevelUp is false, and otherwise the boxed salary, which is null if
     * "salary" was absent from the reply.
     */
    public Integer getPlayerSalary() {
        if(shouldLevelUp) {
            return playerSalary;
        } else {
            return -1;
        }
    }
}
