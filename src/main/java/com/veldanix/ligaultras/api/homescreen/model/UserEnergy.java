/*
 * Tracks current and maximum energy and the time until the next increment. Values start from JSON
 * and are then adjusted locally by relative, absolute or maximum updates.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class UserEnergy {

    @SerializedName("current")
    private int currentEnergy;

    @SerializedName("max_energy")
    private int maxEnergy;

    @SerializedName("next_energy_in")
    private int remainingTimeForEnergyIncrement;

    @SerializedName("can_upgrade")
    private boolean canUserUpgradeMaxEnergy;



    public UserEnergy(int currentEnergy, int maxEnergy, int remainingTimeForEnergyIncrement, boolean
            canUserUpgradeMaxEnergy) {
        this.currentEnergy = currentEnergy;
        this.maxEnergy = maxEnergy;
        this.remainingTimeForEnergyIncrement = remainingTimeForEnergyIncrement;
        this.canUserUpgradeMaxEnergy = canUserUpgradeMaxEnergy;
    }

    public int getCurrentEnergy() {
        return currentEnergy;
    }

    public int getMaxEnergy() {
        return maxEnergy;
    }

    public int getRemainingTimeForEnergyIncrement() {
        return remainingTimeForEnergyIncrement;
    }

    /**
     * Applies a delta to current energy. Within 0..maxEnergy the timer takes the given value.
     * Above the maximum the sum is kept as is and the timer becomes -1. Below zero energy is set
     * to 0. With current 8 and max 10, +1 gives 9, +5 gives 13 with timer -1, and -10 gives 0.
     */
    public void updateEnergy(int amount, int remainingTimeForIncrement) {
        if (currentEnergy + amount >= 0 && currentEnergy + amount <= maxEnergy) {
            currentEnergy += amount;
            remainingTimeForEnergyIncrement = remainingTimeForIncrement;
        } else if (currentEnergy + amount > maxEnergy) {
            currentEnergy += amount;
            remainingTimeForEnergyIncrement = -1;
        } else {
            currentEnergy = 0;
            remainingTimeForEnergyIncrement = remainingTimeForIncrement;
        }

    }

    /**
     * Always stores remainingTime first, then clamps the new value into 0..maxEnergy; with max 10,
     * 15 becomes 10 and -3 becomes 0.
     */
    public void updateEnergyByAbsoluteValue(int energyAmount, int remainingTime) {
        remainingTimeForEnergyIncrement = remainingTime;
        if (energyAmount >= 0 && energyAmount <= this.maxEnergy) {
            currentEnergy = energyAmount;
        } else if (energyAmount < 0) {
            currentEnergy = 0;
        } else if (energyAmount > this.maxEnergy) {
            currentEnergy = this.maxEnergy;
        }
    }

    /**
     * Stores both values as given, without clamping current against the new maximum and without
     * touching the timer.
     */
    public void updateMaxEnergy(int newCurrentEnergy, int maxEnergy) {
        this.currentEnergy = newCurrentEnergy;
        this.maxEnergy = maxEnergy;
    }

    public boolean canUserUpgradeMaxEnergy() { return canUserUpgradeMaxEnergy; }

    public void setCanUserUpgradeMaxEnergy(boolean canUserUpgradeMaxEnergy) { this.canUserUpgradeMaxEnergy = canUserUpgradeMaxEnergy; }
}
