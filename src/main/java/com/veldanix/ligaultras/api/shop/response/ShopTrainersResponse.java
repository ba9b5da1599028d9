/*
 * Contents of the trainers tab: the tab set and the trainers grouped in a map from string keys to
 * lists, parsed from the "available_trainers" object.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.shop.model.ShopTabs;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;

import java.util.List;
import java.util.Map;

public class ShopTrainersResponse extends BaseResponse {
    @SerializedName("tabs")
    private ShopTabs shopTabs;

    @Expose
    @SerializedName("available_trainers")
    private Map<String, List<TrainerItem>> availableTrainerItemsMap;

    public ShopTrainersResponse(ShopTabs shopTabs, Map<String, List<TrainerItem>> availableTrainerItemsMap) {
        this.shopTabs = shopTabs;
        this.availableTrainerItemsMap = availableTrainerItemsMap;
    }

    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public ShopTabs getShopTabs() {
        return shopTabs;
    }

    /**
     * For JSON such as {"x":[t1,t2]}, the map holds the key "x" with a two-item list.
     */
    public Map<String, List<TrainerItem>> getAvailableTrainerItemsMap() {
        return availableTrainerItemsMap;
    }
}
