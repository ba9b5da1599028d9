/*
 * Declares the user data source: RxJava Observables for the user, ids, currencies, level, energy,
 * stats, offers, alerts, daily reward flags, avatar and training activity. Next to them sit void
 * update calls that take new values in. Several read streams have a matching updater, such as
 * getUserDailyRewardStatus with updateUserDailyRewardStatus, or getTrainingActivity with
 * updateTrainingActivity. The stat update type is nested in the UserDataModel class, so this
 * interface depends on that class.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.homescreen.model.Alerts;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.homescreen.response.TrainingResponse;
import com.veldanix.ligaultras.domain.TrainingActivity;

import rx.Observable;

public interface IUserDataModel {
    Observable<User> getUser();

    /**
     * Player id and user id are separate streams, and both are Integer, so the compiler cannot
     * catch one being used for the other.
     */
    Observable<Integer> getPlayerId();

    Observable<Integer> getUserId();

    Observable<String> getUserName();

    Observable<Integer> getUserClubId();

    Observable<String> getUserLanguage();

    Observable<Integer> getUserGoldUpdates();

    Observable<Integer> getUserCashUpdates();

    Observable<UserLevel> getUserLevel();

    Observable<UserEnergy> getUserEnergyUpdates();

    Observable<UserDataModel.UserStatUpdateType> getUserStatUpdateType();

    Observable<Integer> getUserCurrentLevel();

    Observable<Integer> getUserLevelUp();

    Observable<ActiveOffers> getUserActiveOffers();

    Observable<Integer> getUserLevelUpSalary();

    Observable<Alerts> getUserAlerts();

    Observable<Boolean> getUserDailyRewardStatus();

    Observable<Boolean> getUserDailyGoldRewardStatus();

    Observable<Boolean> getUserDailyCashRewardStatus();

    Observable<String> getUserAvatarUrl();

    void initializeUser();

    void updateUser();

    /**
     * Cash and gold are plain ints; the name does not say whether they replace or add to the
     * current value, unlike the ByChange and ByAmount energy calls below.
     */
    void updateUserCash(int cash);

    void updateUserGold(int gold);

    /**
     * Takes four ints in a row, with pointsToNextLevel and levelPercentage as separate arguments;
     * swapping any two of them still compiles.
     */
    void updateUserLevel(int level, int pointsToNextLevel, int levelPercentage, int levelUpSalary);

    void updateUserStat(UserDataModel.UserStatUpdateType updateType);

    void updateUserRemainingPointsToNextLevel(int remainingPointsToNextLevel);

    /**
     * currentEnergy comes before maxEnergy, and both are int, so swapping them compiles without
     * any warning.
     */
    void updateUserMaxEnergy(int currentEnergy, int maxEnergy);

    void updateUserEnergyByChange(int changeAmount, int remainingSecForFullEnergy);

    /**
     * remainingSecForFullEnergy is an int count of seconds, unlike the long times used in the
     * training model.
     */
    void updateUserEnergyByAmount(int amount, int remainingSecForFullEnergy);

    void setUserDataInitialised(boolean initialised);

    void updateAccessToken(String accessToken);

    void updateUserDailyRewardStatus(boolean isUnlocked);

    void updateUserDailyGoldRewardStatus(boolean isUnlocked);

    void updateUserDailyCashRewardStatus(boolean isUnlocked);

    /**
     * Takes the same TrainingResponse type that ITrainingDataModel.getTrainingUpdates emits, so a
     * training result can be handed across to update user stats.
     */
    void updateUserStatsFromTrainingResponse(TrainingResponse trainingResponse);

    void sendDoneTutorial();

    Observable<TrainingActivity> getTrainingActivity();

    void updateTrainingActivity(TrainingActivity trainingActivity);
}
