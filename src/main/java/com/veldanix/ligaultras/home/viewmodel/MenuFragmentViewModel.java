/*
 * Presents the main menu screen's data as RxJava 1 streams, built on four data models passed in at
 * construction. Calls named update or send ask a data model to refresh or to act, and the results
 * come back later on the matching get streams. Most offer and banner getters map one shared banner
 * stream from the menu data model to a single field or flag. The anniversary reward stream also
 * writes back to the user and menu models for each successful response. A timer stream supplies
 * the periodic ticks for alerts and chat.
 */
package com.veldanix.ligaultras.home.viewmodel;

import androidx.annotation.NonNull;

import com.veldanix.ligaultras.api.homescreen.model.AnniversaryOffer;
import com.veldanix.ligaultras.api.homescreen.model.ChristmasOffer;
import com.veldanix.ligaultras.api.homescreen.model.CupStartPopup;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MenuBanners;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.model.MenuSale;
import com.veldanix.ligaultras.api.homescreen.model.NewSeasonPack;
import com.veldanix.ligaultras.api.homescreen.model.Offer100;
import com.veldanix.ligaultras.api.homescreen.model.StarterPack;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.api.homescreen.response.BetterPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SeasonPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SpecialEventRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.StarterPackResponse;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuFragmentViewModel {

    /**
     * Period in seconds between ticks of the alerts and chat timer, which first fires 15 seconds
     * after subscription.
     */
    private static final int NEWSFEED_WEBSERVICE_PERIOD_SEC = 30;

    @NonNull
    private final IMenuDataModel menuDataModel;
    @NonNull
    private final IMatchDataModel matchDataModel;
    @NonNull
    private final IShopDataModel shopDataModel;
    @NonNull
    private final IUserDataModel userDataModel;

    /**
     * The parameter order (menu, match, user, shop) differs from the order of the fields, so
     * callers must follow this signature.
     */
    public MenuFragmentViewModel(@NonNull IMenuDataModel menuDataModel, @NonNull IMatchDataModel matchDataModel,
                                 @NonNull IUserDataModel userDataModel, @NonNull IShopDataModel shopDataModel) {
        this.menuDataModel = menuDataModel;
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
        this.shopDataModel = shopDataModel;
    }

    /**
     * The user data model builds this stream; this method only exposes it.
     */
    public Observable<User> getUser() {
        return userDataModel.getUser();
    }

    public Observable<Map<String, MenuOption>> getMenuOptionMap() {
        return menuDataModel.getMenuOptionMap();
    }

    /**
     * Menu sales are keyed by string, as they arrive from the menu data model's season offers
     * list.
     */
    public Observable<Map<String, MenuSale>> getSeasonSales() {
        return menuDataModel.getMenuSeasonOffersList();
    }

    public Observable<Match> getFirstMatch() {
        return menuDataModel.getFirstMatch();
    }

    /**
     * Match data is reset before the update for the new match is requested. Keep this order so
     * the reset never follows the new request.
     */
    public void updateMatchData(int matchId) {
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    /**
     * Starts a menu refresh and returns at once; the new data arrives on the menu streams, such as
     * the banner offers and menu options.
     */
    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    public void updateSpecialItems() {
        shopDataModel.updateSpecialItems();
    }

    public void updateSpecialBundles() {
        shopDataModel.updateSpecialBundles();
    }

    /**
     * Only sends the request; the reply arrives on getAnniversaryRewardResponse, which also
     * applies its side effects.
     */
    public void sendSpecialEventRewardRequest() {
        menuDataModel.sendSpecialEventRewardRequest();
    }

    /**
     * Ticks arrive at 15 s, 45 s, 75 s and so on; ticks a slow subscriber cannot take are
     * discarded, and delivery moves to the IO scheduler. Each tick maps to null, so the stream
     * only signals when time has passed, and this chain calls no data model.
     */
    public Observable<Boolean> suscribeToPeriodicUpdatesAlertsChat() {
        return Observable
                .interval(15, NEWSFEED_WEBSERVICE_PERIOD_SEC, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(Schedulers.io())
                .map(tick -> null);
    }

    public void checkForPendingTransactions() {
        shopDataModel.isRemainingPendingTransaction();
    }

    public Observable<SpecialEventRewardResponse> getAnniversaryRewardResponse() {
        // doOnNext runs before the subscriber sees each response, once for each subscription. On
        // success the user's gold is set to the amount the server reports and the anniversary
        // banner is cleared with null; a failed response passes through with no changes.
        return menuDataModel.getSpecialEventRewardResponse().doOnNext(specialEventRewardResponse -> {
            if (specialEventRewardResponse.isSuccessful()) {
                userDataModel.updateUserGold(specialEventRewardResponse.getCurrentGoldAmount());
                menuDataModel.setAnniversaryBanner(null);
            }
        });
    }

    /**
     * The value is true only when active offers exist and include a double skill offer; a null
     * offers object gives false.
     */
    public Observable<Boolean> getTrainingOfferRemainingTime() {
        return userDataModel.getUserActiveOffers()
            .onBackpressureDrop()
            .map(activeOffers -> activeOffers != null && activeOffers.hasDoubleSkillOffer());
    }

    public Observable<BetterPackResponse> getBetterPackResponse() {
        return menuDataModel.getBetterPackResponse();
    }

    /**
     * Starter pack purchase results come from the menu model; getStarterPack instead reads the
     * banner data.
     */
    public Observable<StarterPackResponse> getStarterPackResponse() {
        return menuDataModel.getStarterPackResponse();
    }

    public Observable<SeasonPackResponse> getSeasonPackResponse() {
        return menuDataModel.getSeasonPackResponse();
    }
    /**
     * The club logo arrives as a string from the menu data model.
     */
    public Observable<String> getUserClubLogo() {
        return menuDataModel.getClubLogo();
    }


    public Observable<UserLevel> getUserLevel() {
        return userDataModel.getUserLevel();
    }
    public Observable<StarterPack> getStarterPack() {
        // Like the other banner getters that use onBackpressureDrop, it loses banner updates the
        // subscriber cannot keep up with. Only the newest delivered update is mapped.
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getStarterPack());
    }
    public Observable<Offer100> get100GoldOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getGold100offer());
    }
    public Observable<Offer100> get100CashOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getCash100offer());
    }
    public Observable<Boolean> getChampionshipEvent() {
        // onBackpressureBuffer keeps every banner update queued, so a slow subscriber still gets
        // each championship flag in order.
        return menuDataModel.getMenuBannerOffers().onBackpressureBuffer().map(banners -> banners.isChampionshipEvent());
    }

    public Observable<Boolean> getAnniversarySpecialBundles() {
        return menuDataModel.getMenuBannerOffers().onBackpressureBuffer().map(banners -> banners.isSpecialBundles());
    }
    public Observable<Boolean> getSpecialBundle() {
        return menuDataModel.getMenuBannerOffers().onBackpressureBuffer().map(banners -> banners.isSpecialBundle());
    }
    public Observable<Boolean> hasSpringOffer() {
        // A null banners object maps to false and does not reach hasSpringOffer.
        return menuDataModel.getMenuBannerOffers().onBackpressureBuffer().map(banners -> banners != null && banners.hasSpringOffer());
    }
    /**
     * The triple offer uses the ChristmasOffer type but is read from the banners, unlike
     * getChristmasOffer.
     */
    public Observable<ChristmasOffer> getTripleOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureBuffer().map(banners -> banners.getTripleOffer());
    }
    public Observable<CupStartPopup> getCupStartPopup() {
        // Reads the menu popups stream, not the banners, and keeps every update queued.
        return menuDataModel.getMenuPopups().onBackpressureBuffer().map(popups -> popups.getCupStartPopup());
    }

    public Observable<NewSeasonPack> getNewSeasonPack() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getNewSeasonPack());
    }
    public Observable<ChristmasOffer> getChristmasOffer() {
        // Comes from its own stream in the menu data model, with no mapping from banners.
        return menuDataModel.getChristmasOffer().onBackpressureDrop();
    }

    public Observable<Boolean> hasNewSeasonOffer() {
        // Like the other has* getters below, it maps a null banners object to false.
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.hasNewSeasonOffer());
    }
    public Observable<Boolean> has100GoldOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.has100GoldOffer());
    }
    public Observable<Boolean> has100CashOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.has100CashOffer());
    }
    public Observable<Boolean> has200GoldOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.has200GoldOffer());
    }
    public Observable<Boolean> has200CashOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.has200CashOffer());
    }
    public Observable<Boolean> hasBlackFridayOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.hasBlackFridayOffer());
    }
    public Observable<Boolean> hasStarterPackOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.hasStarterPackOffer());
    }
    public Observable<Integer> getDoubleGoldOffer() {
        // The value is an Integer field of the banners, passed on as it is, with no null check on
        // banners.
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getDoubleGoldOffer());
    }
    public Observable<Integer> getSuperCupOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getSuperCupOffer());
    }
    public Observable<Integer> getIntSuperCupOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners.getIntSuperCupOffer());
    }
    public Observable<Boolean> hasStarTrainerOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.hasStarTrainerOffer());
    }
    public Observable<Boolean> hasAgentOffer() {
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.hasAgentOffer());
    }
    public Observable<Boolean> hasFriendlyMatchesOffer() {
        // The friendly matches offer maps to the banners' isFriendlyMatchEvent flag.
        return menuDataModel.getMenuBannerOffers().onBackpressureDrop().map(banners -> banners != null && banners.isFriendlyMatchEvent());
    }
    public Observable<List<AnniversaryOffer>> getAnniversaryOffer() {
        // The method reference passes on the whole anniversary offer list from each banner update.
        return menuDataModel.getMenuBannerOffers().onBackpressureBuffer().map(MenuBanners::getAnniversaryOfferList);
    }

    public Observable<SpecialItem> getSpecialItem() {
        // observeOn moves delivery to the Android main thread, so subscribers can update views
        // directly.
        return shopDataModel.getSpecialItem()
            .observeOn(AndroidSchedulers.mainThread());
    }

}
