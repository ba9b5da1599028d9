/*
 * Holds a player's ten skill values together with level progress and a level-up salary, parsed
 * from JSON or given to the constructor. Every value is stored unchanged. The only derived result
 * is getLevelUpSalary, which ties the salary to the level-up flag.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class PlayerStats {

    @SerializedName("shooting_skill")
    private int shootingSkill;

    @SerializedName("dribbling_skill")
    private int dribblingSkill;

    @SerializedName("passing_skill")
    private int passingSkill;

    @SerializedName("heading_skill")
    private int headingSkill;

    @SerializedName("marking_skill")
    private int markingSkill;

    @SerializedName("positioning_skill")
    private int positioningSkill;

    @SerializedName("tackling_skill")
    private int tacklingSkill;

    @SerializedName("strength_skill")
    private int strengthSkill;

    @SerializedName("speed_skill")
    private int speedSkill;

    @SerializedName("fitness_skill")
    private int fitnessSkill;

    /**
     * Remaining points and the percent bar are kept as sent; no range is enforced here, so the
     * percent bar is not clamped to 0..100.
     */
    @SerializedName("player_remaining_points")
    private int playerRemainingPoints;

    @SerializedName("player_percent_bar")
    private int playerPercentBar;

    @SerializedName("level")
    private int level;

    /**
     * Read through shouldLevelUp and also decides what getLevelUpSalary returns.
     */
    @SerializedName("player_level_up")
    private boolean shouldLevelUp;

    /**
     * Not returned directly; it is only reachable through getLevelUpSalary.
     */
    @SerializedName("salary")
    private int salary;

    public PlayerStats(int shootingSkill, int dribblingSkill, int passingSkill, int headingSkill,
                       int markingSkill, int positioningSkill, int tacklingSkill, int strengthSkill,
                       int speedSkill, int fitnessSkill, int playerRemainingPoints,
                       int playerPercentBar, int level, boolean shouldLevelUp, int salary) {

        this.shootingSkill = shootingSkill;
        this.dribblingSkill = dribblingSkill;
        this.passingSkill = passingSkill;
        this.headingSkill = headingSkill;
        this.markingSkill = markingSkill;
        this.positioningSkill = positioningSkill;
        this.tacklingSkill = tacklingSkill;
        this.strengthSkill = strengthSkill;
        this.speedSkill = speedSkill;
        this.fitnessSkill = fitnessSkill;
        this.playerRemainingPoints = playerRemainingPoints;
        this.playerPercentBar = playerPercentBar;
        this.level = level;
        this.shouldLevelUp = shouldLevelUp;
        this.salary = salary;
    }

    public int getShootingSkill() {
        return shootingSkill;
    }

    public int getDribblingSkill() {
        return dribblingSkill;
    }

    public int getPassingSkill() {
        return passingSkill;
    }

    public int getHeadingSkill() {
        return headingSkill;
    }

    public int getMarkingSkill() {
        return markingSkill;
    }

    public int getPositioningSkill() {
        return positioningSkill;
    }

    public int getTacklingSkill() {
        return tacklingSkill;
    }

    public int getStrengthSkill() {
        return strengthSkill;
    }

    public int getSpeedSkill() {
        return speedSkill;
    }

    public int getFitnessSkill() {
        return fitnessSkill;
    }

    public int getPlayerRemainingPoints() {
        return playerRemainingPoints;
    }

    public int getPlayerPercentBar() {
        return playerPercentBar;
    }

    public int getLevel() {
        return level;
    }

    public boolean shouldLevelUp() {
        return shouldLevelUp;
    }

    /**
     * Returns -1 when no level-up is pending. A salary of 1500 is returned only while
     * shouldLevelUp is true; when it is false the result is -1 whatever salary holds. A stored
     * salary of -1 therefore reads the same as no level-up.
     */
    public int getLevelUpSalary() {
        return shouldLevelUp ? salary : -1;
    }
}
