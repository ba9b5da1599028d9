/*
 * Request body sending the access token and a bonus number as "access_token" and "bonus_id"; it
 * sets the token field itself instead of extending BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;

public class CollectBonusRequest {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("bonus_id")
    private Integer bonusId;

    public CollectBonusRequest(String accessToken, Integer bonusId) {
        this.accessToken = accessToken;
        this.bonusId = bonusId;
    }

}
