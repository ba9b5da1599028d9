/*
 * Request body sending a country number under the key "country_id", with the access token passed
 * up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class ChangeNationalityRequest extends BaseRequest {

    @SerializedName("country_id")
    private int newCountryId;

    public ChangeNationalityRequest(String accessToken, int newCountryId) {
        super(accessToken);
        this.newCountryId = newCountryId;
    }

}
