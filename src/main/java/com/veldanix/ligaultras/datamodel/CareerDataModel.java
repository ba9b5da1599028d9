/*
 * Loads career data from HomeScreenApiService for the signed-in user and for other users, and
 * collects achievement rewards, publishing each outcome to a subject that callers read through the
 * getters. The user's own career goes to careerResponseSubject, and its uncollected achievements
 * go to a separate stream. Another user's career goes to its own BehaviorSubject, together with a
 * debounced success signal and that user's id. Unsuccessful responses go to errorSubject, while
 * failed requests are only logged.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.homescreen.request.AchievementPopupParamsRequest;
import com.veldanix.ligaultras.api.homescreen.response.AchievementPopupCollectedResponse;
import com.veldanix.ligaultras.api.homescreen.response.CareerResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class CareerDataModel implements ICareerDataModel{
    private final HomeScreenApiService homeScreenApiService;
    private String accessToken;

    /**
     * Updated only after a successful response, so it names the user whose career
     * otherUserCareerResponseSubject holds; it stays 0 until then.
     */
    private int lastOtherUserId;
    /**
     * Set by a successful own-career response. initializeUserCareerData skips the load while it is
     * true.
     */
    private boolean isCareerDataInitialized;
    private final BehaviorSubject<CareerResponse> careerResponseSubject = BehaviorSubject.create();
    private final BehaviorSubject<CareerResponse> otherUserCareerResponseSubject = BehaviorSubject.create();
    /**
     * Emits true for each successful other-user load; its getter debounces these.
     */
    private final PublishSubject<Boolean> successfulOtherUserCareerResponseSubject = PublishSubject.create();
    private final PublishSubject<List<UncollectedAchievement>> uncollectedAchievementResponseSubject = PublishSubject.create();
    private final PublishSubject<AchievementPopupCollectedResponse> achievementPopupRewardSubject = PublishSubject.create();
    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();

    public CareerDataModel(HomeScreenApiService homeScreenApiService, String accessToken){
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isCareerDataInitialized = false;
    }

    @Override
    public void initializeUserCareerData() {
        if (isCareerDataInitialized) return;
        updateUserCareerData();
    }

    @Override
    public int getLastOtherUserId() {
        return this.lastOtherUserId;
    }

    @Override
    public void updateUserCareerData() {
        // Passes an empty string as the first argument, where getOtherUserCareerData passes the
        // user id in decimal (for example, 42 becomes "42"). Neither career call uses
        // onBackpressureDrop.
        homeScreenApiService.getUserCareer("", accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CareerResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: nothing reaches errorSubject, so getError observers see
                        // only responses the server marked unsuccessful.
                        Log.d("CareerDataModel", e.toString());
                    }

                    @Override
                    public void onNext(CareerResponse careerResponse) {
                        if (careerResponse.isSuccessful())
                        {
                            // The flag is set before emitting. The achievements list goes to a
                            // PublishSubject, so only current subscribers get it, while the career
                            // itself stays in the BehaviorSubject.
                            isCareerDataInitialized = true;
                            careerResponseSubject.onNext(careerResponse);
                            uncollectedAchievementResponseSubject.onNext(careerResponse.getUncollectedAchievements());
                        }
                        else
                            errorSubject.onNext(new LigaUltrasError(careerResponse.getErrorMessage(), careerResponse.getErrorType(), 0));
                    }
                });
    }

    @Override
    public void getOtherUserCareerData(final int id) {
        // id is final so the subscriber can store it in lastOtherUserId once a successful response
        // arrives.
        homeScreenApiService.getUserCareer(Integer.toString(id), accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CareerResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CareerDataModel", e.toString());
                    }

                    @Override
                    public void onNext(CareerResponse careerResponse) {
                        if (careerResponse.isSuccessful())
                        {
                            // Set before the emissions, so an observer of either subject that
                            // calls getLastOtherUserId gets this response's id. With two loads in
                            // flight, the one answering last wins.
                            lastOtherUserId = id;
                            otherUserCareerResponseSubject.onNext(careerResponse);
                            successfulOtherUserCareerResponseSubject.onNext(true);
                        }
                        else
                            errorSubject.onNext(new LigaUltrasError(careerResponse.getErrorMessage(), careerResponse.getErrorType(), 0));
                    }
                });
    }

    @Override
    public void setUserCareerDataInitialized(boolean isInitialized) {
            // false makes the next initializeUserCareerData load again.
            this.isCareerDataInitialized = isInitialized;
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void achievementCollected(int id) {

        // The achievement id is sent with the current token. Success reaches only
        // achievementPopupRewardSubject, and a request failure is only logged.
        homeScreenApiService.getAchievementPopupReward(new AchievementPopupParamsRequest(accessToken, id))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new Subscriber<AchievementPopupCollectedResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.d("CareerDataModel", e.toString());
                }

                @Override
                public void onNext(AchievementPopupCollectedResponse achievementResponse) {
                    if (achievementResponse.isSuccessful())
                        achievementPopupRewardSubject.onNext(achievementResponse);
                    else
                        errorSubject.onNext(new LigaUltrasError(achievementResponse.getErrorMessage(), achievementResponse.getErrorType(), 0));
                }
            });
    }

    @Override
    public Observable<AchievementPopupCollectedResponse> getAchievementPopupRewardResponse() {
        return achievementPopupRewardSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulOtherUserCareerResponse() {
        // debounce holds each true for 250 ms and drops it if another arrives first. For example,
        // three successes 100 ms apart give one true, 250 ms after the third.
        return successfulOtherUserCareerResponseSubject.debounce(250, TimeUnit.MILLISECONDS).onBackpressureBuffer();
    }

    @Override
    public Observable<CareerResponse> getUserCareerResponse() {
        return careerResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<UncollectedAchievement>> getCareerUncollectedAchievementListResponse() {
        // A subscriber added after a load misses that list, although getUserCareerResponse still
        // replays the full career.
        return uncollectedAchievementResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CareerResponse> getOtherUserCareerResponse() {
        // Replays the last successfully loaded other-user career to each new subscriber.
        return otherUserCareerResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<LigaUltrasError> getError() {
        return errorSubject.onBackpressureBuffer();
    }
}
