/*
 * Carries the gold balance after a championship event is collected; the int field reads 0 when the
 * "gold" key is missing.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CollectChampionshipEventResponse extends BaseResponse {

    @SerializedName("gold")
    private int currentGold;

    public int getCurrentGold() {
        return currentGold;
    }
}
