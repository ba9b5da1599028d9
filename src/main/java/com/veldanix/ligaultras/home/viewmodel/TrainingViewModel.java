/*
 * Connects the training screen to the user, training and menu data models and to the home-screen
 * API. Start, hurry, collect and sprint-toggle actions are pushed into PublishSubjects, and each
 * matching get...Response observable turns every pushed value into an API call on the io
 * scheduler. On success it writes the result into local state such as slot phase, energy, cash and
 * gold; on failure it sends a LigaUltrasError to the training data model. Because PublishSubject
 * does not replay, an action sent before its response observable is subscribed is lost, and each
 * extra subscriber sends its own request. A shared AtomicLong holds the countdown for the
 * double-skill offer timer.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.ChallengeMilestoneEvent;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.homescreen.request.ToggleSprintRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingCollectRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingHurryRequest;
import com.veldanix.ligaultras.api.homescreen.request.TrainingStartRequest;
import com.veldanix.ligaultras.api.homescreen.response.FireTrainerResponse;
import com.veldanix.ligaultras.api.homescreen.response.ToggleSprintResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingHurryResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingStartResponse;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.domain.TrainingActivity;
import com.veldanix.ligaultras.domain.TrainingPhaseItem;
import com.veldanix.ligaultras.domain.TrainingState;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.utils.DateUtils;
import com.veldanix.ligaultras.utils.Helper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class TrainingViewModel
{
    /**
     * Each subject carries {trainerId, slotIndex}; the toggle subject adds the on flag as a third
     * element.
     */
    private final PublishSubject<Integer[]> startTraniningSubject = PublishSubject.create();
    private final PublishSubject<Integer[]> hurryTrainingSubject = PublishSubject.create();
    private final PublishSubject<Integer[]> collectTrainingSubject = PublishSubject.create();
    private final PublishSubject<Integer[]> toggleSprintSubject = PublishSubject.create();
    private final PublishSubject<Integer[]> startSprintSubject = PublishSubject.create();

    private final IMenuDataModel menuDataModel;
    private final IUserDataModel userDataModel;
    private final ITrainingDataModel trainingDataModel;
    private final HomeScreenApiService homeScreenApiService;

    private final String accessToken;
    /**
     * The value -1 means no offer countdown is running. getTrainingOfferRemainingTime sets and
     * decrements it, and resetCounter puts it back to -1.
     */
    private AtomicLong remainingTimeSec;


    public TrainingViewModel(IMenuDataModel menuDataModel, IUserDataModel userDataModel, ITrainingDataModel trainingDataModel, HomeScreenApiService homeScreenApiService, String accessToken)
    {
        this.menuDataModel = menuDataModel;
        this.userDataModel = userDataModel;
        this.trainingDataModel = trainingDataModel;
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        remainingTimeSec = new AtomicLong(-1);
    }

    public void updateMenu()
    {
        menuDataModel.updateMenu();
    }

    public void resetCounter()
    {
        // Without this, a finished countdown leaves the counter at 0 and no new countdown can
        // start.
        remainingTimeSec.set(-1);
    }

    public void updateTrainingList()
    {
        trainingDataModel.updateTraining();
    }

    public void updateUser()
    {
        userDataModel.updateUser();
    }

    public Observable<TrainingResponse> getTrainingUpdates()
    {
        // Each training update also refreshes the user's stats as a side effect, once for each
        // subscriber to this stream.
        return this.trainingDataModel.getTrainingUpdates().doOnNext(trainingResponse -> userDataModel.updateUserStatsFromTrainingResponse(trainingResponse));
    }

    public Observable<ChallengeMilestoneEvent> getChallengeMilestones()
    {
        return this.trainingDataModel.getChallengeMilestoneEvent();
    }

    public Observable<TrainingActivity> getTrainingActivity()
    {
        return this.userDataModel.getTrainingActivity();
    }

    public Observable<UserLevel> getUserLevel()
    {
        return this.userDataModel.getUserLevel();
    }

    public Observable<Integer> getMaxTrainers()
    {
        // This subscribes to the training updates separately, so this stream does not run the
        // user-stat side effect added in getTrainingUpdates.
        return this.trainingDataModel.getTrainingUpdates().map(trainingResponse -> trainingResponse.getMaxTrainers());
    }

    public Observable<List<TrainingPhaseItem>> getTrainingPhaseUpdates()
    {
        return this.trainingDataModel.getTrainingPhaseUpdates();
    }

    public void sendTrainingStartRequest(int trainerId, int slotIndex)
    {
        // The request is only queued here; getStartTrainingResponse performs the call, and only
        // while it is subscribed.
        startTraniningSubject.onNext(new Integer[]{trainerId, slotIndex});
    }

    public void sendTrainingHurryRequest(int trainerId, int slotIndex)
    {
        hurryTrainingSubject.onNext(new Integer[]{trainerId, slotIndex});
    }

    public void sendCollectTrainingRequest(int trainerId, int slotIndex)
    {
        collectTrainingSubject.onNext(new Integer[]{trainerId, slotIndex});
    }

    public void sendToggleSprintRequest(int trainerId, int slotIndex, int on)
    {
        toggleSprintSubject.onNext(new Integer[]{trainerId, slotIndex, on});
    }

    /**
     * Unlike the other actions, firing goes straight to the data model, and its result arrives
     * through getFireTrainerResponse.
     */
    public void sendFireTrainerRequest(Integer userTrainerId)
    {
        this.trainingDataModel.sendFireTrainerRequest(userTrainerId);
    }

    public Observable<FireTrainerResponse> getFireTrainerResponse()
    {
        return this.trainingDataModel.getFireTrainerResponse();
    }

    public Observable<UserDataModel.UserStatUpdateType> getSkillUpdates()
    {
        return this.userDataModel.getUserStatUpdateType().filter(stats -> stats == UserDataModel.UserStatUpdateType.SKILL);
    }

    public Observable<UserEnergy> getEnergyLevel()
    {
        return this.userDataModel.getUserEnergyUpdates();
    }

    public Observable<TrainingStartResponse> getStartTrainingResponse()
    {
        // flatMap lets several start requests run at once, so responses can arrive out of order.
        // integers[1] still ties each response to the slot that asked for it. The doOnNext side
        // effects run on an io thread.
        return startTraniningSubject.flatMap(integers ->
                homeScreenApiService.sendTrainingStartRequest(new TrainingStartRequest(integers[0], accessToken))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext(trainingStartResponse -> {
                            if (trainingStartResponse.isSuccessful())
                            {
                                // The start time in epoch seconds is stored with the
                                // seconds-to-collect value, so the phase item has both the moment
                                // it began and its duration.
                                long currentTimeSec = System.currentTimeMillis()/1000;
                                int trainingFinishStatus = trainingStartResponse.getSprint();
                                // A sprint value of 2, 3 or 4 puts the slot straight into FINISH.
                                // Any other value puts it into HURRY, which waits for the timer or
                                // a hurry request.
                                if (trainingFinishStatus == 2 || trainingFinishStatus == 3 || trainingFinishStatus == 4)
                                {
                                    trainingDataModel.updateTrainingPhaseItem(integers[1], TrainingState.FINISH, trainingStartResponse.getSecondsToCollectSkill(), currentTimeSec, trainingStartResponse.getSkillGain());
                                }
                                else
                                {
                                    trainingDataModel.updateTrainingPhaseItem(integers[1], TrainingState.HURRY, trainingStartResponse.getSecondsToCollectSkill(), currentTimeSec, trainingStartResponse.getSkillGain());
                                }
                                // The energy cost is taken off twice: once through the user data
                                // model, together with the refill timer, and once from the static
                                // counter in Helper. For example, energy 50 with cost 10 leaves 40
                                // in both.
                                userDataModel.updateUserEnergyByChange(-(trainingStartResponse.getEnergyCost()), trainingStartResponse.getSecondsToNextEnergyRefill());
                                Helper.setCurrent_energy(Helper.getCurrent_energy() - trainingStartResponse.getEnergyCost());
                                userDataModel.updateTrainingActivity(TrainingActivity.THREE);
                                userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.ENERGY);
                                // As collectEventCash shows, updateUserCash takes a new total, so
                                // the response's sold and gold values replace the balances instead
                                // of being added to them.
                                userDataModel.updateUserCash(trainingStartResponse.getSold());
                                userDataModel.updateUserGold(trainingStartResponse.getGold());
                            }
                            else
                            {
                                // A failed response is still passed on to subscribers. The error
                                // is reported only as a side channel through
                                // trainingDataModel.sendError.
                                trainingDataModel.sendError(new LigaUltrasError(trainingStartResponse.getErrorMessage(), trainingStartResponse.getErrorType(), trainingStartResponse.getErrorEnergyRefillSec()));
                            }
                        })
        );
    }

    public Observable<TrainingHurryResponse> getHurryTrainingResponse()
    {
        return hurryTrainingSubject.flatMap(integers ->
                homeScreenApiService.sendTrainingHurryRequest(new TrainingHurryRequest(integers[0], accessToken))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext(trainingHurryResponse -> {
                            if (trainingHurryResponse.isSuccessful())
                            {
                                // Hurrying finishes the slot at once. Zero seconds remain, and -1
                                // is passed in place of a real start time.
                                trainingDataModel.updateTrainingPhaseItem(integers[1], TrainingState.FINISH, 0, -1, trainingHurryResponse.getSkillGain());
                                userDataModel.updateUserCash(trainingHurryResponse.getCurrentSold());
                                userDataModel.updateUserGold(trainingHurryResponse.getCurrentGold());
                            }
                            else
                            {
                                trainingDataModel.sendError(new LigaUltrasError(trainingHurryResponse.getErrorMessage(), trainingHurryResponse.getErrorType(), trainingHurryResponse.getErrorEnergyRefillSec()));
                            }
                        })
        );
    }

    public ITrainingDataModel getTrainingDataModel()
    {
        return trainingDataModel;
    }

    public IUserDataModel getUserDataModel()
    {
        return userDataModel;
    }

    public IMenuDataModel getMenuDataModel()
    {
        return menuDataModel;
    }

    public void collectEventCash(int cash)
    {
        // toBlocking().first() blocks the calling thread until the cash stream emits. For example,
        // a current cash of 100 plus an event cash of 25 stores 125.
        int newEventCash = userDataModel.getUserCashUpdates().toBlocking().first();
        newEventCash += cash;
        userDataModel.updateUserCash(newEventCash);
    }

    public void collectEventGold(int gold)
    {
        int newEventGold = userDataModel.getUserGoldUpdates().toBlocking().first();
        newEventGold += gold;
        userDataModel.updateUserGold(newEventGold);
    }

    public void collectEventEnergyMax(int energy, int maxEnergy)
    {
        // This sets the energy and the maximum without announcing a stat change.
        // collectEventEnergy does the same and also signals an ENERGY update.
        userDataModel.updateUserMaxEnergy(energy, maxEnergy);
    }

    public void collectEventEnergy(int energy, int maxEnergy)
    {
        userDataModel.updateUserMaxEnergy(energy, maxEnergy);
        userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.ENERGY);
    }

    public Observable<TrainingCollectResponse> getCollectTrainingResponse()
    {
        return collectTrainingSubject.flatMap(integers ->
                homeScreenApiService.sendTrainingCollectRequest(new TrainingCollectRequest(integers[0], integers[1], accessToken))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext(trainingCollectResponse -> {
                            // Success has no local side effect here; only a failure is handled, by
                            // reporting the error.
                            if (!trainingCollectResponse.isSuccessful())
                            {
                                trainingDataModel.sendError(new LigaUltrasError(trainingCollectResponse.getErrorMessage(), trainingCollectResponse.getErrorType(), trainingCollectResponse.getErrorEnergyRefillSec()));
                            }
                        })
        );
    }

    public Observable<ToggleSprintResponse> getToggleSprintResponse()
    {
        return toggleSprintSubject.flatMap(integers ->
                homeScreenApiService.sendToggleSprintRequest(new ToggleSprintRequest(accessToken, integers[0], integers[2]))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext(toggleSprintResponse -> {
                            if (toggleSprintResponse.isSuccessful())
                            {
                                // The slot index and on flag are used to update the local phase
                                // item only after the server confirms.
                                trainingDataModel.toggleTrainingPhaseItemSpring(integers[1], integers[2]);
                            }
                            else
                            {
                                trainingDataModel.sendError(new LigaUltrasError(toggleSprintResponse.getErrorMessage(), toggleSprintResponse.getErrorType(), toggleSprintResponse.getErrorEnergyRefillSec()));
                            }
                        })
        );
    }

    public Observable<String> getTrainingOfferRemainingTime()
    {
        return userDataModel.getUserActiveOffers()
                .filter(activeOffers -> activeOffers != null && activeOffers.hasDoubleSkillOffer())
                .flatMap(activeOffers -> {
                    Long activeOfferRemainingTime = activeOffers.getDoubleSkillOfferRemainingTime();
                    if (activeOfferRemainingTime == null)
                    {
                        return Observable.empty();
                    }

                    // The offer value is compared with the current epoch seconds, so it is used as
                    // an absolute end time and not as a duration.
                    Long currentTimeSec = System.currentTimeMillis()/1000;

                    // Start a once-per-second countdown only if none is running yet
                    if(remainingTimeSec.get() == -1 && activeOfferRemainingTime > currentTimeSec)
                    {
                        // For example, an end time of 1000 and a current time of 940 give 60.
                        // take(60) then lets through 60 ticks, and getAndDecrement emits 60, 59, …
                        // 1 before decrementing, which leaves the counter at 0.
                        remainingTimeSec.set(activeOfferRemainingTime-currentTimeSec);
                        // interval emits its first tick after one second, so the first value
                        // appears one second after the offer arrives. Dropped ticks under
                        // backpressure simply skip values.
                        return Observable.interval(1, TimeUnit.SECONDS)
                            .onBackpressureDrop()
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .take(remainingTimeSec.intValue())
                            .map(tick -> remainingTimeSec.getAndDecrement());
                    }
                    else
                    {
                        // This branch covers a countdown already running, a counter left at 0 by a
                        // finished countdown, or an offer end time that has already passed.
                        return Observable.empty();
                    }
                })
                .map(DateUtils::getRemainingTimeStr);
    }

    public Observable<Boolean> hasTrainingOffer()
    {
        // This emits true only when the offers are non-null and include a double-skill offer,
        // using the same check as the countdown filter.
        return userDataModel.getUserActiveOffers().map(activeOffers -> activeOffers != null && activeOffers.hasDoubleSkillOffer());
    }

}
