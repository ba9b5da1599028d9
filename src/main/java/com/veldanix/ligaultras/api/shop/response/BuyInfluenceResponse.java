/*
 * Result of buying influence: only the cash and gold balances left afterward, taken from "sold"
 * and "gold".
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class BuyInfluenceResponse extends BaseResponse {
    @SerializedName("sold")
    private Integer remainingCashAmount;

    @SerializedName("gold")
    private Integer remainingGoldAmount;

    public BuyInfluenceResponse(Integer remainingCashAmount, Integer remainingGoldAmount) {
        this.remainingCashAmount = remainingCashAmount;
        this.remainingGoldAmount = remainingGoldAmount;
    }

    /**
     * Returns null when the server omitted "sold", because the field is a boxed Integer with no
     * default.
     */
    public Integer getRemainingCashAmount() {
        return remainingCashAmount;
    }

    public Integer getRemainingGoldAmount() {
        return remainingGoldAmount;
    }
}
