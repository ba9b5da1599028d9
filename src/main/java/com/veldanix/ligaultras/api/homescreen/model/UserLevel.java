/*
 * Holds a user's level, the points left to reach the next level and the progress-bar percentage.
 * The update methods replace these values all together or only the points.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class UserLevel {

    @SerializedName("current")
    private int currentLevel;

    @SerializedName("player_remaining_points")
    private int remainingPointsToNextLevel;

    @SerializedName("player_percent_bar")
    private int currentLevelPercentage;

    public UserLevel(int currentLevel, int remainingPointsToNextLevel, int currentLevelPercentage) {

        this.currentLevel = currentLevel;
        this.remainingPointsToNextLevel = remainingPointsToNextLevel;
        this.currentLevelPercentage = currentLevelPercentage;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getRemainingPointsToNextLevel() {
        return remainingPointsToNextLevel;
    }

    public int getCurrentLevelPercentage() {
        return currentLevelPercentage;
    }

    public void updateUserLevel(int currentLevel, int remainingPointsToNextLevel, int currentLevelPercentage) {
        this.currentLevel = currentLevel;
        this.remainingPointsToNextLevel = remainingPointsToNextLevel;
        this.currentLevelPercentage = currentLevelPercentage;
    }

    /**
     * Changes only the points; level and percentage keep their previous values.
     */
    public void updateUserRemainingPointsToNextLevel(int remainingPointsToNextLevel) {
        this.remainingPointsToNextLevel = remainingPointsToNextLevel;
    }

    /**
     * Compares with the stored level and changes nothing, so it must run before updateUserLevel
     * stores the new level. With currentLevel 5, an argument of 6 returns true, while 5 or 4
     * return false.
     */
    public boolean checkForLevelUp(int updatedLevel) {
        boolean didLevelChange = false;
        if(updatedLevel > currentLevel) {
            didLevelChange = true;
        }
        return didLevelChange;
    }
}
