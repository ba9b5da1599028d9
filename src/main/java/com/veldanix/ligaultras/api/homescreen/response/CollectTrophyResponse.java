/*
 * Carries the gold balance after a trophy is collected, read from "gold" and 0 if that key is
 * missing.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectTrophyResponse extends BaseResponse {

    @SerializedName("gold")
    private int newGoldAmount;

    public int getNewGoldAmount() {
        return newGoldAmount;
    }

}
