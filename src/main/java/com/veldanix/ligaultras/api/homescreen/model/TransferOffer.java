/*
 * Carries one club's transfer offer as parsed from JSON, plus a local inactive flag that callers
 * set after construction.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class TransferOffer {

    /**
     * The id and salary fields are boxed Integers, so a missing value stays null, and callers that
     * unbox them must check for null first.
     */
    @SerializedName("club_id")
    private Integer clubId;

    @SerializedName("club_name")
    private String clubName;

    @SerializedName("logo_url")
    private String clubLogoUrl;

    @SerializedName("new_match_salary")
    private Integer clubMatchSalary;

    /**
     * Not set by the constructor; it starts false and changes only through setClubInactive.
     */
    private boolean isClubInactive = false;

    public TransferOffer(Integer clubId, String clubName, String clubLogoUrl, Integer clubMatchSalary) {
        this.clubId = clubId;
        this.clubName = clubName;
        this.clubLogoUrl = clubLogoUrl;
        this.clubMatchSalary = clubMatchSalary;
    }

    public Integer getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public String getClubLogoUrl() {
        return clubLogoUrl;
    }

    public Integer getClubMatchSalary() {
        return clubMatchSalary;
    }

    public boolean isClubInactive() {
        return isClubInactive;
    }

    public void setClubInactive(boolean clubInactive) {
        isClubInactive = clubInactive;
    }
}
