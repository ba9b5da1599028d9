/*
 * Holds one boot level's influence bonus and its price as read from a shop response.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class BootItem {

    @SerializedName("level")
    private Integer bootLevel;

    @SerializedName("percent")
    private Integer influencePercent;

    /**
     * Nested JSON object under the price key, not a plain number.
     */
    @SerializedName("price")
    private SilverBootPrice silverBootPrice;

    public BootItem(Integer bootLevel,
                    Integer influencePercent,
                    SilverBootPrice silverBootPrice) {
        this.bootLevel = bootLevel;
        this.influencePercent = influencePercent;
        this.silverBootPrice = silverBootPrice;
    }

    public Integer getInfluencePercent() {
        return influencePercent;
    }

    public SilverBootPrice getSilverBootPrice() {
        return silverBootPrice;
    }
}
