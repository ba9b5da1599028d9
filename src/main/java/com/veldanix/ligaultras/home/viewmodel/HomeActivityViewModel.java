/*
 * Acts as the home screen's facade over twelve injected data models. It passes requests straight
 * through, exposes the models' Observable streams, and attaches side effects to some responses so
 * that one model's result updates the others. Requests are void and fire-and-forget; each outcome
 * arrives later on a matching getter, for example sendBuyEnergyRefillRequest pairs with
 * getBuyEnergyRefillResponse. Side effects added with doOnNext run only while something is
 * subscribed, and they run once per subscriber. Eleven of the models carry an initialised flag.
 * updateAllInfo and the logout stream clear all of these flags, but only updateAllInfo then calls
 * every initialise method again.
 */
package com.veldanix.ligaultras.home.viewmodel;

import android.os.Bundle;
import android.util.Log;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.DivisionChangePopup;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.api.shop.response.BuyEnergyRefillResponse;
import com.veldanix.ligaultras.api.shop.response.ConfirmMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.InitialMobilePaymentResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.datamodel.IBetsDataModel;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IChallengesDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IMessagesDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.datamodel.INewsFeedDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.datamodel.UserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class HomeActivityViewModel {

    /**
     * Used only for the Logcat debug line in getConfirmPaymentResponse.
     */
    private static String TAG = "testache";

    /**
     * All models are injected through the constructor and never reassigned. Apart from
     * itemBoughtSubject, the class holds no other state.
     */
    private final IMenuDataModel menuDataModel;
    private final ITrainingDataModel trainingDataModel;
    private final INewsDataModel newsDataModel;
    private final IUserDataModel userDataModel;
    private final ICareerDataModel careerDataModel;
    private final IClubDataModel clubDataModel;
    private final INewsFeedDataModel newsFeedDataModel;
    private final ICompetitionsDataModel competitionsDataModel;
    private final IShopDataModel shopDataModel;
    private final IBetsDataModel betsDataModel;
    private final IMessagesDataModel messagesDataModel;
    private final IChallengesDataModel challengesDataModel;

    public HomeActivityViewModel(IMenuDataModel menuDataModel,
                                 ITrainingDataModel trainingDataModel,
                                 INewsDataModel newsDataModel,
                                 IUserDataModel userDataModel,
                                 ICareerDataModel careerDataModel,
                                 IClubDataModel clubDataModel,
                                 INewsFeedDataModel newsFeedDataModel,
                                 ICompetitionsDataModel competitionsDataModel,
                                 IShopDataModel shopDataModel,
                                 IBetsDataModel betsDataModel,
                                 IMessagesDataModel messagesDataModel,
                                 IChallengesDataModel challengesDataModel) {

        this.menuDataModel = menuDataModel;
        this.trainingDataModel = trainingDataModel;
        this.newsDataModel = newsDataModel;
        this.userDataModel = userDataModel;
        this.careerDataModel = careerDataModel;
        this.clubDataModel = clubDataModel;
        this.newsFeedDataModel = newsFeedDataModel;
        this.competitionsDataModel = competitionsDataModel;
        this.shopDataModel = shopDataModel;
        this.betsDataModel = betsDataModel;
        this.messagesDataModel = messagesDataModel;
        this.challengesDataModel = challengesDataModel;
    }

    /**
     * Merges the error streams of eight models into one, with items interleaved in arrival order.
     * The menu model contributes its kicked reason as an error value. If any source terminates
     * with onError, the merged stream terminates too, and later errors from the other sources are
     * not delivered.
     */
    public Observable<LigaUltrasError> getError() {
        return Observable.merge(
                trainingDataModel.getError(),
                newsDataModel.getError(),
                newsFeedDataModel.getError(),
                shopDataModel.getLigaUltrasError(),
                clubDataModel.getError(),
                menuDataModel.getKickedReason(),
                betsDataModel.getError(),
                careerDataModel.getError()
        );
    }

    public void sendLogoutRequest() {
        newsDataModel.sendLogoutRequest();
    }

    public Observable<List<GoldItem>> getGoldItems() {
        return shopDataModel.getGoldItems();
    }

    public Observable<List<CashItem>> getCashItems() {
        return shopDataModel.getCashItems();
    }

    /**
     * Asks the shop model to refresh gold items, cash items, tabs and special bundles, in that
     * order. The refreshed lists arrive through getGoldItems and getCashItems.
     */
    public void updateShopTabs() {
        shopDataModel.updateGoldItems();
        shopDataModel.updateCashItems();
        shopDataModel.updateTabs();
        shopDataModel.updateSpecialBundles();
    }

    /**
     * On every logout emission, whatever its boolean value, clears the initialised flag of all
     * eleven flag-carrying models. Unlike updateAllInfo, it calls no initialise method afterwards.
     */
    public Observable<Boolean> getLogoutResponse() {
        return newsDataModel.getLogoutResponse().doOnNext(aBoolean -> {
            menuDataModel.setMenuDataInitialised(false);
            clubDataModel.setClubDataInitialised(false);
            competitionsDataModel.setCompetitionsDataInitialised(false);
            newsDataModel.setNewsDataInitialised(false);
            newsFeedDataModel.setNewsFeedDataInitialized(false);
            trainingDataModel.setTrainingDataInitialised(false);
            userDataModel.setUserDataInitialised(false);
            careerDataModel.setUserCareerDataInitialized(false);
            betsDataModel.seBetsDataInitialized(false);
            messagesDataModel.setMessagesInitialised(false);
            challengesDataModel.setChallengesDataInitialized(false);
        });
    }

    /**
     * Each accepted transfer offer triggers a full flag reset and reload through updateAllInfo
     * before the response reaches the subscriber.
     */
    public Observable<BaseResponse> getAcceptedTransferOfferResponse() {
        return newsDataModel.getAcceptedTransferOfferResponse()
                .doOnNext(acceptOfferResponse -> updateAllInfo());
    }

    /**
     * Runs in two phases: first every initialised flag is cleared, then every initialise method is
     * called in the same order. The menu load goes through initializeMenuData, so an exception
     * from it is logged and does not stop the loads after it.
     */
    public void updateAllInfo() {
        menuDataModel.setMenuDataInitialised(false);
        clubDataModel.setClubDataInitialised(false);
        competitionsDataModel.setCompetitionsDataInitialised(false);
        newsDataModel.setNewsDataInitialised(false);
        newsFeedDataModel.setNewsFeedDataInitialized(false);
        trainingDataModel.setTrainingDataInitialised(false);
        userDataModel.setUserDataInitialised(false);
        careerDataModel.setUserCareerDataInitialized(false);
        betsDataModel.seBetsDataInitialized(false);
        messagesDataModel.setMessagesInitialised(false);
        challengesDataModel.setChallengesDataInitialized(false);

        initializeMenuData();
        initializeClubData();
        initializeCompetitionData();
        initializeNewsData();
        initializeNewsFeedData();
        initializeTrainingData();
        initializeUserData();
        initializeUserCareerData();
        initializeBetsData();
        initializeMessagesData();
        initializeChallengesData();
    }

    public Observable<User> getUser() {
        return userDataModel.getUser();
    }

    public Observable<ClubResponse> getClub() {
        return clubDataModel.getClubUpdate();
    }

    public Observable<Integer> getUserLevelUp() {
        return userDataModel.getUserLevelUp();
    }

    public Observable<Integer> getUserCurrentLevel() {
        return userDataModel.getUserCurrentLevel();
    }

    public Observable<Integer> getUserLevelUpSalary() {
        return userDataModel.getUserLevelUpSalary();
    }

    public Observable<Boolean> getInactiveClubResponse() {
        return newsDataModel.getInactiveClubResponse();
    }

    /**
     * Maps each career response to the player's role string. It emits null when the response or
     * its player stats are null, which RxJava 1 permits, so subscribers must handle null items.
     */
    public Observable<String> getUserRole() {
        return careerDataModel.getUserCareerResponse()
                .map(careerResponse -> {
                    if (careerResponse != null && careerResponse.getCareerPlayerStats() != null) {
                        return careerResponse.getCareerPlayerStats().getGetPlayerRole();
                    }
                    return null;
                });
    }

    public Observable<UserEnergy> getEnergyLevel() {
        return userDataModel.getUserEnergyUpdates();
    }

    public void initializeNewsFeedData() {
        newsFeedDataModel.initNewsFeedData();
    }

    public void initializeClubData() {
        clubDataModel.initializeClub();
    }

    public void initializeCompetitionData() {
        competitionsDataModel.initializeCompetitions();
    }

    public void initializeNewsData() {
        newsDataModel.initialiseNews();
    }

    public void initializeTrainingData() {
        trainingDataModel.initializeTraining();
    }

    public void initializeUserData() {
        userDataModel.initializeUser();
    }

    /**
     * Any exception thrown synchronously by initializeMenu is swallowed. It is recorded as a
     * Firebase Analytics event named by the fixed prefix plus the exception message, with an empty
     * parameter bundle. Callers such as updateAllInfo therefore carry on.
     */
    public void initializeMenuData() {
        try {
            menuDataModel.initializeMenu();
        } catch (Exception e) {
            Bundle logParams = new Bundle();
            String currentEvent = "Error_HomeActivityViewModel_";
            BaseActivity.mFirebaseAnalytics.logEvent(currentEvent + e.getMessage(), logParams);
        }
    }

    public void initializeUserCareerData() {
        careerDataModel.initializeUserCareerData();
    }

    public void initializeBetsData() {
        betsDataModel.initBetsData();
    }

    public void initializeMessagesData() {
        messagesDataModel.initializeMessages();
    }

    public void initializeChallengesData() {
        challengesDataModel.initChallengesData();
    }

    /**
     * Passes the fixed values 100 and 600 to updateUserEnergyByChange. 600 is also the second
     * argument used for the energy refill in getBuyEnergyRefillResponse.
     */
    public void performLevelUpActions() {
        userDataModel.updateUserEnergyByChange(100, 600);
    }

    /**
     * Sets energy to 0 and passes the remaining time until the next energy update.
     */
    public void updateNoEnergy(int remainingTimeSec) {
        userDataModel.updateUserEnergyByAmount(0, remainingTimeSec);
    }

    public Observable<Map<String, MenuOption>> getMenuOptionMap() {
        return menuDataModel.getMenuOptionMap();
    }

    public Observable<InitialMobilePaymentResponse> getInitialPaymentResponse() {
        return shopDataModel.getInitialPaymentResponse();
    }

    /**
     * doOnError records the failure in analytics but does not consume it, so the error still
     * reaches the subscriber and ends the stream.
     */
    public Observable<ConfirmMobilePaymentResponse> getConfirmPaymentResponse() {
        return shopDataModel.getConfirmPaymentResponse()
                .doOnError(throwable -> {
                    Bundle logParams = new Bundle();
                    String currentEvent = "Error_HomeActivityViewModel_";
                    BaseActivity.mFirebaseAnalytics.logEvent(currentEvent + throwable.getMessage(), logParams);
                })
                .doOnNext(confirmMobilePaymentResponse -> {
                    // Cash, gold and then the menu are updated from the confirmed amounts. An
                    // exception in any step skips the steps after it, is logged to Logcat and
                    // analytics, and is not rethrown, so the confirmation item is still delivered
                    // downstream.
                    try {
                        userDataModel.updateUserCash(confirmMobilePaymentResponse.getCurrentCashAmount());
                        userDataModel.updateUserGold(confirmMobilePaymentResponse.getCurrentGoldAmount());
                        menuDataModel.updateMenu();
                    } catch (Exception e) {
                        Log.d(TAG, "getConfirmPaymentResponse HomeActivityViewModel error " + e.getMessage());
                        Bundle logParams = new Bundle();
                        String currentEvent = "Error_HomeActivityViewModel_";
                        BaseActivity.mFirebaseAnalytics.logEvent(currentEvent + e.getMessage(), logParams);
                    }
                });
    }

    public void sendInitialPaymentRequest(String packageId, String nativePlatformClient) {
        shopDataModel.sendInitialPaymentRequest(packageId, nativePlatformClient);
    }

    public void sendConfirmPaymentRequest(String orderId,
                                          String packageId,
                                          String nativePlatformClient) {
        shopDataModel.sendConfirmPaymentRequest(orderId, packageId, nativePlatformClient);
    }

    public void sendDoneTutorial() {
        userDataModel.sendDoneTutorial();
    }

    public void sendBuyEnergyRefillRequest() {
        shopDataModel.sendBuyEnergyRefillRequest();
    }

    /**
     * A PublishSubject replays nothing, so only observers already subscribed at the moment of a
     * purchase see its true value. It is fed solely from getBuyEnergyRefillResponse, and only
     * while that stream has a subscriber.
     */
    private final PublishSubject<Boolean> itemBoughtSubject = PublishSubject.create();

    public Observable<Boolean> getItemBoughtSubject() {
        return itemBoughtSubject;
    }

    public Observable<BuyEnergyRefillResponse> getBuyEnergyRefillResponse() {
        // observeOn moves the side effects below, and the subscriber's own callbacks, onto the io
        // scheduler. Subscribers must switch to the main thread before touching views.
        return shopDataModel.getBuyEnergyRefillResponse()
                .observeOn(Schedulers.io())
                .doOnNext(buyEnergyRefillResponse -> {
                    // The purchase signal is emitted before cash, gold and energy are updated from
                    // the response.
                    itemBoughtSubject.onNext(true);
                    userDataModel.updateUserCash(buyEnergyRefillResponse.getRemainingCashAmount());
                    userDataModel.updateUserGold(buyEnergyRefillResponse.getRemainingGoldAmount());
                    // Adds the refilled amount with 600 as the second argument, then requests an
                    // energy stat update after all balances are written.
                    userDataModel.updateUserEnergyByAmount(buyEnergyRefillResponse.getAddedEnergyAmount(), 600);
                    userDataModel.updateUserStat(UserDataModel.UserStatUpdateType.ENERGY); // ENERGY STAT UPDATE
                });
    }

    public void updateTrainingList() {
        trainingDataModel.updateTraining();
    }

    public Observable<String> getUserLanguage() {
        return userDataModel.getUserLanguage();
    }

    public void updateUser() {
        userDataModel.updateUser();
    }

    /**
     * onBackpressureDrop discards popup items the downstream has not yet requested instead of
     * buffering them. A null popup object maps to false.
     */
    public Observable<Boolean> has3xGoldPacksOffer() {
        return menuDataModel.getMenuPopups()
                .onBackpressureDrop()
                .map(menuPopups ->
                        menuPopups != null && menuPopups.has3xGoldOffer());
    }

    public Observable<Boolean> has3xCashPacksOffer() {
        return menuDataModel.getMenuPopups()
                .onBackpressureDrop()
                .map(menuPopups ->
                        menuPopups != null && menuPopups.has3xCashOffer());
    }

    /**
     * Emits null rather than skipping when the popup object is null, so subscribers must
     * null-check the division change popup.
     */
    public Observable<DivisionChangePopup> hasDivisionChanged() {
        return menuDataModel.getMenuPopups()
                .onBackpressureDrop()
                .map(menuPopups -> menuPopups != null ? menuPopups.getDivisionChangePopup() : null);
    }

    public void remove3xOfferPopupCache(String commodityType) {
        menuDataModel.remove3xOfferPopupCache(commodityType);
    }

    public void hideTripleOfferPopup() {
        menuDataModel.hideTripleOfferPopup();
    }

    public Observable<BaseResponse> getRemovePopupCacheResponse() {
        return menuDataModel.getRemovePopupCacheResponse();
    }

    /**
     * A null pack maps to false; otherwise the pack's own showPopup result is emitted.
     */
    public Observable<Boolean> hasTripleOfferPack() {
        return menuDataModel.getTripleOfferPack()
                .onBackpressureDrop()
                .map(tripleOfferPacks ->
                        tripleOfferPacks != null && tripleOfferPacks.showPopup());
    }
}
