/*
 * Contents of the gold shop page: tabs, gold packages, the daily reward entry, and a flag for the
 * double influence offer. It matches the cash shop response except for the item type and that
 * flag.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.shop.model.DailyRewardItem;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.api.shop.model.ShopTabs;

import java.util.List;

public class ShopGoldItemsResponse extends BaseResponse {
    @SerializedName("tabs")
    private ShopTabs shopTabs;

    @SerializedName("packages")
    private List<GoldItem> goldItemList;

    @SerializedName("daily_reward")
    private DailyRewardItem dailyRewardItem;

    /**
     * Primitive boolean, so a missing "showDoubleInfluenceOffer" key yields false.
     */
    @SerializedName("showDoubleInfluenceOffer")
    private boolean showDoubleInfluenceOffer;

    public ShopGoldItemsResponse(ShopTabs shopTabs, List<GoldItem> goldItemList, DailyRewardItem dailyRewardItem, boolean showDoubleInfluenceOffer) {
        this.shopTabs = shopTabs;
        this.goldItemList = goldItemList;
        this.dailyRewardItem = dailyRewardItem;
        this.showDoubleInfluenceOffer = showDoubleInfluenceOffer;
    }

    /**
     * Any non-null error message marks the reply as failed, whatever the other fields hold.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public ShopTabs getShopTabs() {
        return shopTabs;
    }

    public List<GoldItem> getGoldItemList() {
        return goldItemList;
    }

    public DailyRewardItem getDailyRewardItem() {
        return dailyRewardItem;
    }

    /**
     * Returns the parsed flag unchanged, which is false when the server omitted it.
     */
    public boolean hasDoubleInfluenceOffer() {
        return showDoubleInfluenceOffer;
    }
}
