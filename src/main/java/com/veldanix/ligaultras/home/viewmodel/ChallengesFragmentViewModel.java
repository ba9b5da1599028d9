/*
 * Backs the challenges screen by combining the challenges, career, user and shop data models.
 * Challenge data is loaded on demand through updateChallenges, or every five minutes while a
 * subscriber holds suscribeToPeriodicUpdatesChallenges. The skill-challenge collect response
 * updates the user's level, points and gold as it passes, and can send another collect request
 * while the response reports a further step. Offers and special items are delivered on the Android
 * main thread. The popup achievement is read from the same challenges stream as the challenges
 * themselves.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Challenge;
import com.veldanix.ligaultras.api.homescreen.model.Challenges;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.homescreen.response.CollectSkillChallengeRewardsResponse;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IChallengesDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChallengesFragmentViewModel {
    private final IChallengesDataModel challengesDataModel;
    private final ICareerDataModel careerDataModel;
    private final IUserDataModel userDataModel;
    private final IShopDataModel shopDataModel;

    public ChallengesFragmentViewModel(IChallengesDataModel challengesDataModel, final ICareerDataModel careerDataModel,
                                       final IUserDataModel userDataModel, final IShopDataModel shopDataModel) {
        this.challengesDataModel = challengesDataModel;
        this.careerDataModel = careerDataModel;
        this.userDataModel = userDataModel;
        this.shopDataModel = shopDataModel;
    }

    public void updateChallenges() {
        challengesDataModel.updateChallengesData();
    }

    public Observable<Challenges> getChallenges() {
        // getSkillAchievement maps this same stream, so each challenges update can also produce a
        // popup achievement.
        return challengesDataModel.getChallengesResponse();
    }

    public Observable<List<Challenge>> getSkillChallenges() {
        return challengesDataModel.getSkillChallengesResponse();
    }

    public Observable<Integer> getUserId() {
        return userDataModel.getUserId();
    }


    public Observable<String> getPlayerCountryIso(){
        return careerDataModel.getUserCareerResponse().map(userCareerResponse -> userCareerResponse.getUserCountryIso());
    }


    public Observable<Boolean> suscribeToPeriodicUpdatesChallenges() {
        // The first tick fires at once because the initial delay is 0, and later ticks follow
        // every 5 minutes. Ticks that arrive while downstream is still busy are dropped rather
        // than buffered. The reload runs on the IO scheduler. The map returns null, so every
        // emitted Boolean is null, and updates stop only when the subscriber unsubscribes.
        return Observable.interval(0L, 5L, TimeUnit.MINUTES)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(aLong -> {
                    challengesDataModel.updateChallengesData();
                    return null;
                });
    }

    public void collectSkillChallengeRequest(){
        challengesDataModel.collectSkillChallengeRequest();
    }

    public void collectChampionshipEventRequest(int gold){
        challengesDataModel.collectChampionshipEventRequest();
        // Blocks the calling thread until getUserGoldUpdates emits its first value, then adds the
        // reward to it. For example, a gold of 50 and a current value of 200 calls
        // updateUserGold(250). The collect request is sent first and is not awaited.
        userDataModel.updateUserGold( gold + userDataModel.getUserGoldUpdates().toBlocking().first());
    }

    public Observable<CollectSkillChallengeRewardsResponse> getCollectSkillChallengeResponse(){
        // These side effects run once per emitted response for each subscriber, so two subscribers
        // apply the updates twice. Failed responses skip all of them.
        return challengesDataModel.getCollectSkillChallengeResponse().doOnNext(response -> {
            if (response.isSuccessful()){
                // Leveling up sends the level, points, percentage and salary together. Otherwise
                // only the remaining points are updated.
                if (response.shouldLevelUp()) {
                    userDataModel.updateUserLevel(response.getPlayerLevel(), response.getRemainingLevelPoints(), response.getPlayerLevelPercentage(), response.getPlayerSalary());
                } else {
                    userDataModel.updateUserRemainingPointsToNextLevel(response.getRemainingLevelPoints());
                }
                if (response.getGold() > 0) {
                    // Unlike collectChampionshipEventRequest, the response's gold is passed as is
                    // and not added to a current value. Zero or negative gold is skipped.
                    userDataModel.updateUserGold(response.getGold());
                }
                if (response.getNext_step() != 0 ){
                    // A non-zero next step sends another collect request. Collection keeps going
                    // in steps until a response reports step 0 or fails.
                    challengesDataModel.collectSkillChallengeRequest();
                }
            }
        });
    }

    public Observable<Boolean> hasAgentOffer() {
        return userDataModel.getUserActiveOffers()
                .map(activeOffers -> activeOffers != null && activeOffers.hasAgentOffer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SpecialItem> getSpecialItem() {
        return shopDataModel.getSpecialItem().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The result is signalled only as a Boolean on getSuccessfulOtherUserInfo.
     */
    public void getOtherUserInfo(int userId) { careerDataModel.getOtherUserCareerData(userId); }

    public Observable<Boolean> getSuccessfulOtherUserInfo() { return careerDataModel.getSuccessfulOtherUserCareerResponse(); }

    public Observable<UncollectedAchievement> getSkillAchievement() {
        // Each challenges update becomes its popup skill achievement, which is passed on as is
        // even when it is null.
        return challengesDataModel.getChallengesResponse().map(challenges -> challenges.getPopupSkillAchievement());
    }
}
