/*
 * Result of buying an energy refill, holding the balances left after the purchase and the energy
 * gained, read from the keys "sold", "gold" and "energy".
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class BuyEnergyRefillResponse extends BaseResponse {
    /**
     * The key "sold" holds cash here; a missing key leaves this boxed Integer null, so unboxing it
     * without a check can throw.
     */
    @SerializedName("sold")
    private Integer remainingCashAmount;

    @SerializedName("gold")
    private Integer remainingGoldAmount;

    @SerializedName("energy")
    private Integer addedEnergyAmount;

    public BuyEnergyRefillResponse(Integer remainingCashAmount, Integer remainingGoldAmount, Integer addedEnergyAmount) {
        this.remainingCashAmount = remainingCashAmount;
        this.remainingGoldAmount = remainingGoldAmount;
        this.addedEnergyAmount = addedEnergyAmount;
    }

    public Integer getRemainingCashAmount() {
        return remainingCashAmount;
    }

    public Integer getRemainingGoldAmount() {
        return remainingGoldAmount;
    }

    public Integer getAddedEnergyAmount() {
        return addedEnergyAmount;
    }
}
