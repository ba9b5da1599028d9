/*
 * Declares the home-menu data source as RxJava Observables of menu options, offers, packs, popups,
 * banners, the first match and errors. Alongside them sit void calls such as initializeMenu,
 * updateMenu, sendSpecialEventRewardRequest and remove3xOfferPopupCache, which return nothing, so
 * their outcomes can reach callers only through those streams. The Christmas and anniversary
 * banners can also be pushed in through setters. getLastUpdateSystemTime is the one member that
 * hands back a plain value rather than a stream.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.BannerOffer;
import com.veldanix.ligaultras.api.homescreen.model.ChristmasOffer;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.MenuBanners;
import com.veldanix.ligaultras.api.homescreen.model.MenuOption;
import com.veldanix.ligaultras.api.homescreen.model.MenuPopups;
import com.veldanix.ligaultras.api.homescreen.model.MenuSale;
import com.veldanix.ligaultras.api.homescreen.model.TripleOfferPacks;
import com.veldanix.ligaultras.api.homescreen.response.BetterPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SeasonPackResponse;
import com.veldanix.ligaultras.api.homescreen.response.SpecialEventRewardResponse;
import com.veldanix.ligaultras.api.homescreen.response.StarterPackResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.Map;

import rx.Observable;

@SuppressWarnings("ALL")
public interface IMenuDataModel {
    /**
     * Options come as one map keyed by string, so looking up a key the map lacks yields null from
     * Map.get rather than a default option.
     */
    Observable<Map<String, MenuOption>> getMenuOptionMap();

    Observable<Map<String, Long>> getMenuOffersList();

    Observable<Map<String, MenuSale>> getMenuSeasonOffersList();

    Observable<String> getClubLogo();

    Observable<Match> getFirstMatch();

    /**
     * Shares the LigaUltrasError type with getKickedReason below, so a subscriber tells the two
     * kinds apart only by which stream it listens to.
     */
    Observable<LigaUltrasError> getError();

    Observable<ChristmasOffer> getChristmasOffer();

    Observable<TripleOfferPacks> getTripleOfferPack();

    Observable<BetterPackResponse> getBetterPackResponse();

    Observable<StarterPackResponse> getStarterPackResponse();

    Observable<SeasonPackResponse> getSeasonPackResponse();

    /**
     * Carries the BaseResponse for the void remove3xOfferPopupCache call, whose result has no
     * other way out of this interface.
     */
    Observable<BaseResponse> getRemovePopupCacheResponse();

    Observable<SpecialEventRewardResponse> getSpecialEventRewardResponse();

    void sendSpecialEventRewardRequest();

    Observable<MenuPopups> getMenuPopups();


    Observable<ChristmasOffer> getChristmasBanner();
    /**
     * Returns the anniversary banner for the home page
     *
     * @return anniversary banner
     */
    Observable<BannerOffer> getAnniversaryBanner();
    void setChristmasBanner(final ChristmasOffer mChristmasBanner);

    void setAnniversaryBanner(final BannerOffer mAnniversaryBanner);

    void setMenuDataInitialised(boolean initialised);

    void updateAccessToken(String accessToken);

    void updateMenu();

    long getLastUpdateSystemTime();

    void initializeMenu();

    void updateMenuForAlerts();

    void remove3xOfferPopupCache(String popupId);

    void hideTripleOfferPopup();

    Observable<MenuBanners> getMenuBannerOffers();

    Observable<LigaUltrasError> getKickedReason();
}
