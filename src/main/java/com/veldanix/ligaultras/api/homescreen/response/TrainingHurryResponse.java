/*
 * Carries the sold and gold values and the skill gained after hurrying a training, set either by
 * Gson or by the constructor.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class TrainingHurryResponse extends BaseResponse {

    @SerializedName("sold")
    private int currentSold;

    @SerializedName("gold")
    private int currentGold;

    /**
     * All fields are primitive ints, so any missing key reads as 0.
     */
    @SerializedName("skill_gain")
    private int skillGain;

    public TrainingHurryResponse(int currentSold, int currentGold,
                                 int skillGain) {
        this.currentSold = currentSold;
        this.currentGold = currentGold;
        this.skillGain = skillGain;
    }

    public int getCurrentSold() {
        return currentSold;
    }

    public int getCurrentGold() {
        return currentGold;
    }

    public int getSkillGain() {
        return skillGain;
    }
}
