package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * Price of the silver boot: currency is "cash" or "gold".
 */
public class SilverBootPrice {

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
