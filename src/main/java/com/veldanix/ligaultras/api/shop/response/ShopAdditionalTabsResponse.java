/*
 * Lists extra shop tab names read from the "additionalTabs" array; the list is null if the key is
 * missing and empty if the array is empty.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

import java.util.ArrayList;

public class ShopAdditionalTabsResponse extends BaseResponse {
    @SerializedName("additionalTabs")
    private ArrayList<String> additionalTabs;

    public ShopAdditionalTabsResponse() {

    }

    public ArrayList<String> getAdditionalTabs() {
        return additionalTabs;
    }
}
