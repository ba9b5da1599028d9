/*
 * Holds the signed-in user's profile and stats as Rx subjects, fed by the home-screen API and by
 * local update calls. updateUser fetches the user and fans each field out to its own subject. It
 * also stores the id, club, avatar and language through Helper. Afterwards, callers adjust energy,
 * cash, gold, level, activity and reward flags locally without refetching. Energy below its
 * maximum arms a one-shot timer whose tick adds a fixed amount and goes through
 * updateUserEnergyByChange, which rearms the timer while energy is still short. Energy and level
 * updates are ignored until a fetch has filled their subjects.
 */
package com.veldanix.ligaultras.datamodel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.homescreen.model.Alerts;
import com.veldanix.ligaultras.api.homescreen.model.PlayerStats;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.homescreen.request.ReadTutorialRequest;
import com.veldanix.ligaultras.api.homescreen.response.ReadTutorialResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.domain.TrainingActivity;
import com.veldanix.ligaultras.utils.Helper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class UserDataModel implements IUserDataModel {
    /**
     * Kinds of change announced on userStatUpdateSubject: the energy timer sends ENERGY, and any
     * other value comes from callers of updateUserStat.
     */
    public enum UserStatUpdateType {ENERGY, SKILL}

    private String accessToken;

    /**
     * Set true only when a user response arrives, or by setUserDataInitialised; while false,
     * initializeUser issues a request.
     */
    private boolean isUserInitialized;

    /**
     * Latches once a training response carrying player stats has been applied, so later training
     * responses no longer change activity or level here.
     */
    private boolean isUserStatsRetrievedFromTrainingResponse;

    private HomeScreenApiService homeScreenApiService;

    /**
     * A level-up emits on this subject, then the salary subject, then the current-level subject,
     * in that order. Being PublishSubjects, they reach only subscribers present at that moment.
     */
    private PublishSubject<Integer> userLevelUpSubject = PublishSubject.create();
    private PublishSubject<Integer> userCurrentLevelSubject = PublishSubject.create();
    private PublishSubject<Integer> userLevelUpSalarySubject = PublishSubject.create();
    private PublishSubject<UserStatUpdateType> userStatUpdateSubject = PublishSubject.create();
    /**
     * Besides replaying the latest value, the getValue() of energy, level and activity subjects is
     * the model's own state, which the update methods read and mutate.
     */
    private BehaviorSubject<UserEnergy> userEnergySubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> userCashSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> userGoldSubject = BehaviorSubject.create();
    private BehaviorSubject<Alerts> userAlertsSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> userPlayerIdSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> userIdSubject = BehaviorSubject.create();
    private BehaviorSubject<String> userNameSubject = BehaviorSubject.create();
    private BehaviorSubject<UserLevel> userLevelSubject = BehaviorSubject.create();
    private BehaviorSubject<TrainingActivity> userTrainingActivitySubject = BehaviorSubject.create();
    private BehaviorSubject<ActiveOffers> userActiveOffersSubject = BehaviorSubject.create();
    private BehaviorSubject<Boolean> userDailyGoldRewardSubject = BehaviorSubject.create();
    private BehaviorSubject<Boolean> userDailyCashRewardSubject = BehaviorSubject.create();
    private BehaviorSubject<Boolean> userDailyRewardSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> userClubIdSubject = BehaviorSubject.create();
    private BehaviorSubject<String> userAvatarUrlSubject = BehaviorSubject.create();
    private BehaviorSubject<User> userSubject = BehaviorSubject.create();
    private BehaviorSubject<String> userLanguageSubject = BehaviorSubject.create();
    /**
     * At most one pending energy tick: each startEnergyUpdateTimer call cancels the previous
     * subscription before storing a new one.
     */
    private Subscription energyUpdateTimerSubscription = null;
    private BehaviorSubject<Long> userTimerDoubleSkillSubject = BehaviorSubject.create();
    private boolean firstTime = true;
    private SessionManager sessionManager;
    private Context mContext;

    public UserDataModel(HomeScreenApiService homeScreenApiService, String accessToken, Context context) {
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        this.isUserInitialized = false;
        this.isUserStatsRetrievedFromTrainingResponse = false;
        sessionManager = SessionManager.getInstance(context);
        mContext = context;
    }

    @Override
    public void initializeUser() {
        if (isUserInitialized) return;
        updateUser();
    }

    @Override
    public void updateUser() {
        homeScreenApiService.getUser(accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError((throwable) -> {
                    Bundle bundle = new Bundle();
                    String error = "Error_UserDataModel_" + throwable.getMessage();
                    BaseActivity.mFirebaseAnalytics.logEvent(error, bundle);
                })
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("UserDataModel", e.toString());
                    }

                    @Override
                    public void onNext(User user) {
                        // The user object is emitted before the per-field subjects below are
                        // updated. A getUser subscriber that reads those subjects synchronously
                        // can still see the previous fetch's values, or none.
                        userSubject.onNext(user);
                        isUserInitialized = true;
                        userActiveOffersSubject.onNext(user.getActiveOffers());
                        UserEnergy userEnergy = user.getUserEnergy();
                        // The timer uses the server's seconds until the next increment. At full
                        // energy no timer is started, and one already pending is left running.
                        if (userEnergy.getCurrentEnergy() < userEnergy.getMaxEnergy()) {
                            startEnergyUpdateTimer(userEnergy.getRemainingTimeForEnergyIncrement());
                        }
                        userEnergySubject.onNext(userEnergy);
                        userDailyRewardSubject.onNext(user.hasDailyReward());
                        userDailyCashRewardSubject.onNext(user.hasDailyCashReward());
                        userDailyGoldRewardSubject.onNext(user.hasDailyGoldReward());
                        userCashSubject.onNext(user.getCash());
                        userGoldSubject.onNext(user.getGold());
                        userAlertsSubject.onNext(user.getAlerts());
                        userPlayerIdSubject.onNext(user.getPlayerId());
                        userIdSubject.onNext(user.getId());
                        Helper.setUserId(user.getId());
                        String avatarUrl = user.getUserAvatarUrl();
                        // An empty URL keeps Helper's previous avatar, yet the avatar subject
                        // below still emits the empty string.
                        if (!avatarUrl.equals(""))
                            Helper.setUserAvatarUrl(avatarUrl);
                        userNameSubject.onNext(user.getUserName());
                        userLevelSubject.onNext(user.getUserLevel());
                        userClubIdSubject.onNext(user.getClubId());
                        Helper.setClubId(user.getClubId());
                        userAvatarUrlSubject.onNext(user.getUserAvatarUrl());
                        userLanguageSubject.onNext(user.getLanguage());
                        Helper.setIso_code(user.getLanguage());
                        if (firstTime) {
                            firstTime = false;
                        }
                    }
                });
    }

    @Override
    public void updateUserMaxEnergy(int currentEnergy, int maxEnergy) {
        // Mutates the held UserEnergy and re-emits that same object; before the first fetch
        // nothing happens.
        UserEnergy userEnergy = userEnergySubject.getValue();
        if (userEnergy != null) {
            userEnergy.updateMaxEnergy(currentEnergy, maxEnergy);
            userEnergySubject.onNext(userEnergy);
        }
    }

    @Override
    public void updateUserEnergyByChange(int changeAmount, int remainingSecForFullEnergy) {
        UserEnergy userEnergy = userEnergySubject.getValue();
        if (userEnergy != null) {
            // The change is relative to the held energy. If it takes energy from 50 to 60 of 100,
            // the check below re-arms the timer for remainingSecForFullEnergy, cancelling any
            // pending tick.
            userEnergy.updateEnergy(changeAmount, remainingSecForFullEnergy);
            if (userEnergy.getCurrentEnergy() < userEnergy.getMaxEnergy()) {
                startEnergyUpdateTimer(remainingSecForFullEnergy);
            }
            userEnergySubject.onNext(userEnergy);
        }
    }

    @Override
    public void updateUserEnergyByAmount(int amount, int remainingSecForFullEnergy) {
        UserEnergy userEnergy = userEnergySubject.getValue();
        if (userEnergy != null) {
            // Sets energy to an absolute value rather than adding to it; otherwise it follows the
            // same timer and emit steps as updateUserEnergyByChange.
            userEnergy.updateEnergyByAbsoluteValue(amount, remainingSecForFullEnergy);
            if (userEnergy.getCurrentEnergy() < userEnergy.getMaxEnergy()) {
                startEnergyUpdateTimer(remainingSecForFullEnergy);
            }
            userEnergySubject.onNext(userEnergy);
        }
    }

    /**
     * A tick adds 10 energy through updateUserEnergyByChange and, while energy is still below max,
     * re-arms the timer for 600 seconds.
     */
    private static final int ENERGY_INCREMENT_INTERVAL_SEC = 600;
    private static final int ENERGY_INCREMENT = 10;

    private void startEnergyUpdateTimer(int remainingSec) {
        if (energyUpdateTimerSubscription != null && !energyUpdateTimerSubscription.isUnsubscribed()) {
            energyUpdateTimerSubscription.unsubscribe();
        }
        // Observable.timer emits once after remainingSec; repetition comes only from the tick's
        // own call to updateUserEnergyByChange re-arming it. A delay of 0 fires at once.
        energyUpdateTimerSubscription = Observable.timer(remainingSec, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(timerTick -> {
                    updateUserEnergyByChange(ENERGY_INCREMENT, ENERGY_INCREMENT_INTERVAL_SEC);
                    // Announced after the energy subject has already emitted the new value.
                    updateUserStat(UserStatUpdateType.ENERGY);
                });
    }

    @Override
    public void updateUserCash(int cash) {
        // Replaces the held amount outright; nothing is added or checked.
        userCashSubject.onNext(cash);
    }

    @Override
    public void updateUserGold(int gold) {
        userGoldSubject.onNext(gold);
    }

    @Override
    public void setUserDataInitialised(boolean isUserDataInitialised) {
        this.isUserInitialized = isUserDataInitialised;
    }

    @Override
    public void updateUserDailyRewardStatus(boolean hasReward) {
        userDailyRewardSubject.onNext(hasReward);
    }

    @Override
    public void updateUserDailyCashRewardStatus(boolean hasReward) {
        userDailyCashRewardSubject.onNext(hasReward);
    }

    @Override
    public void updateUserDailyGoldRewardStatus(boolean hasReward) {
        userDailyGoldRewardSubject.onNext(hasReward);
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void updateUserStat(UserStatUpdateType userStatUpdateType) {
        userStatUpdateSubject.onNext(userStatUpdateType);
    }

    @Override
    public void updateUserStatsFromTrainingResponse(TrainingResponse trainingResponse) {
        if (isUserStatsRetrievedFromTrainingResponse) return;
        int trainingActivityInt = trainingResponse.getPlayerForm();
        // The training response's player form is an int mapped to an activity before the
        // upward-only check in updateTrainingActivity.
        TrainingActivity trainingActivity = TrainingActivity.getTrainingActivityFromInt(trainingActivityInt);
        updateTrainingActivity(trainingActivity);
        PlayerStats playerStats = trainingResponse.getPlayerStats();
        // Without player stats the latch stays false, so the next training response is tried
        // again, although the activity above is applied each time.
        if (playerStats != null) {
            updateUserLevel(playerStats.getLevel(),
                    playerStats.getPlayerRemainingPoints(),
                    playerStats.getPlayerPercentBar(),
                    playerStats.getLevelUpSalary());
            isUserStatsRetrievedFromTrainingResponse = true;
        }
    }

    @Override
    public void updateTrainingActivity(TrainingActivity trainingActivity) {
        TrainingActivity currentActivity = userTrainingActivitySubject.getValue();
        // Activity only moves upward. With level 2 held, an incoming level 1 is dropped and level
        // 3 is emitted; with nothing held, anything is emitted.
        if (currentActivity == null || currentActivity.getTrainingActivityLevel() < trainingActivity.getTrainingActivityLevel()) {
            userTrainingActivitySubject.onNext(trainingActivity);
        }
    }

    @Override
    public void updateUserLevel(int level, int pointsToNextLevel, int levelPercentage, int levelUpSalary) {
        UserLevel userLevel = userLevelSubject.getValue();
        // Before the first user fetch there is no level, and the call is ignored.
        if (userLevel != null) {
            // Compared against the held level before updateUserLevel applies the new values. So
            // the current-level emission reads the level object as it stands before this update.
            if (userLevel.checkForLevelUp(level)) {
                userLevelUpSubject.onNext(level);
                userLevelUpSalarySubject.onNext(levelUpSalary);
                userCurrentLevelSubject.onNext(userLevel.getCurrentLevel());
            }
            userLevel.updateUserLevel(level, pointsToNextLevel, levelPercentage);
            userLevelSubject.onNext(userLevel);
        }
    }

    @Override
    public void updateUserRemainingPointsToNextLevel(int pointsToNextLevel) {
        UserLevel userLevel = userLevelSubject.getValue();
        // Changes the held level in place without re-emitting, so subscribers see the change only
        // with the level subject's next emission. Before the first user fetch there is no level,
        // and the call is ignored as in updateUserLevel.
        if (userLevel != null) userLevel.updateUserRemainingPointsToNextLevel(pointsToNextLevel);
    }


    @Override
    public Observable<User> getUser() {
        // Every getter wraps its subject in onBackpressureBuffer, so slow subscribers queue values
        // instead of failing. BehaviorSubject-backed getters also replay the latest value on
        // subscribe.
        return userSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<UserStatUpdateType> getUserStatUpdateType() {
        return userStatUpdateSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getUserLevelUp() {
        return userLevelUpSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getUserCurrentLevel() {
        return userCurrentLevelSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getUserLevelUpSalary() {
        return userLevelUpSalarySubject.onBackpressureBuffer();
    }

    @Override
    public Observable<TrainingActivity> getTrainingActivity() {
        return userTrainingActivitySubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getUserCashUpdates() {
        return userCashSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getUserGoldUpdates() {
        return userGoldSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<UserEnergy> getUserEnergyUpdates() {
        return userEnergySubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getPlayerId() {
        return userPlayerIdSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Integer> getUserId() {
        return userIdSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getUserDailyRewardStatus() {
        return userDailyRewardSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getUserDailyCashRewardStatus() {
        return userDailyCashRewardSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getUserDailyGoldRewardStatus() {
        return userDailyGoldRewardSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Alerts> getUserAlerts() {
        return userAlertsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<UserLevel> getUserLevel() {
        return userLevelSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ActiveOffers> getUserActiveOffers() {
        return userActiveOffersSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<String> getUserName() {
        return userNameSubject.onBackpressureBuffer();
    }

    @Override
    public void sendDoneTutorial() {
        // The response is discarded and failures are only logged, so a failed request is not
        // retried here.
        homeScreenApiService.sendDoneTutorial(new ReadTutorialRequest(accessToken))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ReadTutorialResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("UserDataModel", e.toString());
                    }

                    @Override
                    public void onNext(ReadTutorialResponse readTutorialResponse) {

                    }
                });
    }

    @Override
    public Observable<Integer> getUserClubId() {
        return userClubIdSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<String> getUserAvatarUrl() {
        return userAvatarUrlSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<String> getUserLanguage() {
        return userLanguageSubject.onBackpressureBuffer();
    }
}
