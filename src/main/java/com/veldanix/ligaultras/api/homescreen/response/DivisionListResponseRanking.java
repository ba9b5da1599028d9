/*
 * Plain data holder for one club's row in a division ranking, mapped from snake_case JSON keys by
 * Gson. The @Expose marks on every field matter only to a Gson instance set to require them.
 * Besides identity and position, the row carries daily cash and gold, salary, training and sponsor
 * figures. Every field is boxed, so a missing key leaves null, and callers that unbox a value must
 * check it first.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DivisionListResponseRanking {

    /**
     * Kept apart from clubId below; each is read and written on its own.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("club_id")
    private Integer clubId;

    @Expose
    @SerializedName("fans")
    private Integer fans;

    @Expose
    @SerializedName("logo_url")
    private String logoUrl;

    @Expose
    @SerializedName("division")
    private Integer division;

    /**
     * clubName, name and fullName come from three distinct keys and are kept apart; none is
     * derived from another.
     */
    @Expose
    @SerializedName("club_name")
    private String clubName;

    @Expose
    @SerializedName("position")
    private Integer position;

    @Expose
    @SerializedName("country_id")
    private Integer countryId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    /**
     * Read from "required_fans_next_rank", so the field name drops part of the key.
     */
    @Expose
    @SerializedName("required_fans_next_rank")
    private Integer requiredFans;

    /**
     * A String, unlike the Integer position above, so it holds whatever text the server sends and
     * is not treated as a number here.
     */
    @Expose
    @SerializedName("division_position")
    private String divisionPosition;

    /**
     * The daily amounts, salary and training are stored as sent; nothing in this class combines or
     * checks them.
     */
    @Expose
    @SerializedName("daily_cash")
    private Integer dailyCash;

    @Expose
    @SerializedName("daily_gold")
    private Integer dailyGold;

    @Expose
    @SerializedName("salary")
    private Integer salary;

    @Expose
    @SerializedName("training")
    private Integer training;

    /**
     * The only Double field, and the only one with a getter but no setter, so code here cannot
     * change it after parsing.
     */
    @Expose
    @SerializedName("sponsor")
    private Double sponsor;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClubId() {
        return clubId;
    }

    public void setClubId(Integer clubId) {
        this.clubId = clubId;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Integer getDivision() {
        return division;
    }

    public void setDivision(Integer division) {
        this.division = division;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getRequiredFans() {
        return requiredFans;
    }

    public void setRequiredFans(Integer requiredFans) {
        this.requiredFans = requiredFans;
    }

    public String getDivisionPosition() {
        return divisionPosition;
    }

    public void setDivisionPosition(String divisionPosition) {
        this.divisionPosition = divisionPosition;
    }

    public Integer getDailyCash() {
        return dailyCash;
    }

    public void setDailyCash(Integer dailyCash) {
        this.dailyCash = dailyCash;
    }

    public Integer getDailyGold() {
        return dailyGold;
    }

    public void setDailyGold(Integer dailyGold) {
        this.dailyGold = dailyGold;
    }

    public Integer getSalary() {
        return salary;
    }

    public void setSalary(Integer salary) {
        this.salary = salary;
    }

    public Integer getTraining() {
        return training;
    }

    public void setTraining(Integer training) {
        this.training = training;
    }

    public Double getSponsor() {
        return sponsor;
    }
}
