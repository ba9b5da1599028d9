/*
 * Has the same fields and JSON keys as ChooseClubResponse: countries, clubs, the server-picked
 * country id and the user's club id. Success means there is no error message.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.api.loginregister.model.Country;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class RegisterClubResponse extends BaseResponse {
    @SerializedName("countries")
    private List<Country> countryList;
    /**
     * An absent user_country key leaves this int at 0.
     */
    @SerializedName("user_country")
    private int autoSelectedCountryId;
    @SerializedName("clubs")
    private List<Club> clubList;
    /**
     * This id is held as a String while Club ids are ints, so convert it before comparing it with
     * Club.getId().
     */
    @SerializedName("user_club")
    private String userClubId;

    public RegisterClubResponse(List<Country> countryList, int autoSelectedCountryId, List<Club> clubList, String userClubId) {
        this.countryList = countryList;
        this.autoSelectedCountryId = autoSelectedCountryId;
        this.clubList = clubList;
        this.userClubId = userClubId;
    }

    /**
     * Only a null error message decides success; the lists and ids play no part in it.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public List<Country> getCountryList() {
        return countryList;
    }

    public int getAutoSelectedCountryId() {
        return autoSelectedCountryId;
    }

    public List<Club> getClubList() {
        return clubList;
    }

    public String getUserClubId() {
        return userClubId;
    }
}
