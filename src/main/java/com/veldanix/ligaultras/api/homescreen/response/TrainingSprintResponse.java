/*
 * Reports a training sprint's outcome: the energy cost, the energy percentage, the skill gained,
 * the sold and gold values, and the seconds until the next energy refill. Gson fills all of these.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class TrainingSprintResponse extends BaseResponse {

    /**
     * Every field is a primitive int, so a key missing from the reply reads as 0 rather than null.
     */
    @SerializedName("energy_cost")
    private int energyCost;

    @SerializedName("percent_energy")
    private int currentEnergyPercentage;

    @SerializedName("skill_gain")
    private int skillGain;

    @SerializedName("sold")
    private int currentSold;

    @SerializedName("gold")
    private int currentGold;

    @SerializedName("next_energy_in")
    private int secondsToNextEnergyRefill;

    public int getEnergyCost() {
        return energyCost;
    }

    public int getCurrentEnergyPercentage() {
        return currentEnergyPercentage;
    }

    public int getSkillGain() {
        return skillGain;
    }

    public int getCurrentSold() {
        return currentSold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public int getSecondsToNextEnergyRefill() {
        return secondsToNextEnergyRefill;
    }


}
