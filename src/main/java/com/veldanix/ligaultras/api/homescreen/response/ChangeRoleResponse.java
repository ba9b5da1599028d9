/*
 * Gson-mapped response with two integer balances read from the JSON "gold" and "sold" fields; each
 * is 0 when its field is absent.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class ChangeRoleResponse extends BaseResponse {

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
