/*
 * Holds one training phase snapshot: its TrainingState, remaining and start times in seconds, and
 * skill gain, all fixed at construction and without setters, plus sprint fields that stay mutable.
 */
package com.veldanix.ligaultras.domain;

public class TrainingPhaseItem {
    private TrainingState trainingState;
    private long remainingTimeSec;
    private long trainingStartTimeSec;
    private int skillGain;

    /**
     * The constructor does not set these, so a new item reports sprint off and sprintState 0 until
     * the setters are called.
     */
    private boolean isSprintOn;
    private int sprintState;

    public TrainingPhaseItem(TrainingState _trainingState, long _remainingTimeSec, long _trainingStartTimeSec,
                             int _skillGain){
        trainingState = _trainingState;
        remainingTimeSec = _remainingTimeSec;
        trainingStartTimeSec = _trainingStartTimeSec;
        skillGain = _skillGain;
    }

    public TrainingState getTrainingState(){
        return trainingState;
    }

    public long getRemainingTimeSec(){
        return remainingTimeSec;
    }

    public long getTrainingStartTimeSec(){
        return trainingStartTimeSec;
    }

    public int getSkillGain() {return skillGain;}

    public void setSprintOn(boolean _isSprintOn){
        isSprintOn = _isSprintOn;
    }

    public boolean isSprintOn() {return isSprintOn;}

    public int getSprintState() {return sprintState;}

    public void setSprintState(int _state) { sprintState = _state;}
}
