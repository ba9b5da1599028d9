/*
 * Outcome of storeGift and sendGift, read from the success, error and type keys.
 */
package com.veldanix.ligaultras.api.gifts.response;

import com.google.gson.annotations.SerializedName;

public class GiftResponse {

    /**
     * A primitive boolean, so a reply with no success key reads as false rather than null.
     */
    @SerializedName("success")
    private boolean isSuccessful;

    @SerializedName("error")
    private String errorMessage;

    @SerializedName("type")
    private String errorType;

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }
}
