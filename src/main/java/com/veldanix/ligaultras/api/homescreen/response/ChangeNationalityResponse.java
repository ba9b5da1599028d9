/*
 * Gson-mapped response with two integer balances from the JSON "gold" and "sold" fields, each left
 * at 0 when the JSON does not include it.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class ChangeNationalityResponse extends BaseResponse {

    @SerializedName("gold")
    private int currentGold;

    @SerializedName("sold")
    private int currentSold;

    public int getCurrentSold() {
        return currentSold;
    }


    public int getCurrentGold() {
        return currentGold;
    }
}
