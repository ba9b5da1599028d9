/*
 * Result of buying a trainer: the cash left and a server message.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class BuyTrainerResponse extends BaseResponse {
    /**
     * Unlike the responses here that read cash from "sold", this one reads it from "current_sold".
     */
    @SerializedName("current_sold")
    private Integer remainingCashAmount;

    @SerializedName("message")
    private String successMessage;

    public BuyTrainerResponse(Integer remainingCashAmount, String successMessage) {
        this.remainingCashAmount = remainingCashAmount;
        this.successMessage = successMessage;
    }

    public Integer getRemainingCashAmount() {
        return remainingCashAmount;
    }

    public String getSuccessMessage() {
        return successMessage;
    }
}
