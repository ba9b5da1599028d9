/*
 * Result of raising the energy cap, combining a server message, the remaining cash and gold, and
 * both the current energy and the new bar maximum.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class BuyMaxEnergyResponse extends BaseResponse {
    @SerializedName("message")
    private String successMessage;

    @SerializedName("sold")
    private Integer remainingCashAmount;

    @SerializedName("gold")
    private Integer remainingGoldAmount;

    /**
     * Kept apart from the bar maximum, so a fill level such as 40 of 120 needs both this value and
     * maxAmountOnEnergyBar.
     */
    @SerializedName("energy")
    private Integer currentEnergyValue;

    /**
     * Read from "max_energy"; it holds the bar's capacity, not an amount added.
     */
    @SerializedName("max_energy")
    private Integer maxAmountOnEnergyBar;

    public BuyMaxEnergyResponse(String successMessage, Integer remainingCashAmount, Integer remainingGoldAmount, Integer currentEnergyValue, Integer maxAmountOnEnergyBar) {
        this.successMessage = successMessage;
        this.remainingCashAmount = remainingCashAmount;
        this.remainingGoldAmount = remainingGoldAmount;
        this.currentEnergyValue = currentEnergyValue;
        this.maxAmountOnEnergyBar = maxAmountOnEnergyBar;
    }

    /**
     * Holds the text from the "message" key, or null when that key is absent.
     */
    public String getSuccessMessage() {
        return successMessage;
    }

    public Integer getRemainingCashAmount() {
        return remainingCashAmount;
    }

    public Integer getRemainingGoldAmount() {
        return remainingGoldAmount;
    }

    public Integer getCurrentEnergyValue() {
        return currentEnergyValue;
    }

    public Integer getMaxAmountOnEnergyBar() {
        return maxAmountOnEnergyBar;
    }
}
