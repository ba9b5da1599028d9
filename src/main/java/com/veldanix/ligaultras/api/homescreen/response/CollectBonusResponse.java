/*
 * Carries the reply to collecting a bonus: gold and cash balances after the grant, which skill
 * gained how much, and the player's level state. The level-up flag also governs getPlayerSalary,
 * which reports the salary only when a level-up happened. Success is judged by the inherited error
 * message being null.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectBonusResponse extends BaseResponse {

    /**
     * Read from "gold_gained", so this is the amount granted, while newGoldAmount below is read
     * from "gold".
     */
    @SerializedName("gold_gained")
    private Integer sponsorGoldAmount;

    @SerializedName("gold")
    private Integer newGoldAmount;

    /**
     * Filled from the "sold" key.
     */
    @SerializedName("sold")
    private Integer newCashAmount ;

    @SerializedName("affected_skill")
    private String currentSkill;

    @SerializedName("skill_gained")
    private Integer gainedSkill;

    /**
     * Primitive, so a reply without this key leaves it false, which in turn makes getPlayerSalary
     * return -1.
     */
    @SerializedName("player_level_up")
    private boolean shouldLevelUp;

    @SerializedName("level")
    private Integer playerCurrentLevel;

    @SerializedName("player_remaining_points")
    private Integer playerRemainingSkills;

    @SerializedName("player_percent_bar")
    private Integer playerSkillBarPercentage;

    @SerializedName("energy")
    private Integer playerCurrentEnergy;

    /**
     * Primitive like shouldLevelUp, so it reads false when the key is absent.
     */
    @SerializedName("new_slot_unlocked")
    private boolean isnewTrainerUnlocked;

    @SerializedName("salary")
    private Integer playerSalary;

    public CollectBonusResponse(Integer sponsorGoldAmount, Integer newGoldAmount, Integer newCashAmount, String currentSkill, Integer gainedSkill, boolean shouldLevelUp, Integer playerCurrentLevel, Integer playerRemainingSkills, Integer playerSkillBarPercentage, Integer playerCurrentEnergy, boolean isnewTrainerUnlocked, Integer playerSalary) {
        this.sponsorGoldAmount = sponsorGoldAmount;
        this.newGoldAmount = newGoldAmount;
        this.newCashAmount = newCashAmount;
        this.currentSkill = currentSkill;
        this.gainedSkill = gainedSkill;
        this.shouldLevelUp = shouldLevelUp;
        this.playerCurrentLevel = playerCurrentLevel;
        this.playerRemainingSkills = playerRemainingSkills;
        this.playerSkillBarPercentage = playerSkillBarPercentage;
        this.playerCurrentEnergy = playerCurrentEnergy;
        this.isnewTrainerUnlocked = isnewTrainerUnlocked;
        this.playerSalary = playerSalary;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public Integer getSponsorGoldAmount() {
        return sponsorGoldAmount;
    }

    public Integer getNewGoldAmount() {
        return newGoldAmount;
    }

    public Integer getNewCashAmount() {
        return newCashAmount;
    }

    public String getCurrentSkill() {
        return currentSkill;
    }

    public Integer getGainedSkill() {
        return gainedSkill;
    }

    public boolean isShouldLevelUp() {
        return shouldLevelUp;
    }

    public Integer getPlayerCurrentLevel() {
        return playerCurrentLevel;
    }

    public Integer getPlayerRemainingSkills() {
        return playerRemainingSkills;
    }

    public Integer getPlayerSkillBarPercentage() {
        return playerSkillBarPercentage;
    }

    public Integer getPlayerCurrentEnergy() {
        return playerCurrentEnergy;
    }

    public boolean isnewTrainerUnlocked() {
        return isnewTrainerUnlocked;
    }

    /**
     * Returns the salary only when shouldLevelUp is true and -1 otherwise; for example, with
     * shouldLevelUp false and a salary of 500 in the reply, callers get -1. Even after a level-up
     * the result can be null if "salary" was absent, so -1 is not the only result that means no
     * value.
     */
    public Integer getPlayerSalary() {
        if(shouldLevelUp) {
            return playerSalary;
        } else {
            return -1;
        }
    }
}
