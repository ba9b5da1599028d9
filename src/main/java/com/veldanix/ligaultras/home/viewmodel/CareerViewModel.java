/*
 * Backs the career screen. Most getters are projections of a single career response stream, each
 * mapping it to one part: club stats, boot, country code, user info or career items.
 * updateUserCareer asks the career data model to reload, which feeds all of those getters at once.
 * Offer countdowns come from the user data model's active offers. Achievement collection is a
 * request/response pair, and errors come only from the career data model.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.CareerClubStats;
import com.veldanix.ligaultras.api.homescreen.model.CareerItem;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.response.AchievementPopupCollectedResponse;
import com.veldanix.ligaultras.api.homescreen.response.CareerResponse;
import com.veldanix.ligaultras.api.shop.model.BootUpgrade;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.utils.DateUtils;

import java.util.List;

import rx.Observable;

public class CareerViewModel {
    private final IMenuDataModel menuDataModel;
    private final ICareerDataModel careerDataModel;
    private final IUserDataModel userDataModel;

    public CareerViewModel(IMenuDataModel menuDataModel, ICareerDataModel careerDataModel, IUserDataModel userDataModel) {
        this.menuDataModel = menuDataModel;
        this.careerDataModel = careerDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<CareerClubStats> getClubInfo() {
        // Every getter that maps getUserCareerResponse emits again on each career update, so
        // several subscribers can share one reload.
        return careerDataModel.getUserCareerResponse().map(userCareerResponse -> userCareerResponse.getCareerClubStats());
    }

    public Observable<BootUpgrade> getUserBoot(){ return careerDataModel.getUserCareerResponse().map(CareerResponse::getUserBoot);
    }

    public Observable<String> getPlayerCountryIso(){
        return careerDataModel.getUserCareerResponse().map(userCareerResponse -> userCareerResponse.getUserCountryIso());
    }

    public Observable<User> getUserInfo() {
        return careerDataModel.getUserCareerResponse().map(userCareerResponse -> userCareerResponse.getUserInfo());
    }

    public Observable<List<CareerItem>> getCareerItemList() {
        return careerDataModel.getUserCareerResponse().map(userCareerResponse -> userCareerResponse.getCareerItemList());
    }

    public Observable<List<UncollectedAchievement>> getCareerUncollectedAchievementList() {
        return careerDataModel.getCareerUncollectedAchievementListResponse();
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    public IMenuDataModel getMenuDataModel() {
        return menuDataModel;
    }

    public Observable<Long> getAgentOfferRemainingDays() {
        // Only active offers that are non-null and report an agent offer get through. The offer
        // string is parsed as a long and passed to DateUtils.getRemainingDays. If the string is
        // null, "0" is parsed, giving getRemainingDays(0L). A non-numeric string makes
        // Long.parseLong throw, which errors the stream.
        return userDataModel.getUserActiveOffers().filter(activeOffers -> activeOffers != null && activeOffers.hasAgentOffer()).map(activeOffers -> DateUtils.getRemainingDays(Long.parseLong(activeOffers.getAgentOffer() == null ? "0" : activeOffers.getAgentOffer())));
    }

    public Observable<Long> getBootOfferRemainingDays() {
        // Follows the same rules as the agent offer, but filters on hasBootOffer and parses
        // getBootOffer, with null again read as "0".
        return userDataModel.getUserActiveOffers().filter(activeOffers -> activeOffers != null && activeOffers.hasBootOffer()).map(activeOffers -> DateUtils.getRemainingDays(Long.parseLong(activeOffers.getBootOffer() == null ? "0" : activeOffers.getBootOffer())));
    }

    public void updateUserCareer() {
        careerDataModel.updateUserCareerData();
    }

    public void achievementCollected(int achievementId){
        // The reward for the collected achievement is delivered through getAchievementPopupReward.
        careerDataModel.achievementCollected(achievementId);
    }

    public Observable<AchievementPopupCollectedResponse> getAchievementPopupReward(){
        return careerDataModel.getAchievementPopupRewardResponse();
    }

    public void updateUserGold(int gold){
        // The value is passed straight to the user data model. This method adds nothing to it.
        userDataModel.updateUserGold(gold);
    }

    public Observable<LigaUltrasError> getError() {
        return careerDataModel.getError();
    }
}
