/*
 * Exposes the gold amount returned after an event reward, read from the gold key; it is 0 if the
 * key is absent.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class SpecialEventRewardResponse extends BaseResponse {

    @SerializedName("gold")
    private int currentGoldAmount;

    public int getCurrentGoldAmount() {
        return currentGoldAmount;
    }
}
