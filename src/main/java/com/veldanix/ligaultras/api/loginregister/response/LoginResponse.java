/*
 * Decoded login reply carrying an access token, the name of the screen to open, a language code
 * and an under-age flag. It does not override the inherited success check.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class LoginResponse extends BaseResponse {
    @SerializedName("access_token")
    private String accessToken;
    /**
     * This is a boxed Boolean, so an absent key leaves it null. Unboxing it straight into a
     * boolean then throws NullPointerException.
     */
    @SerializedName("is_under_age")
    private Boolean isUnderAge;
    @SerializedName("home_screen")
    private String redirectScreenName;
    @SerializedName("language")
    private String language;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRedirectScreenName() {
        return redirectScreenName;
    }

    public String getLanguageIsoCode() {
        return language;
    }

    public Boolean isUnderAge() {
        return isUnderAge;
    }
}
