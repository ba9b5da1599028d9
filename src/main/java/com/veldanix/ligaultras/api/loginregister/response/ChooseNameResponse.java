/*
 * Decoded reply holding a user name, a country id and an avatar value. It counts as successful
 * whenever getErrorMessage() returns null.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

@SuppressWarnings("CanBeFinal")
public class ChooseNameResponse extends BaseResponse {
    @SerializedName("user_name")
    private String userName;
    /**
     * This is an int, so an absent user_country key leaves it at 0, and 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("user_country")
    private int autoSelectedCountryId;
    @SerializedName("user_avatar")
    private String userAvatar;

    public String getUserName() {
        return userName;
    }

    public int getAutoSelectedCountryId() {
        return autoSelectedCountryId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }
}
