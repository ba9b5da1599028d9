/*
 * Gson-mapped offer record with a product SKU, a price, a current and an old amount, a currency, a
 * level and a remaining time. It can also be built directly through its constructor. Boxed types
 * leave missing JSON fields null, so callers must null-check before unboxing.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class BetterPackResponse  extends BaseResponse {

    /**
     * The JSON "id" is used as the product SKU.
     */
    @SerializedName("id")
    private String productSKU;

    @SerializedName("price")
    private Float price;

    @SerializedName("amount")
    private Integer amount;

    @SerializedName("old_amount")
    private Integer oldAmount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("level")
    private Integer level;

    @SerializedName("time_left")
    private Integer time_left;

    /**
     * Sets every field directly; this path does not go through Gson.
     */
    public BetterPackResponse(String productSKU, Float price, Integer amount, Integer oldAmount, String currency, Integer level, Integer time_left)
    {
        super();
        this.productSKU = productSKU;
        this.price = price;
        this.amount = amount;
        this.oldAmount = oldAmount;
        this.currency = currency;
        this.level = level;
        this.time_left = time_left;
    }

    /**
     * Success means getErrorMessage() returned null, whatever the offer fields hold.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public Float getPrice() {
        return price;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getOldAmount() {
        return oldAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getTime_left() {
        return time_left;
    }


}
