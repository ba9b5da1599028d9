/*
 * Plain data holder for one club in a top-division list, filled by Gson from snake_case keys and
 * exposed through a getter and setter for every field. All fields are boxed, so any key the server
 * omits reads back as null.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DivisionListResponseTop {

    /**
     * id and clubId come from the separate keys "id" and "club_id" and are not tied to each other
     * here.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Mapped from "name", not "club_name", so getClubName returns the JSON "name" value here,
     * unlike in DivisionListResponseRanking.
     */
    @Expose
    @SerializedName("name")
    private String clubName;

    @Expose
    @SerializedName("stars")
    private Integer stars;

    @Expose
    @SerializedName("logo_url")
    private String logoUrl;

    /**
     * Kept as the raw string from "iso_code", alongside the numeric countryId below.
     */
    @Expose
    @SerializedName("iso_code")
    private String isoCode;

    @Expose
    @SerializedName("country_id")
    private Integer countryId;

    @Expose
    @SerializedName("division")
    private Integer division;

    /**
     * The only Long field, so it can hold totals beyond the int range of the other numbers.
     */
    @Expose
    @SerializedName("total_influence")
    private Long totalInfluence;

    @Expose
    @SerializedName("club_id")
    private Integer clubId;

    @Expose
    @SerializedName("fans")
    private Integer fans;

    @Expose
    @SerializedName("position")
    private Integer position;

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

    public Long getTotalInfluence() {
        return totalInfluence;
    }

    public void setTotalInfluence(Long totalInfluence) {
        this.totalInfluence = totalInfluence;
    }

    public Integer getStars() {
        return stars;
    }

    public void setStars(Integer stars) {
        this.stars = stars;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }
}
