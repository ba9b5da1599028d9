/*
 * Request body that sends one integer under the JSON key "id", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class AchievementPopupParamsRequest extends BaseRequest {

    @SerializedName("id")
    private int id;

    public AchievementPopupParamsRequest(String accessToken, int id) {
        super(accessToken);
        this.id = id;
    }

}
