/*
 * Models a special shop offer with its price, the gold and cash bonuses it grants, and an optional
 * former price and offer flag.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class SpecialItem {

    @SerializedName("id")
    private String itemId;

    @SerializedName("price")
    private Double itemPrice;

    @SerializedName("gold_amount")
    private Integer goldBonusAmount;

    @SerializedName("cash_amount")
    private Integer cashBonusAmount;

    @SerializedName("old_price")
    private Double oldPrice;

    /**
     * Boxed so a missing offer key stays null; hasOffer treats null as false instead of unboxing
     * it.
     */
    @SerializedName("offer")
    private Boolean offer;

    /**
     * Leaves oldPrice and offer null, so items built here report no offer and a null old price.
     */
    public SpecialItem(String itemId, Double itemPrice, Integer goldBonusAmount, Integer cashBonusAmount) {
        this.itemId = itemId;
        this.itemPrice = itemPrice;
        this.goldBonusAmount = goldBonusAmount;
        this.cashBonusAmount = cashBonusAmount;
    }

    public String getItemId() {
        return itemId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public Double getItemOldPrice() {
        return oldPrice;
    }

    public boolean hasOffer() {
        return offer != null && offer;
    }


    public Integer getGoldBonusAmount() {
        return goldBonusAmount;
    }

    public Integer getCashBonusAmount() {
        return cashBonusAmount;
    }
}
