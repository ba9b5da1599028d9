/*
 * Describes one trainer the shop offers: its numeric id and type, the skill value it returns, its
 * level and the level it unlocks at, its cost, the cost to reset training, and the training
 * length. It is a plain value holder whose fields are all boxed Integer or String, so keys absent
 * from the JSON come back as null from the getters.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class TrainerItem {


    @SerializedName("id")
    private Integer trainerId;

    @SerializedName("type")
    private String trainerType;

    @SerializedName("return_value")
    private Integer skillReturnValue;

    @SerializedName("level")
    private Integer trainerLevel;

    @SerializedName("unlock_at_level")
    private Integer trainerUnlockAtLevel;

    @SerializedName("cost")
    private Integer trainerCost;

    @SerializedName("reset_cost")
    private Integer trainingResetCost;

    /**
     * Length in minutes, read from the minutes key.
     */
    @SerializedName("minutes")
    private Integer trainingDuration;

    /**
     * Seven of the eight parameters are Integer, so swapping two of them, such as skillReturnValue
     * and trainerLevel, still compiles; callers must keep this order.
     */
    public TrainerItem(Integer trainerId,
                       String trainerType,
                       Integer skillReturnValue, Integer trainerLevel,
                       Integer trainerUnlockAtLevel,
                       Integer trainerCost,
                       Integer trainingResetCost,
                       Integer trainingDuration) {
        this.trainerId = trainerId;
        this.trainerType = trainerType;
        this.skillReturnValue = skillReturnValue;
        this.trainerLevel = trainerLevel;
        this.trainerUnlockAtLevel = trainerUnlockAtLevel;
        this.trainerCost = trainerCost;
        this.trainingResetCost = trainingResetCost;
        this.trainingDuration = trainingDuration;
    }

    public Integer getTrainerId() {
        return trainerId;
    }

    public String getTrainerType() {
        return trainerType;
    }

    public Integer getSkillReturnValue() {
        return skillReturnValue;
    }

    public Integer getTrainerLevel() {
        return trainerLevel;
    }

    public Integer getTrainerUnlockAtLevel() {
        return trainerUnlockAtLevel;
    }

    public Integer getTrainerCost() {
        return trainerCost;
    }

    public Integer getTrainingResetCost() {
        return trainingResetCost;
    }

    public Integer getTrainingDuration() {
        return trainingDuration;
    }
}
