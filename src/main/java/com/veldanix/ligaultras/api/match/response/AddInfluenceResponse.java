/*
 * Gson-mapped result of adding influence. It reports the energy spent and left, the seconds until
 * the next refill, the influence added and the new total, the gold remaining, whether user info
 * must be reloaded, and a timestamp. All fields except isNational come from annotated JSON keys
 * and are exposed through getters only. Unlike the sibling responses it does not override
 * isSuccessful, so the BaseResponse version applies.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class AddInfluenceResponse extends BaseResponse {

    @SerializedName("energy_cost")
    private int energyCost;
    @SerializedName("percent_energy")
    private int currentEnergyPercentage;
    @SerializedName("next_energy_in")
    private int secondsToNextEnergyRefill;
    @SerializedName("influence_added")
    private Long addedInfluenceOnPlayer;
    @SerializedName("influence_total")
    private Long totalInfluenceOfPlayer;
    @SerializedName("gold")
    private int remainingGoldAmount;
    /**
     * Read from the key "offer_triggered". Callers see it through shouldUpdateUserInfo(), so a
     * triggered offer is what tells them to refresh user info.
     */
    @SerializedName("offer_triggered")
    private boolean shouldUpdateUserInfo;
    @SerializedName("timestamp")
    private Long timeAtAddedInfluence;

    /**
     * Has no annotation and is not a constructor argument. Gson fills it only from a JSON key
     * spelled "isNational"; otherwise it stays false until setNational is called.
     */
    private boolean isNational;

    public boolean isNational() {
        return isNational;
    }

    public void setNational(boolean national) {
        isNational = national;
    }

    /**
     * Does not touch isNational, so an instance built here reports false until setNational is
     * called.
     */
    public AddInfluenceResponse(int energyCost, int currentEnergyPercentage, int secondsToNextEnergyRefill, Long addedInfluenceOnPlayer, Long totalInfluenceOfPlayer, int remainingGoldAmount, boolean shouldUpdateUserInfo, Long timeAtAddedInfluence) {
        this.energyCost = energyCost;
        this.currentEnergyPercentage = currentEnergyPercentage;
        this.secondsToNextEnergyRefill = secondsToNextEnergyRefill;
        this.addedInfluenceOnPlayer = addedInfluenceOnPlayer;
        this.totalInfluenceOfPlayer = totalInfluenceOfPlayer;
        this.remainingGoldAmount = remainingGoldAmount;
        this.shouldUpdateUserInfo = shouldUpdateUserInfo;
        this.timeAtAddedInfluence = timeAtAddedInfluence;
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

    public Long getAddedInfluenceOnPlayer() {
        return addedInfluenceOnPlayer;
    }

    public Long getTotalInfluenceOfPlayer() {
        return totalInfluenceOfPlayer;
    }

    public int getRemainingGoldAmount() {
        return remainingGoldAmount;
    }

    public boolean shouldUpdateUserInfo() {
        return shouldUpdateUserInfo;
    }

    public Long getTimeAtAddedInfluence() {
        return timeAtAddedInfluence;
    }
}
