/*
 * Contents of the cash shop page: the tab set, the cash packages under "packages", and the daily
 * reward entry under "daily_reward".
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.model.DailyRewardItem;
import com.veldanix.ligaultras.api.shop.model.ShopTabs;

import java.util.List;

public class ShopCashItemsResponse extends BaseResponse {
    @SerializedName("tabs")
    private ShopTabs shopTabs;

    @SerializedName("packages")
    private List<CashItem> cashItemList;

    @SerializedName("daily_reward")
    private DailyRewardItem dailyRewardItem;

    public ShopCashItemsResponse(ShopTabs shopTabs, List<CashItem> cashItemList, DailyRewardItem dailyRewardItem) {
        this.shopTabs = shopTabs;
        this.cashItemList = cashItemList;
        this.dailyRewardItem = dailyRewardItem;
    }

    /**
     * Success depends only on the error message: null means success, so a reply with no packages
     * and no error still counts as successful.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public ShopTabs getShopTabs() {
        return shopTabs;
    }

    /**
     * Null when "packages" is missing, so iterating it needs a null check first.
     */
    public List<CashItem> getCashItemList() {
        return cashItemList;
    }

    public DailyRewardItem getDailyRewardItem() {
        return dailyRewardItem;
    }
}
