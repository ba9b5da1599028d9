/*
 * Base request body that carries the access token, which Gson serializes under the name
 * access_token.
 */
package com.veldanix.ligaultras.api;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {

    @SerializedName("access_token")
    private String accessToken;

    public BaseRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
