package com.veldanix.ligaultras.utils;

public class TrainerUtils {

    private static final long SEC_PER_LEVEL = 30 * 60;

    /**
     * Full training time for a trainer: 30 minutes per star level.
     */
    public static long getTotalTrainingDurationInSec(int trainerLevel) {
        return trainerLevel * SEC_PER_LEVEL;
    }
}
