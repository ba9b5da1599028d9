/*
 * Request body sending a language string under the key "lang", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class ChangeLanguageRequest extends BaseRequest {

    @SerializedName("lang")
    private String language;

    public ChangeLanguageRequest(String accessToken, String language) {
        super(accessToken);
        this.language = language;

    }

}
