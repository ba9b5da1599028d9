/*
 * Describes the user's standing in a match as Gson reads it. That covers involvement and club,
 * bonus flags with their point values, manager flag, training activity, sprint, boot state,
 * double-influence offer, base influence and match salary. Several concepts arrive as two keys, a
 * flag or count plus a separate value, for example lineup_bonus and lineup_bonus_value.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class PlayerStatus {

    @SerializedName("involved_in_match")
    private boolean isInvolvedInMatch;

    @SerializedName("club_id")
    private int clubId;

    @SerializedName("home_team_bonus")
    private int homeTeamBonus;

    @SerializedName("lineup_bonus")
    private boolean hasLineupBonus;

    /**
     * speech_points_bonus and speech_points_value are different keys, read into speechBonusPoints
     * and speechPointsValue.
     */
    @SerializedName("speech_points_bonus")
    private int speechBonusPoints;

    @SerializedName("is_manager")
    private boolean isManager;

    /**
     * training_activity and training_activity_value are separate keys, held by trainingActivity
     * and training_activity_value.
     */
    @SerializedName("training_activity")
    private int trainingActivity;

    /**
     * Null when the boot key is absent or null.
     */
    @SerializedName("boot")
    private BootStatus bootStatus;

    @SerializedName("show_double_influence_banner")
    private boolean isDoubleInfluenceOffer;

    @SerializedName("sprint")
    private int sprint;

    @SerializedName("base_influence")
    private int baseInfluence;

    @SerializedName("match_salary")
    private int matchSalary;

    @SerializedName("double_influence_value")
    private int double_influence_value;

    @SerializedName("training_activity_value")
    private int training_activity_value;

    @SerializedName("lineup_bonus_value")
    private int lineup_bonus_value;

    @SerializedName("speech_points_value")
    private int speechPointsValue;

    /**
     * Sets twelve fields. baseInfluence, matchSalary, training_activity_value and
     * lineup_bonus_value stay 0 on objects built here; only JSON parsing fills them.
     */
    public PlayerStatus(boolean isInvolvedInMatch, int clubId, int homeTeamBonus,
                        boolean hasLineupBonus, int speechBonusPoints,
                        boolean isManager, int trainingActivity,
                        BootStatus bootStatus, boolean isDoubleInfluenceOffer,
                        int sprint, int double_influence_value, int speechPointsValue) {
        this.isInvolvedInMatch = isInvolvedInMatch;
        this.clubId = clubId;
        this.homeTeamBonus = homeTeamBonus;
        this.hasLineupBonus = hasLineupBonus;
        this.speechBonusPoints = speechBonusPoints;
        this.isManager = isManager;
        this.trainingActivity = trainingActivity;
        this.bootStatus = bootStatus;
        this.isDoubleInfluenceOffer = isDoubleInfluenceOffer;
        this.sprint = sprint;
        this.double_influence_value = double_influence_value;
        this.speechPointsValue = speechPointsValue;
    }

    public int getLineup_bonus_value() {
        return lineup_bonus_value;
    }

    public int getSpeechPointsValue() {
        return speechPointsValue;
    }

    public boolean isInvolvedInMatch() {
        return isInvolvedInMatch;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getDouble_influence_value() {
        return double_influence_value;
    }

    public int getClubId() {
        return clubId;
    }

    public int getHomeTeamBonus() {
        return homeTeamBonus;
    }

    public boolean hasLineupBonus() {
        return hasLineupBonus;
    }

    public int getSpeechBonusPoints() {
        return speechBonusPoints;
    }

    public int getTraining_activity_value() {
        return training_activity_value;
    }

    public boolean isManager() {
        return isManager;
    }

    public int getTrainingActivity() {
        return trainingActivity;
    }

    public BootStatus getBootStatus() {
        return bootStatus;
    }

    public int getBaseInfluence() {
        return baseInfluence;
    }

    public int getMatchSalary() {
        return matchSalary;
    }

    public boolean isDoubleInfluenceOffer() {
        return isDoubleInfluenceOffer;
    }

    public int getSprint() {
        return sprint;
    }
}
