/*
 * Login request body: Gson writes the api_secret string, a numeric platform code and the LoginUser
 * profile nested under profile_data.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.loginregister.model.LoginUser;

@SuppressWarnings("CanBeFinal")
public class LoginRequest {
    @SerializedName("api_secret")
    private String apiSecret;
    /**
     * This field has no annotation, so it is written under the key platform as a number.
     */
    private int platform;
    @SerializedName("profile_data")
    private LoginUser loginUserInfo;

    public LoginRequest(String apiSecret, int platform, LoginUser loginUserInfo) {
        this.apiSecret = apiSecret;
        this.platform = platform;
        this.loginUserInfo = loginUserInfo;
    }
}
