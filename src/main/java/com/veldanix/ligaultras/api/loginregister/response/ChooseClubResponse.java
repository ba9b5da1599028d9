/*
 * Decoded reply listing countries and clubs, the country id the server picked for the user and the
 * user's club id. Success is judged only by whether an error message is present.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.api.loginregister.model.Country;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class ChooseClubResponse extends BaseResponse {
    @SerializedName("countries")
    private List<Country> countryList;
    /**
     * This is an int, so a missing user_country key decodes to 0 rather than null.
     */
    @SerializedName("user_country")
    private int autoSelectedCountryId;
    @SerializedName("clubs")
    private List<Club> clubList;
    /**
     * This id is kept as a String while Club.getId() is an int, so matching the two needs a
     * conversion.
     */
    @SerializedName("user_club")
    private String userClubId;

    public ChooseClubResponse(List<Country> countryList, int autoSelectedCountryId, List<Club> clubList, String userClubId) {
        this.countryList = countryList;
        this.autoSelectedCountryId = autoSelectedCountryId;
        this.clubList = clubList;
        this.userClubId = userClubId;
    }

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
