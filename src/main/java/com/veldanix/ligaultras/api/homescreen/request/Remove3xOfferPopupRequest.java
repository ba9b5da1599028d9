/*
 * Request body sending a type string under the key "type", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class Remove3xOfferPopupRequest extends BaseRequest {

    @SerializedName("type")
    private String type;

    public Remove3xOfferPopupRequest(String accessToken, String type) {
        super(accessToken);
        this.type = type;

    }

}
