/*
 * Gson-mapped response that carries one gold amount from the JSON "gold" field, which stays 0 when
 * the field is absent.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class AchievementPopupCollectedResponse extends BaseResponse {

    @SerializedName("gold")
    private int gold;

    public int getGoldAmount() {
        return gold;
    }

}
