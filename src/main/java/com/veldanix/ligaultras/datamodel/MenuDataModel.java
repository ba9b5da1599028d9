/*
 * Holds the home menu state as RxJava subjects. Each request method calls HomeScreenApiService on
 * the io scheduler. On a successful response it pushes each part of the payload into its own
 * subject, while failures the server reports go to one shared error subject. Screens subscribe
 * through the getters. Behavior subjects replay their latest value to late subscribers, so menu
 * options, offers and banners reach a screen that subscribes after the data arrived. Publish
 * subjects such as popups, kick reasons and errors reach only subscribers already present.
 * initializeMenu sends nothing once a config response has succeeded, and every request reads the
 * access token current at call time.
 */
package com.veldanix.ligaultras.datamodel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.BannerOffer;
import com.veldanix.ligaultras.api.homescreen.model.ChristmasOffer;
import com.veldanix.ligaultras.api.homescreen.model.DivisionInfo;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MenuBanners;
import com.veldanix.ligaultras.api.homescreen.model.MenuConfig;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.model.MenuPopups;
import com.veldanix.ligaultras.api.homescreen.model.MenuSale;
import com.veldanix.ligaultras.api.homescreen.model.TripleOfferPacks;
import com.veldanix.ligaultras.api.homescreen.request.Remove3xOfferPopupRequest;
import com.veldanix.ligaultras.api.homescreen.request.SpecialEventRewardRequest;
import com.veldanix.ligaultras.api.homescreen.response.BetterPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SeasonPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SpecialEventRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.StarterPackResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.error.LigaUltrasError;
import com.veldanix.ligaultras.utils.Helper;

import java.util.Map;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MenuDataModel implements IMenuDataModel {
    int count = 0;
    private final HomeScreenApiService homeScreenApiService;
    /**
     * Set true by a successful menu config response or by setMenuDataInitialised; initializeMenu
     * skips its fetch while it is true.
     */
    private boolean isMenuInitialized;
    /**
     * Wall-clock milliseconds of the last successful menu config response; stays 0 until one
     * arrives.
     */
    private long lastUpdateSystemTime;
    /**
     * Read each time a request is built, so updateAccessToken affects only requests made
     * afterwards.
     */
    private String accessToken;
    /**
     * Behavior subjects keep their last value and hand it to each new subscriber, so a screen that
     * subscribes after a response still gets that data.
     */
    private BehaviorSubject<Map<String, MenuOption>> menuOptionMapSubject = BehaviorSubject.create();
    private BehaviorSubject<Map<String, Long>> menuOffersSubject = BehaviorSubject.create();
    private BehaviorSubject<Map<String, MenuSale>> menuSeasonOffersSubject = BehaviorSubject.create();
    private BehaviorSubject<Match> firstMatchSubject = BehaviorSubject.create();
    private BehaviorSubject<BetterPackResponse> betterPackResponseSubject = BehaviorSubject.create();
    private BehaviorSubject<StarterPackResponse> starterPackResponseSubject = BehaviorSubject.create();
    private BehaviorSubject<SeasonPackResponse> seasonPackResponseSubject = BehaviorSubject.create();
    private BehaviorSubject<BannerOffer> anniversaryBannerSubject = BehaviorSubject.create();
    private BehaviorSubject<ChristmasOffer> christmasBannerSubject = BehaviorSubject.create();
    private BehaviorSubject<String> clubLogo = BehaviorSubject.create();
    /**
     * Publish subjects emit only to subscribers present at the moment of onNext; nothing is
     * replayed to later subscribers.
     */
    private PublishSubject<SpecialEventRewardResponse> specialEventRewardSubject = PublishSubject.create();
    private BehaviorSubject<MenuBanners> menuBannerOffersSubject = BehaviorSubject.create();
    private PublishSubject<MenuPopups> menuPopupsSubject = PublishSubject.create();
    /**
     * Fed by most of the request methods, whose callbacks run on io threads, so several may push
     * here at once; that is why getError serializes it.
     */
    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();
    private PublishSubject<LigaUltrasError> kickedReasonSubject = PublishSubject.create();
    private PublishSubject<BaseResponse> removePopupCacheSubject = PublishSubject.create();
    private BehaviorSubject<TripleOfferPacks> tripleOfferPackSubject = BehaviorSubject.create();
    /**
     * Receives the Christmas offer of every config response that carries banners, even when that
     * offer is null, whereas christmasBannerSubject only ever gets non-null offers.
     */
    private PublishSubject<ChristmasOffer> christmasOfferSubject = PublishSubject.create();
    private Context context;

    /**
     * The flag starts false so the first initializeMenu call performs a fetch.
     */
    public MenuDataModel(HomeScreenApiService homeScreenApiService, String accessToken, Context context) {
        this.context = context;
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isMenuInitialized = false;
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void initializeMenu() {
        // Once a config response has succeeded, repeated calls send no new requests until
        // setMenuDataInitialised(false) clears the flag.
        if (isMenuInitialized) {
            return;
        }
        try {
            updateMenu();
        } catch (Error e) {
            Bundle params = new Bundle();
            String eventName = "Error_MenuDataModel_" + e.getMessage();
            BaseActivity.mFirebaseAnalytics.logEvent(eventName, params);
        }

    }

    /**
     * Refreshes the same menu subjects as updateMenu from a single config request. It leaves
     * session division info, Helper state and popups untouched and does not request the better or
     * season packs.
     */
    @Override
    public void updateMenuForAlerts() {
        // No request is sent when the token is empty.
        if (!accessToken.equals("")) {
            homeScreenApiService.getMenuConfig(accessToken).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<MenuConfig>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.d("MenuDataModel", e.toString());
                }

                @Override
                public void onNext(MenuConfig menuConfig) {
                    // Server-side failures arrive as onNext with isSuccessful false and are routed
                    // to errorSubject; transport failures reach only onError and are logged.
                    if (menuConfig.isSuccessful()) {
                        isMenuInitialized = true;
                        lastUpdateSystemTime = System.currentTimeMillis();
                        menuOptionMapSubject.onNext(menuConfig.getMenuOptionMap());
                        menuOffersSubject.onNext(menuConfig.getMenuOffers());
                        menuSeasonOffersSubject.onNext(menuConfig.getSeasonSales());
                        tripleOfferPackSubject.onNext(menuConfig.getTripleOfferPacks());
                        firstMatchSubject.onNext(menuConfig.getFirstMatch());
                        if (menuConfig.getMenuBanners() != null) {
                            menuBannerOffersSubject.onNext(menuConfig.getMenuBanners());
                            // Emitted before the null check, so subscribers of getChristmasOffer
                            // also receive null when the banners hold no offer.
                            christmasOfferSubject.onNext(menuConfig.getMenuBanners().getChristmasOffer());
                            if (menuConfig.getMenuBanners().getChristmasOffer() != null) {
                                setChristmasBanner(menuConfig.getMenuBanners().getChristmasOffer());
                            }
                        }
                        clubLogo.onNext(menuConfig.getClubLogo());
                        if (menuConfig.getKickedReason() != null) {
                            // The kick reason is wrapped as a KICKED_PLAYER error on its own
                            // subject, separate from errorSubject.
                            kickedReasonSubject.onNext(new LigaUltrasError(menuConfig.getKickedReason(), LigaUltrasError.Type.KICKED_PLAYER.getTypeStr(), 0));
                        }
                    } else {
                        errorSubject.onNext(new LigaUltrasError(menuConfig.getErrorMessage(), menuConfig.getErrorType(), 0));
                    }

                }
            });
        }

    }

    /**
     * Asks the server to drop the cached popup identified by popupKey. Success goes to
     * removePopupCacheSubject, the same subject hideTripleOfferPopup uses, so subscribers cannot
     * tell the two apart by subject alone.
     */
    @Override
    public void remove3xOfferPopupCache(String popupKey) {

        homeScreenApiService.remove3xOfferPopupCache(new Remove3xOfferPopupRequest(accessToken, popupKey)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MenuDataModel", e.toString());
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccessful()) {
                    removePopupCacheSubject.onNext(response);
                } else {
                    errorSubject.onNext(new LigaUltrasError(response.getErrorMessage(), response.getErrorType(), 0));
                }

            }
        });
    }

    /**
     * Same flow as remove3xOfferPopupCache, but the request carries only the access token.
     */
    @Override
    public void hideTripleOfferPopup() {

        homeScreenApiService.hideTripleOfferPopup(accessToken).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MenuDataModel", e.toString());
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccessful()) {
                    removePopupCacheSubject.onNext(response);
                } else {
                    errorSubject.onNext(new LigaUltrasError(response.getErrorMessage(), response.getErrorType(), 0));
                }
            }
        });
    }

    /**
     * Sends three independent requests at once: menu config, better pack and season pack. They may
     * complete in any order, so different subjects can hold values from different moments, and a
     * failure of one does not stop the others.
     */
    @Override
    public void updateMenu() {
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

        homeScreenApiService.getMenuConfig(accessToken).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<MenuConfig>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MenuDataModel", e.toString());
            }

            @Override
            public void onNext(MenuConfig menuResponse) {
                // Fields are pushed into their subjects in this order on the same callback thread,
                // so menu options are emitted before offers, and the first match before banners.
                if (menuResponse.isSuccessful()) {
                    isMenuInitialized = true;
                    lastUpdateSystemTime = System.currentTimeMillis();
                    menuOptionMapSubject.onNext(menuResponse.getMenuOptionMap());
                    menuOffersSubject.onNext(menuResponse.getMenuOffers());
                    menuSeasonOffersSubject.onNext(menuResponse.getSeasonSales());
                    tripleOfferPackSubject.onNext(menuResponse.getTripleOfferPacks());
                    firstMatchSubject.onNext(menuResponse.getFirstMatch());
                    if (menuResponse.getMenuBanners() != null) {
                        menuBannerOffersSubject.onNext(menuResponse.getMenuBanners());
                        christmasOfferSubject.onNext(menuResponse.getMenuBanners().getChristmasOffer());
                        if (menuResponse.getMenuBanners().getChristmasOffer() != null) {
                            setChristmasBanner(menuResponse.getMenuBanners().getChristmasOffer());
                        }

                    }
                    // Helper receives the logo URL before clubLogo emits it, so a subscriber
                    // reacting to clubLogo finds Helper already updated.
                    Helper.setUserClubUrl(menuResponse.getClubLogo());
                    // Division info is written to the session only when none exists yet. The
                    // current division in Helper is overwritten on every successful response
                    // that carries popups.
                    if (menuResponse.getMenuPopups() != null && SessionManager.getInstance(context).getDivisionInfo() == null) {
                        SessionManager.getInstance(context).setDivisionInfo(new DivisionInfo(menuResponse.getMenuPopups().getDivisionChangePopup().getDivision(), menuResponse.getMenuPopups().getDivisionChangePopup().getBenefits().getDailyGold(), menuResponse.getMenuPopups().getDivisionChangePopup().getBenefits().getDailyCash(), menuResponse.getMenuPopups().getDivisionChangePopup().getBenefits().getSalary(), menuResponse.getMenuPopups().getDivisionChangePopup().getBenefits().getTraining(), menuResponse.getMenuPopups().getDivisionChangePopup().getBenefits().getSponsor()));
                    }
                    if (menuResponse.getMenuPopups() != null) {
                        Helper.setCurrent_division(menuResponse.getMenuPopups().getDivisionChangePopup().getDivision());
                    }
                    clubLogo.onNext(menuResponse.getClubLogo());
                    if (menuResponse.getKickedReason() != null) {
                        kickedReasonSubject.onNext(new LigaUltrasError(menuResponse.getKickedReason(), LigaUltrasError.Type.KICKED_PLAYER.getTypeStr(), 0));
                    }
                    // Popups are emitted last, after the session division info and Helper's
                    // current division have been written, so popup handlers read the updated
                    // division.
                    if (menuResponse.getMenuPopups() != null) {
                        menuPopupsSubject.onNext(menuResponse.getMenuPopups());
                    }

                } else {
                    errorSubject.onNext(new LigaUltrasError(menuResponse.getErrorMessage(), menuResponse.getErrorType(), 0));
                }
            }
        });
        // Better pack results go only to betterPackResponseSubject, which replays the last
        // successful response to new subscribers.
        homeScreenApiService.getMenuBetterPack(accessToken).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<BetterPackResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MenuDataModel", e.toString());
            }

            @Override
            public void onNext(BetterPackResponse betterPackResponse) {
                if (betterPackResponse.isSuccessful()) {
                    betterPackResponseSubject.onNext(betterPackResponse);
                } else {
                    errorSubject.onNext(new LigaUltrasError(betterPackResponse.getErrorMessage(), betterPackResponse.getErrorType(), 0));
                }
            }
        });

        // Season pack results feed seasonPackResponseSubject the same way; errors share
        // errorSubject with the other requests.
        homeScreenApiService.getMenuSeasonPack(accessToken).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<SeasonPackResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("MenuDataModel", e.toString());
            }

            @Override
            public void onNext(SeasonPackResponse seasonPackResponse) {
                if (seasonPackResponse.isSuccessful()) {
                    seasonPackResponseSubject.onNext(seasonPackResponse);
                } else {
                    errorSubject.onNext(new LigaUltrasError(seasonPackResponse.getErrorMessage(), seasonPackResponse.getErrorType(), 0));
                }
            }
        });
    }

    @Override
    public Observable<Map<String, MenuOption>> getMenuOptionMap() {
        // Every getter wraps its subject with onBackpressureBuffer, so a slow subscriber gets
        // queued values instead of a backpressure error. Each call returns a new wrapper over the
        // same subject.
        return menuOptionMapSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<SpecialEventRewardResponse> getSpecialEventRewardResponse() {
        return specialEventRewardSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Map<String, Long>> getMenuOffersList() {
        return menuOffersSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Map<String, MenuSale>> getMenuSeasonOffersList() {
        return menuSeasonOffersSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Match> getFirstMatch() {
        return firstMatchSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<MenuBanners> getMenuBannerOffers() {
        return menuBannerOffersSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ChristmasOffer> getChristmasOffer() {
        // Can emit null; see christmasOfferSubject.
        return christmasOfferSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<MenuPopups> getMenuPopups() {
        // Popups are not replayed, so a screen must subscribe before updateMenu's config response
        // arrives to see them.
        return menuPopupsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<TripleOfferPacks> getTripleOfferPack() {
        return tripleOfferPackSubject.onBackpressureBuffer();
    }

    /**
     * Passing false makes the next initializeMenu call fetch again; passing true suppresses that
     * fetch even if no data has arrived.
     */
    @Override
    public void setMenuDataInitialised(boolean isMenuDataInitialised) {
        isMenuInitialized = isMenuDataInitialised;
    }

    @Override
    public void setChristmasBanner(ChristmasOffer christmasOffer) {
        // Also called from both config handlers with each non-null Christmas offer.
        christmasBannerSubject.onNext(christmasOffer);
    }

    @Override
    public Observable<ChristmasOffer> getChristmasBanner() {
        return christmasBannerSubject.onBackpressureBuffer();
    }

    @Override
    public void setAnniversaryBanner(BannerOffer bannerOffer) {
        anniversaryBannerSubject.onNext(bannerOffer);
    }

    @Override
    public void sendSpecialEventRewardRequest() {
        homeScreenApiService.sendSpecialEventRewardRequest(new SpecialEventRewardRequest(accessToken)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).onBackpressureDrop().subscribe(new Subscriber<SpecialEventRewardResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SpecialEventRewardResponse specialEventRewardResponse) {
                if (specialEventRewardResponse.isSuccessful()) {
                    specialEventRewardSubject.onNext(specialEventRewardResponse);
                } else {
                    errorSubject.onNext(new LigaUltrasError(specialEventRewardResponse.getErrorMessage(), specialEventRewardResponse.getErrorType(), 0));
                }

            }
        });
    }


    @Override
    public long getLastUpdateSystemTime() {
        // Returns 0 until the first successful menu config response.
        return lastUpdateSystemTime;
    }

    @Override
    public Observable<BetterPackResponse> getBetterPackResponse() {
        return betterPackResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BannerOffer> getAnniversaryBanner() {
        return anniversaryBannerSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<StarterPackResponse> getStarterPackResponse() {
        return starterPackResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<SeasonPackResponse> getSeasonPackResponse() {
        return seasonPackResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<String> getClubLogo() {
        return clubLogo.onBackpressureBuffer();
    }

    @Override
    public Observable<LigaUltrasError> getKickedReason() {
        // Kick reasons are published without replay, so only subscribers present when the config
        // response arrives see them.
        return kickedReasonSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BaseResponse> getRemovePopupCacheResponse() {
        return removePopupCacheSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<LigaUltrasError> getError() {
        // serialize keeps concurrent onNext calls from several io callback threads from
        // overlapping before they reach subscribers.
        return errorSubject.serialize().onBackpressureBuffer();
    }


}
