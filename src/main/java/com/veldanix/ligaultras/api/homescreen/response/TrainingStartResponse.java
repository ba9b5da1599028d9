/*
 * Carries the server's reply to starting a training session: the energy spent, the current energy
 * percentage and refill countdown, the wait before the skill gain can be collected, and the
 * sprint, sold and gold amounts. Each field is filled from the JSON key named in its annotation
 * and returned unchanged by its getter, so nothing is computed here.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class  TrainingStartResponse extends BaseResponse {


    @SerializedName("energy_cost")
    private int energyCost;
    @SerializedName("percent_energy")
    private int currentEnergyPercentage;
    /**
     * Both countdowns are whole seconds as the server sends them, and the JSON keys differ from
     * the field names, so a field can be renamed but its key string must keep matching the JSON.
     */
    @SerializedName("next_energy_in")
    private int secondsToNextEnergyRefill;
    @SerializedName("collect_in")
    private int secondsToCollectSkill;
    @SerializedName("skill_gain")
    private int skillGain;
    @SerializedName("sprint")
    private int sprint;
    /**
     * "sold" and "gold" are separate keys holding separate values.
     */
    @SerializedName("sold")
    private int sold;
    @SerializedName("gold")
    private int gold;

    /**
     * Takes the values in the same order as the fields are declared, for building a reply in code
     * rather than from JSON.
     */
    public TrainingStartResponse(int energyCost, int currentEnergyPercentage, int
            secondsToNextEnergyRefill, int secondsToCollectSkill, int skillGain,
                                 int sprint, int sold, int gold) {
        this.energyCost = energyCost;
        this.currentEnergyPercentage = currentEnergyPercentage;
        this.secondsToNextEnergyRefill = secondsToNextEnergyRefill;
        this.secondsToCollectSkill = secondsToCollectSkill;
        this.skillGain = skillGain;
        this.sprint = sprint;
        this.sold = sold;
        this.gold = gold;
    }

    public int getEnergyCost() {
        return energyCost;
    }

    public int getCurrentEnergyPercentage() {
        return currentEnergyPercentage;
    }

    public int getSecondsToNextEnergyRefill() {
        return secondsToNextEnergyRefill;
    }

    public int getSecondsToCollectSkill() {
        return secondsToCollectSkill;
    }

    public int getSkillGain() {
        return skillGain;
    }

    public int getSprint() {
        return sprint;
    }

    public int getSold() {
        return sold;
    }

    public int getGold() {
        return gold;
    }
}
