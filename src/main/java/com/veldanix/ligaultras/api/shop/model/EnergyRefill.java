package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * Price of one energy refill, counted in the unit named by currency.
 */
public class EnergyRefill {

    @SerializedName("currency")
    private String currency;

    @SerializedName("amount")
    private Integer amount;

    public String getCurrency() {
        return currency;
    }

    public Integer getAmount() {
        return amount;
    }
}
