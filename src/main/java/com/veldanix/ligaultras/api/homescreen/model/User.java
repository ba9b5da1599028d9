/*
 * Holds a user's profile, balances and club details as parsed from JSON. The getters hand out the
 * nested UserLevel and UserEnergy objects themselves, so their update methods change this User's
 * data in place.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class User {

    private int id;

    @SerializedName("username")
    private String userName;

    @SerializedName("country_id")
    private int countryId;

    @SerializedName("club_id")
    private int clubId;

    @SerializedName("player_id")
    private int playerId;

    @SerializedName("avatar_url")
    private String userAvatarUrl;

    /**
     * Boxed Long, so either influence value is null when absent from the JSON, and unboxing it
     * needs a null check.
     */
    @SerializedName("total_influence")
    private Long totalInfluence;

    @SerializedName("national_influence")
    private Long nationalInfluence;

    /**
     * The JSON key "sold" is read into cash.
     */
    @SerializedName("sold")
    private int cash;

    @SerializedName("gold")
    private int gold;

    @SerializedName("lang")
    private String language;

    @SerializedName("daily_reward")
    private boolean hasDailyReward;

    @SerializedName("daily_gold_reward")
    private boolean dailyGoldReward;

    @SerializedName("daily_cash_reward")
    private boolean dailyCashReward;

    @SerializedName("club_logo")
    private String clubLogoUrl;

    @SerializedName("club_name")
    private String clubName;

    @SerializedName("has_agent")
    private boolean hasAgent;

    @SerializedName("active_offers")
    private ActiveOffers activeOffers;

    @SerializedName("alerts")
    private Alerts alerts;

    @SerializedName("level")
    private UserLevel userLevel;

    @SerializedName("energy")
    private UserEnergy userEnergy;

    @SerializedName("national_manager")
    private int nationalManager;

    @SerializedName("role")
    private String role;

    /**
     * Sets sixteen of the twenty-three fields. dailyGoldReward, dailyCashReward, clubLogoUrl,
     * clubName, hasAgent, nationalManager and role keep Java defaults (false, null or 0) unless
     * filled from JSON. An instance built here therefore has no club name or role, and
     * isNationalManager returns false.
     */
    public User(int id, String userName, int countryId, int clubId, int playerId, String userAvatarUrl, Long totalInfluence,
                Long nationalInfluence, int cash, int gold, String language, boolean hasDailyReward, ActiveOffers activeOffers,
                Alerts alerts, UserLevel userLevel, UserEnergy userEnergy) {
        this.id = id;
        this.userName = userName;
        this.countryId = countryId;
        this.clubId = clubId;
        this.playerId = playerId;
        this.userAvatarUrl = userAvatarUrl;
        this.totalInfluence = totalInfluence;
        this.nationalInfluence = nationalInfluence;
        this.cash = cash;
        this.gold = gold;
        this.language = language;
        this.hasDailyReward = hasDailyReward;
        this.activeOffers = activeOffers;
        this.alerts = alerts;
        this.userLevel = userLevel;
        this.userEnergy = userEnergy;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getClubId() {
        return clubId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public Long getTotalInfluence() {
        return totalInfluence;
    }

    public Long getNationalInfluence() {
        return nationalInfluence;
    }

    public int getCash() {
        return cash;
    }

    public int getGold() {
        return gold;
    }

    public String getLanguage() {
        return language;
    }

    public boolean hasDailyReward() {
        return hasDailyReward;
    }

    public ActiveOffers getActiveOffers() {
        return activeOffers;
    }

    public Alerts getAlerts() {
        return alerts;
    }

    /**
     * Returns the stored instance, so calling updateUserLevel on the result changes the level data
     * this User reports.
     */
    public UserLevel getUserLevel() {
        return userLevel;
    }

    /**
     * Returns the stored instance, so the energy update methods called on the result change what
     * this User reports.
     */
    public UserEnergy getUserEnergy() { return userEnergy; }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public boolean hasDailyGoldReward() {
        return dailyGoldReward;
    }

    public boolean hasDailyCashReward() {
        return dailyCashReward;
    }

    /**
     * Null becomes an empty string so callers can use the result directly; the other string
     * getters return null as stored.
     */
    public String getClubLogoUrl() {
        return clubLogoUrl == null ? "" : clubLogoUrl;
    }

    public String getClubName() {
        return clubName;
    }

    public String getRole() {
        return role;
    }

    /**
     * Stored as an int flag, where any non-zero value, not only 1, counts as true.
     */
    public boolean isNationalManager() {
        return nationalManager != 0;
    }

    /**
     * Reflects the JSON key has_agent.
     */
    public boolean isAgentActive() {
        return hasAgent;
    }
}
