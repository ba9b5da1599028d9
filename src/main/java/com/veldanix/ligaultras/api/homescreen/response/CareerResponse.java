/*
 * Gson-mapped career data covering user info, player and club stats, per-season club lists,
 * achievements and trophies. One lazily built list mixes section headers and content items in
 * display order. The season section is always present, while the achievement and trophy sections
 * appear only when their source lists are non-null.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Achievements;
import com.veldanix.ligaultras.api.homescreen.model.CareerAchievement;
import com.veldanix.ligaultras.api.homescreen.model.CareerClub;
import com.veldanix.ligaultras.api.homescreen.model.CareerClubStats;
import com.veldanix.ligaultras.api.homescreen.model.CareerHeader;
import com.veldanix.ligaultras.api.homescreen.model.CareerItem;
import com.veldanix.ligaultras.api.homescreen.model.CareerPlayerStats;
import com.veldanix.ligaultras.api.homescreen.model.CareerSeason;
import com.veldanix.ligaultras.api.homescreen.model.CareerTrophies;
import com.veldanix.ligaultras.api.homescreen.model.Trophies;
import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.homescreen.model.User;
import com.veldanix.ligaultras.api.shop.model.BootUpgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CareerResponse extends BaseResponse {

    /**
     * Label strings passed to CareerHeader to mark where each section of the career item list
     * starts.
     */
    public static final String CAREER_HEADER_ACHIEVEMENT = "achievement header";
    public static final String CAREER_HEADER_SEASON = "season header";
    public static final String CAREER_HEADER_TROPHY = "trophy header";

    @SerializedName("user")
    private User userInfo;
    @SerializedName("user_manager")
    private boolean isUserManager;
    @SerializedName("player")
    private CareerPlayerStats careerPlayerStats;
    @SerializedName("club")
    private CareerClubStats careerClubStats;
    /**
     * Keyed by season name; each value lists the clubs for that season.
     */
    @Expose
    @SerializedName("user_stats")
    private Map<String, List<CareerClub>> seasonMap;
    /**
     * The JSON "user_country_flag" value is exposed as the country ISO string.
     */
    @SerializedName("user_country_flag")
    private String userCountryIso;
    @SerializedName("boot")
    private BootUpgrade userBoot;

    @SerializedName("all_achievements")
    private List<Achievements> achievementsList;

    @SerializedName("all_trophies")
    private List<Trophies> allTrophyList;
    @SerializedName("uncollected_achievements")
    private List<UncollectedAchievement> uncollectedAchievementList;

    /**
     * Cache for getCareerItemList; it stays null until the first call.
     */
    private List<CareerItem> careerItemList;

    public User getUserInfo() {
        return userInfo;
    }

    public boolean isUserManager() {
        return isUserManager;
    }

    public CareerPlayerStats getCareerPlayerStats() {
        return careerPlayerStats;
    }

    public CareerClubStats getCareerClubStats() {
        return careerClubStats;
    }

    /**
     * Builds the list once. Example: with no achievements, two seasons and a trophy list, the
     * result is [season header, season, season, trophy header, trophies], five items in all.
     */
    public List<CareerItem> getCareerItemList() {
        if (careerItemList == null) {
            careerItemList = new ArrayList<>();
            if (achievementsList != null) {
                careerItemList.add(new CareerHeader(CAREER_HEADER_ACHIEVEMENT));
                careerItemList.add(new CareerAchievement(achievementsList));
            }

            // The season header is added even when seasonMap is null, so the list never comes back
            // empty.
            careerItemList.add(new CareerHeader(CAREER_HEADER_SEASON));
            careerItemList.addAll(prepareSeasonListFromMap(seasonMap));

            if (allTrophyList != null)
            {
                careerItemList.add(new CareerHeader(CAREER_HEADER_TROPHY));
                careerItemList.add(new CareerTrophies(allTrophyList));
            }


        }
        return careerItemList;
    }

    /**
     * Creates one CareerSeason per map key without sorting, so seasons follow the map's iteration
     * order; a null map gives an empty list.
     */
    private List<CareerItem> prepareSeasonListFromMap(Map<String, List<CareerClub>> seasonMap) {
        List<CareerItem> careerSeasonList = new ArrayList<>();
        if (seasonMap == null) return careerSeasonList;

        for (String season : seasonMap.keySet()) {
            CareerSeason careerSeason = new CareerSeason(
                    seasonMap.get(season),
                    season
            );
            careerSeasonList.add(careerSeason);
        }

        return careerSeasonList;
    }

    public String getUserCountryIso() {
        return userCountryIso;
    }

    public BootUpgrade getUserBoot() {
        return userBoot;
    }

    /**
     * Returned as deserialized, so it can be null when the field is absent.
     */
    public List<UncollectedAchievement> getUncollectedAchievements()
    {
        return uncollectedAchievementList;
    }

}
