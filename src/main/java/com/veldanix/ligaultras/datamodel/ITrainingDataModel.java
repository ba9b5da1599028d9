/*
 * Declares the training data source: RxJava Observables for training state, per-phase items,
 * trainer firing results, challenge milestones and errors, driven by void calls that update,
 * toggle and send.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestoneEvent;
import com.veldanix.ligaultras.api.homescreen.response.FireTrainerResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingResponse;
import com.veldanix.ligaultras.domain.TrainingPhaseItem;
import com.veldanix.ligaultras.domain.TrainingState;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;

public interface ITrainingDataModel {

    Observable<TrainingResponse> getTrainingUpdates();

    /**
     * The two index-taking calls below address phase items only by int index, with no id, so
     * callers must know each item's position.
     */
    Observable<List<TrainingPhaseItem>> getTrainingPhaseUpdates();

    Observable<LigaUltrasError> getError();

    void initializeTraining();

    void setTrainingDataInitialised(boolean initialised);

    void updateTraining();

    /**
     * Both times are longs in seconds: remainingTimeSec is the time left, trainingStartTimeSec the
     * epoch second the timer started from.
     */
    void updateTrainingPhaseItem(int index, TrainingState trainingState,
                                 long remainingTimeSec, long trainingStartTimeSec, int skillGain);

    /**
     * sprintState is a plain int, not the TrainingState type taken by updateTrainingPhaseItem.
     */
    void toggleTrainingPhaseItemSpring(int index, int sprintState);

    void sendFireTrainerRequest(Integer trainerID);

    Observable<FireTrainerResponse> getFireTrainerResponse();

    void updateAccessToken(String accessToken);

    /**
     * The one method here that takes a LigaUltrasError in, while getError hands that type out.
     */
    void sendError(LigaUltrasError error);

    Observable<ChallengeMilestoneEvent> getChallengeMilestoneEvent();
}
