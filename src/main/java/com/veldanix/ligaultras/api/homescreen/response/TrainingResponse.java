/*
 * Describes the player's training data: role, stats, the value under training_activity, current
 * trainings, the trainer limit and milestone data. Gson or the constructor fills the fields, and
 * success depends only on the inherited error message.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestoneEvent;
import com.veldanix.ligaultras.api.homescreen.model.PlayerStats;
import com.veldanix.ligaultras.api.homescreen.model.PlayerTraining;

import java.util.List;

public class TrainingResponse extends BaseResponse {

    /**
     * It has no annotation, so Gson matches it by its own field name under the default naming.
     */
    private String role;

    @SerializedName("stats")
    private PlayerStats playerStats;

    /**
     * The training_activity key is stored here and returned by getPlayerForm.
     */
    @SerializedName("training_activity")
    private int playerForm;

    @SerializedName("playerTrainings")
    private List<PlayerTraining> playerTrainings;

    @SerializedName("max_trainers")
    private int maxTrainers;

    @SerializedName("challengeMilestoneData")
    private ChallengeMilestoneEvent challengeMilestoneData;

    /**
     * Leaves challengeMilestoneData unset, so objects built this way return null from its getter.
     */
    public TrainingResponse(String role,
                            PlayerStats playerStats,
                            int playerForm,
                            List<PlayerTraining> playerTrainings,
                            int maxTrainers) {
        this.role = role;
        this.playerStats = playerStats;
        this.playerForm = playerForm;
        this.playerTrainings = playerTrainings;
        this.maxTrainers = maxTrainers;
    }

    @Override
    public boolean isSuccessful() {
        // True exactly when getErrorMessage returns null.
        return (this.getErrorMessage() == null) ? true : false;
    }

    public String getRole() {
        return role;
    }

    public PlayerStats getPlayerStats() {
        return playerStats;
    }

    public int getPlayerForm() {
        return playerForm;
    }

    public List<PlayerTraining> getPlayerTrainings() {
        return playerTrainings;
    }

    public int getMaxTrainers() {
        return maxTrainers;
    }

    public ChallengeMilestoneEvent getChallengeMilestoneData() {
        return challengeMilestoneData;
    }
}
