/*
 * Four training activity levels, 0 to 3, converted to and from their int values.
 */
package com.veldanix.ligaultras.domain;

public enum TrainingActivity {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3);

    private final int trainingActivityLevel;

    TrainingActivity(int level){
        trainingActivityLevel = level;
    }

    /**
     * Linear search by level; any int outside 0..3, for example 5 or -1, returns ZERO.
     */
    public static TrainingActivity getTrainingActivityFromInt(int level) {
        for (TrainingActivity activity : TrainingActivity.values()){
            if(activity.trainingActivityLevel == level)
                return activity;
        }
        return ZERO;
    }

    public int getTrainingActivityLevel(){
        return trainingActivityLevel;
    }
}
