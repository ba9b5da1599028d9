/*
 * Fetches the player's training data from the home-screen API and republishes it through Rx
 * subjects that screens subscribe to. updateTraining sends each successful response to the
 * training, player-stats and milestone subjects and rebuilds the per-slot phase list. An
 * unsuccessful response goes to the error subject instead. The phase list is held in a
 * BehaviorSubject: updateTrainingPhaseItem and toggleTrainingPhaseItemSpring edit it in place and
 * re-emit the same list object. A successful trainer firing triggers a fresh updateTraining.
 * initializeTraining keeps fetching until a success sets the initialised flag, and each request
 * reads the access token current at that moment.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestoneEvent;
import com.veldanix.ligaultras.api.homescreen.model.PlayerTraining;
import com.veldanix.ligaultras.api.homescreen.request.FireTrainerRequest;
import com.veldanix.ligaultras.api.homescreen.response.FireTrainerResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingResponse;
import com.veldanix.ligaultras.domain.TrainingPhaseItem;
import com.veldanix.ligaultras.domain.TrainingState;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class TrainingDataModel implements ITrainingDataModel{

    private final HomeScreenApiService homeScreenApiService;

    /**
     * Mutable: every request reads the current value, so updateAccessToken only affects requests
     * made after it.
     */
    private String accessToken;

    /**
     * Becomes true only through a successful training response or setTrainingDataInitialised; it
     * is written on an io thread inside updateTraining.
     */
    private boolean isTrainingDataInitialised;

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes after the fetch
     * still receives the last response, milestone and phase list.
     */
    private final BehaviorSubject<TrainingResponse> trainingUpdateSubject = BehaviorSubject.create();

    private final BehaviorSubject<ChallengeMilestoneEvent> challengeMilestoneEventSubject = BehaviorSubject.create();

    /**
     * getValue() of this subject is the model's working phase list, which both edit methods change
     * and then re-emit.
     */
    private final BehaviorSubject<List<TrainingPhaseItem>> trainingPhasesSubject = BehaviorSubject.create();

    /**
     * PublishSubjects deliver only to subscribers present at emission time, so a fire response or
     * error emitted with nobody subscribed is lost.
     */
    private final PublishSubject<FireTrainerResponse> fireTrainerResponseSubject = PublishSubject.create();

    private final PublishSubject<TrainingResponse> playerStatsSubject = PublishSubject.create();

    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();

    public TrainingDataModel(HomeScreenApiService homeScreenApiService,
                             String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        this.isTrainingDataInitialised = false;
    }

    @Override
    public Observable<TrainingResponse> getTrainingUpdates() {
        // onBackpressureBuffer queues emissions for slow subscribers instead of failing them with
        // a missing-backpressure error.
        return trainingUpdateSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ChallengeMilestoneEvent> getChallengeMilestoneEvent() {
        return challengeMilestoneEventSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<TrainingPhaseItem>> getTrainingPhaseUpdates() {
        return trainingPhasesSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<FireTrainerResponse> getFireTrainerResponse() {
        return fireTrainerResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<LigaUltrasError> getError() {
        return errorSubject.onBackpressureBuffer();
    }

    @Override
    public void initializeTraining() {
        // A failed request or an unsuccessful response leaves the flag false, so the next call
        // retries.
        if (isTrainingDataInitialised) return;
        updateTraining();
    }

    @Override
    public void updateTraining() {
       // Both the request and its handling run on io threads, so every subject below emits off the
       // main thread.
       homeScreenApiService.getTraining(accessToken)
               .subscribeOn(Schedulers.io())
               .observeOn(Schedulers.io())
               .onBackpressureDrop()
               .subscribe(new Subscriber<TrainingResponse>() {
                   @Override
                   public void onCompleted() {
                   }

                   @Override
                   public void onError(Throwable e) {
                       // Transport or parsing failures are only logged and never reach
                       // errorSubject, unlike an unsuccessful response.
                       Log.d("TrainingDataModel", e.toString());
                   }

                   @Override
                   public void onNext(TrainingResponse trainingResponse) {
                       if (trainingResponse.isSuccessful()) {
                           isTrainingDataInitialised = true;
                           trainingUpdateSubject.onNext(trainingResponse);
                           playerStatsSubject.onNext(trainingResponse);
                           challengeMilestoneEventSubject.onNext(trainingResponse.getChallengeMilestoneData());
                           List<PlayerTraining> trainingList = trainingResponse.getPlayerTrainings();
                           // With no trainings in the response, the phase subject keeps its
                           // previous list.
                           if (trainingList != null)
                               initializeTrainingStartTimes(trainingList);
                       }
                       else {
                           // Passes 0 as the third argument, whereas a failed trainer firing
                           // passes the response's energy refill seconds.
                           errorSubject.onNext(new LigaUltrasError(trainingResponse.getErrorMessage(),
                                           trainingResponse.getErrorType(),
                                           0));
                       }
                   }
               });
    }

    @Override
    public void updateTrainingPhaseItem(int index, TrainingState trainingState, long remainingTimeSec, long trainingStartTimeSec, int skillGain) {
        List<TrainingPhaseItem> trainingPhaseItems = trainingPhasesSubject.getValue();
        // No list yet or an out-of-range index: the call is silently ignored.
        if (trainingPhaseItems != null && index >= 0 && index < trainingPhaseItems.size()) {
            TrainingPhaseItem trainingPhaseItem = trainingPhaseItems.get(index);
            // The item is replaced rather than mutated. The sprint flag is carried over, and the
            // sprint state only when sprint is on. With sprint off, the new item keeps whatever
            // state its constructor sets.
            TrainingPhaseItem newTrainingPhaseItem = new TrainingPhaseItem(trainingState, remainingTimeSec, trainingStartTimeSec, skillGain);
            newTrainingPhaseItem.setSprintOn(trainingPhaseItem.isSprintOn());
            if (trainingPhaseItem.isSprintOn())
                newTrainingPhaseItem.setSprintState(trainingPhaseItem.getSprintState());
            // The same list instance is re-emitted, so subscribers holding an earlier emission see
            // this change as well.
            trainingPhaseItems.set(index, newTrainingPhaseItem);
            trainingPhasesSubject.onNext(trainingPhaseItems);
        }
    }

    @Override
    public void toggleTrainingPhaseItemSpring(int index, int sprintState) {
        List<TrainingPhaseItem> trainingPhaseItems = trainingPhasesSubject.getValue();
        if (trainingPhaseItems != null && index >= 0 && index < trainingPhaseItems.size()) {
            TrainingPhaseItem trainingPhaseItem = trainingPhaseItems.get(index);
            // Unlike updateTrainingPhaseItem, this mutates the existing item object.
            trainingPhaseItem.setSprintState(sprintState);
            trainingPhasesSubject.onNext(trainingPhaseItems);
        }
    }

    @Override
    public void sendFireTrainerRequest(Integer trainerId) {
        // Unlike updateTraining, the result is handled on the Android main thread.
        homeScreenApiService.sendFireTrainerRequest(new FireTrainerRequest(accessToken, trainerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Subscriber<FireTrainerResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TrainingDataModel", e.toString());
                    }

                    @Override
                    public void onNext(FireTrainerResponse fireTrainerResponse) {
                        if (fireTrainerResponse.isSuccessful()) {
                           // This only starts the refresh. Its response arrives later on an io
                           // thread, so subscribers get this fire response before the refreshed
                           // training data.
                           updateTraining();
                           fireTrainerResponseSubject.onNext(fireTrainerResponse);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(fireTrainerResponse.getErrorMessage(),
                                    fireTrainerResponse.getErrorType(),
                                    fireTrainerResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    @Override
    public void sendError(LigaUltrasError ligaUltrasError) {
        errorSubject.onNext(ligaUltrasError);
    }

    @Override
    public void setTrainingDataInitialised(boolean isTrainingDataInitialised) {
        this.isTrainingDataInitialised = isTrainingDataInitialised;
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Turns each server training into a phase item. Collected gives START with start time -1.
     * Uncollected with cooldown 120 at current time 1000 gives HURRY with 120 remaining and start
     * 1000. Uncollected with cooldown 0 or less gives FINISH with start -1.
     */
    private void initializeTrainingStartTimes(List<PlayerTraining> trainingList) {
        List<TrainingPhaseItem> trainingPhaseItems = new ArrayList<>();
        for (int i = 0; i < trainingList.size(); i++) {
            PlayerTraining playerTraining = trainingList.get(i);
            // Read in whole seconds, which is the unit the HURRY start time is stored in.
            long currentTime =  System.currentTimeMillis() / 1000L;
            TrainingPhaseItem trainingPhaseItem;
            if (playerTraining.isColleced()) {
                trainingPhaseItem = new TrainingPhaseItem(TrainingState.START, 0L, -1L, playerTraining.getSkill());
            } else {
                int cooldown = trainingList.get(i).getCooldown();
                if (cooldown > 0) {
                    trainingPhaseItem = new TrainingPhaseItem(TrainingState.HURRY, cooldown, currentTime, playerTraining.getSkill());
                } else {
                    trainingPhaseItem = new TrainingPhaseItem(TrainingState.FINISH, 0L, -1L, playerTraining.getSkill());
                }
            }
            // The sprint flag and state are copied whichever branch built the item.
            trainingPhaseItem.setSprintOn(playerTraining.isSprint());
            int sprintState = playerTraining.getSprint();
            trainingPhaseItem.setSprintState(sprintState);
            trainingPhaseItems.add(trainingPhaseItem);
        }
        trainingPhasesSubject.onNext(trainingPhaseItems);
    }

}
