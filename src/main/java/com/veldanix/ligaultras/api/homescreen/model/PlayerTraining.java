/*
 * Holds a training state parsed by Gson, including the nested Trainer. Two getters turn raw ints
 * into flags: collected counts as true only above 0. sprint counts as a sprint only for 2, 3 or 4,
 * so 0, 1 or 5 read false.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class PlayerTraining {

    @SerializedName("trainer_id")
    private int trainerId;

    private int skill;

    private int cooldown;

    private int sprint;

    private Trainer trainer;

    private int collected;

    public int getTrainerId() {
        return trainerId;
    }

    public int getSkill() {
        return skill;
    }

    public int getCooldown() {
        return cooldown;
    }

    public int getSprint() {
        return sprint;
    }

    public Trainer getTrainer() {
        return trainer;
    }

    public boolean isColleced() {
        return collected > 0;
    }

    public boolean isSprint() {
        return sprint == 2 || sprint == 3 || sprint == 4;
    }
}
