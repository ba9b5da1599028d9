/*
 * Contents of the special items tab: the tab set and a single special item, read from the "agent"
 * key rather than from a list.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.shop.model.ShopTabs;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;

public class ShopSpecialItemsResponse extends BaseResponse {
    @SerializedName("tabs")
    private ShopTabs shopTabs;

    @SerializedName("agent")
    private SpecialItem specialItem;

    public ShopSpecialItemsResponse(ShopTabs shopTabs, SpecialItem specialItem) {
        this.shopTabs = shopTabs;
        this.specialItem = specialItem;
    }

    /**
     * Success is judged only by a null error message, so a reply with no "agent" still passes.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public ShopTabs getShopTabs() {
        return shopTabs;
    }

    public SpecialItem getSpecialItem() {
        return specialItem;
    }
}
