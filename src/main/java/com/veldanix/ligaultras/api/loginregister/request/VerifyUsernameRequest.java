/*
 * Request body pairing an access token with a user name. It does not extend BaseRequest, so no
 * api_secret key is written.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class VerifyUsernameRequest {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("username")
    private String userName;

    public VerifyUsernameRequest(String accessToken, String userName) {
        this.accessToken = accessToken;
        this.userName = userName;
    }
}
