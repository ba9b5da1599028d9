/*
 * Holds the names of the shop tabs to show and the name of the active one.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopTabs {
    @SerializedName("visible")
    private List<String> visibleTabsNames;

    /**
     * A single name; nothing here checks that it appears among the visible names.
     */
    @SerializedName("active")
    private String activeTabName;

    public ShopTabs(List<String> visibleTabsNames, String activeTabName) {
        this.visibleTabsNames = visibleTabsNames;
        this.activeTabName = activeTabName;
    }


    public List<String> getVisibleTabsNames() {
        return visibleTabsNames;
    }

    public String getActiveTabName() {
        return activeTabName;
    }

}
