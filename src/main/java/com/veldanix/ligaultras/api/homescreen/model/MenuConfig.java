/*
 * Top-level response for the home menu, parsed from JSON into nested banner, popup, option, offer
 * and sale objects plus the club's first match. Success depends only on whether the error message
 * inherited from BaseResponse is null. The option, offer and sale maps are keyed by names the
 * server chooses, so callers look entries up by name and must handle a missing key.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

import java.util.Map;

public class MenuConfig extends BaseResponse {


    @SerializedName("menu_popups")
    private MenuPopups menuPopups;

    @SerializedName("menu_options")
    private Map<String, MenuOption> menuOptionMap;

    @SerializedName("menu_banners")
    private MenuBanners menuBanners;

    /**
     * menu_offers maps a name to a bare Long, while menu_sales maps a name to a MenuSale that
     * carries its own time_left and title.
     */
    @SerializedName("menu_offers")
    private Map<String, Long> menuOffers;
    @SerializedName("menu_sales")
    private Map<String, MenuSale> seasonSales;
    @SerializedName("first_match")
    private Match firstMatch;
    @SerializedName("club_logo")
    private String clubLogo;

    @SerializedName("banner_offers")
    private BannerOffer bannerOffers;

    @SerializedName("kicked_reason")
    private String kickedReason;
    @SerializedName("tripleOfferPacks")
    private TripleOfferPacks tripleOfferPacks;
    
    @SerializedName("division")
    private int division;

    /**
     * Leaves menuPopups, menuBanners, bannerOffers and division unset, so their getters return
     * null on objects built this way.
     */
    public MenuConfig(Map<String, MenuOption> menuOptionMap, Map<String, Long> menuOfferMap, Map<String, MenuSale> seasonSaleMap,
                      Match firstMatch, String clubLogo, String kickedReason, TripleOfferPacks tripleOfferPacks) {
        this.menuOptionMap = menuOptionMap;
        this.menuOffers = menuOfferMap;
        this.seasonSales = seasonSaleMap;
        this.firstMatch = firstMatch;
        this.clubLogo = clubLogo;
        this.kickedReason = kickedReason;
        this.tripleOfferPacks = tripleOfferPacks;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public Map<String, MenuOption> getMenuOptionMap() {
        return menuOptionMap;
    }

    public Map<String, Long> getMenuOffers() {
        return menuOffers;
    }

    public Match getFirstMatch() {
        return firstMatch;
    }

    public Map<String, MenuSale> getSeasonSales() {
        return seasonSales;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public BannerOffer getBannerOffers() {
        return bannerOffers;
    }

    public MenuBanners getMenuBanners() {
        return menuBanners;
    }

    public MenuPopups getMenuPopups() {
        return menuPopups;
    }

    public String getKickedReason() {
        return kickedReason;
    }

    public TripleOfferPacks getTripleOfferPacks() {
        return tripleOfferPacks;
    }
}
