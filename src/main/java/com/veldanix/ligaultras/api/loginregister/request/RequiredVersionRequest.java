/*
 * Request body holding only the api_secret value, sent on its own rather than through BaseRequest.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;

public class RequiredVersionRequest {
    @SerializedName("api_secret")
    private String apiSecret;

    public RequiredVersionRequest(String apiSecret) {
        this.apiSecret = apiSecret;
    }
}
