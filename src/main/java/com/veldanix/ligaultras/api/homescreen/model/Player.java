/*
 * Holds a player profile, parsed by Gson or built through the full constructor, and exposes it
 * through getters only. id, name, level, nationality and goals have no SerializedName, so Gson
 * maps them from keys of the same names.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Player {

    private int id;

    private String name;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * Boxed Long, so a missing or null total_influence stays null and getTotalInfluence can return
     * null; unboxing it without a check throws NullPointerException.
     */
    @SerializedName("total_influence")
    private Long totalInfluence;

    private int level;

    /**
     * levelProgress and nextLevelAt are passed through as parsed; nothing here relates them to
     * level.
     */
    @SerializedName("level_progress")
    private int levelProgress;

    private String nationality;

    @SerializedName("next_level_at")
    private int nextLevelAt;

    @SerializedName("training_activity")
    private int trainingActivity;

    /**
     * in_lineup arrives as an int and getInLineup returns it as is, with no conversion to a
     * boolean.
     */
    @SerializedName("in_lineup")
    private int inLineup;

    private int goals;

    public Player(int id, String name, String shortName, int userId, String avatarUrl,
                  Long totalInfluence, int level, int levelProgress, String nationality,
                  int nextLevelAt, int trainingActivity, int inLineup, int goals) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.totalInfluence = totalInfluence;
        this.level = level;
        this.levelProgress = levelProgress;
        this.nationality = nationality;
        this.nextLevelAt = nextLevelAt;
        this.trainingActivity = trainingActivity;
        this.inLineup = inLineup;
        this.goals = goals;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public int getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getInLineup() {
        return inLineup;
    }

    public Long getTotalInfluence() {
        return totalInfluence;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelProgress() {
        return levelProgress;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNextLevelAt() {
        return nextLevelAt;
    }

    public int getTrainingActivity() {
        return trainingActivity;
    }

    public int getGoals() {
        return goals;
    }
}
