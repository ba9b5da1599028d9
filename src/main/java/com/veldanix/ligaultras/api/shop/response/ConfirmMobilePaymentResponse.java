/*
 * Result of confirming a mobile payment, reporting the gold and cash totals after it from "gold"
 * and "sold".
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class ConfirmMobilePaymentResponse extends BaseResponse {
    @SerializedName("gold")
    private Integer currentGoldAmount;

    @SerializedName("sold")
    private Integer currentCashAmount;

    /**
     * Takes gold first and cash second, the reverse of the other constructors here that take both,
     * so swapped arguments would mix the balances.
     */
    public ConfirmMobilePaymentResponse(Integer currentGoldAmount, Integer currentCashAmount) {
        this.currentGoldAmount = currentGoldAmount;
        this.currentCashAmount = currentCashAmount;
    }

    public Integer getCurrentGoldAmount() {
        return currentGoldAmount;
    }

    public Integer getCurrentCashAmount() {
        return currentCashAmount;
    }
}
