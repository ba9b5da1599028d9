/*
 * Describes one starter pack offer: its product id, current and old price, and the amount, gold,
 * cash and skill figures. Success is judged by the inherited error message.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class StarterPackResponse extends BaseResponse {

    /**
     * All fields are boxed, so any key missing from the reply makes its getter return null.
     */
    @SerializedName("id")
    private String productSKU;

    @SerializedName("price")
    private Float price;

    @SerializedName("old_price")
    private Float old_price;

    @SerializedName("amount")
    private Integer amount;

    @SerializedName("gold_amount")
    private Integer goldAmount;

    @SerializedName("cash_amount")
    private Integer cashAmount;

    @SerializedName("skill_amount")
    private Integer skillAmount;


    /**
     * Assigns every field from its argument unchanged, keeping nulls as given.
     */
    public StarterPackResponse(String productSKU, Float price, Float old_price, Integer amount, Integer goldAmount, Integer cashAmount, Integer skillAmount) {
        this.productSKU = productSKU;
        this.price = price;
        this.old_price = old_price;
        this.amount = amount;
        this.goldAmount = goldAmount;
        this.cashAmount = cashAmount;
        this.skillAmount = skillAmount;
    }

    @Override
    public boolean isSuccessful() {
        // Successful exactly when getErrorMessage returns null, whether or not the pack fields are
        // filled.
        return (this.getErrorMessage() == null) ? true : false;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public Float getPrice() {
        return price;
    }

    public Float getOldPrice() {
        return old_price;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getGoldAmount() {
        return goldAmount;
    }

    public Integer getCashAmount() {
        return cashAmount;
    }

    public Integer getSkillAmount() {
        return skillAmount;
    }
}
