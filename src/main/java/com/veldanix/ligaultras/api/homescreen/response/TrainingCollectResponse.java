/*
 * Captures the result of collecting a training: skill gained, influence, level progress, the
 * level-up flag, salary, milestone data, trainer position and energy. Gson fills every field from
 * its key, but the constructor sets only the first eight. The salary getter depends on the
 * level-up flag, so both must come from the same reply.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestoneEvent;

public class TrainingCollectResponse extends BaseResponse {

    @SerializedName("skill_gained")
    private int skillGain;
    
    @SerializedName("trained_skill")
    private String trainedSkill;

    /**
     * Boxed, so a missing influence key leaves it null.
     */
    @SerializedName("influence")
    private Long baseInfluence;

    @SerializedName("player_remaining_points")
    private int remainingLevelPoints;

    @SerializedName("player_percent_bar")
    private int playerLevelPercentage;

    @SerializedName("player_level_up")
    private boolean shouldLevelUp;

    @SerializedName("level")
    private int playerLevel;

    /**
     * Boxed, and read through getPlayerSalary, which hides it unless a level-up happened.
     */
    @SerializedName("salary")
    private Integer playerSalary;

    @SerializedName("challengeMilestoneData")
    private ChallengeMilestoneEvent challengeMilestoneData;

    @SerializedName("trainerPosition")
    private int trainerPosition;

    @SerializedName("energy")
    private int currentEnergy;

    @SerializedName("max_energy")
    private int maxEnergy;


    /**
     * Milestone data, trainer position and both energy fields are not set here, so they stay null
     * or 0 on objects built this way. The int salary is boxed on assignment.
     */
    public TrainingCollectResponse(String trainedSkill,
            int skillGain,
            Long influence,
            int playerRemainingPoints,
            int playerLevelPercentage,
            boolean playerLevelUp,
            int playerLevel,
            int salary) {
        this.trainedSkill = trainedSkill;
        this.skillGain = skillGain;
        this.baseInfluence = influence;
        this.remainingLevelPoints = playerRemainingPoints;
        this.playerLevelPercentage = playerLevelPercentage;
        this.shouldLevelUp = playerLevelUp;
        this.playerLevel = playerLevel;
        this.playerSalary = salary;
    }

    public String getTrainedSkill() {
        return trainedSkill;
    }

    public int getSkillGain() {
        return skillGain;
    }

    public Long getBaseInfluence() {
        return baseInfluence;
    }

    public int getRemainingLevelPoints() {
        return remainingLevelPoints;
    }

    public int getPlayerLevelPercentage() {
        return playerLevelPercentage;
    }

    public boolean shouldLevelUp() {
        return shouldLevelUp;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public Integer getPlayerSalary() {
        // Gives the salary only on a level-up and -1 otherwise. With the flag false and a salary
        // of 500 the result is -1, while with the flag true and no salary key it is null.
        return (shouldLevelUp) ? playerSalary : Integer.valueOf(-1);
    }

    public ChallengeMilestoneEvent getChallengeMilestoneData() {
        return challengeMilestoneData;
    }

    public int getTrainerPosition() {
        return trainerPosition;
    }

    public int getCurrentEnergy() {
        return currentEnergy;
    }

    public int getMaxEnergy() {
        return maxEnergy;
    }
}
