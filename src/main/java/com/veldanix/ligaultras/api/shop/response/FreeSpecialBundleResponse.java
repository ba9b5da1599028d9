/*
 * Result of claiming the free special bundle, with cash, gold and a message.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class FreeSpecialBundleResponse extends BaseResponse {
    /**
     * Primitive ints, so a missing "sold" or "gold" key reads as 0 rather than null.
     */
    @SerializedName("sold")
    private int cash;
    @SerializedName("gold")
    private int gold;

    @SerializedName("message")
    private String successMessage;


    public int getCash() {
        return cash;
    }

    public int getGold() {
        return gold;
    }

    public String getSuccessMessage() {
        return successMessage;
    }
}
