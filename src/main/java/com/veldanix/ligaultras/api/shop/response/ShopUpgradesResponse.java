/*
 * Contents of the upgrades tab: the tab set, an energy upgrade, a boot upgrade, an energy refill
 * offer and a list of boots. Each part is parsed from its own key, and any of them is null when
 * its key is missing.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.shop.model.BootItem;
import com.veldanix.ligaultras.api.shop.model.BootUpgrade;
import com.veldanix.ligaultras.api.shop.model.EnergyRefill;
import com.veldanix.ligaultras.api.shop.model.EnergyUpgrade;
import com.veldanix.ligaultras.api.shop.model.ShopTabs;

import java.util.List;

public class ShopUpgradesResponse extends BaseResponse {
    @SerializedName("tabs")
    private ShopTabs shopTabs;

    @SerializedName("energy_upgrade")
    private EnergyUpgrade energyUpgrade;

    /**
     * The singular "boot" key fills this upgrade object, while the plural "boots" key fills the
     * separate list below.
     */
    @SerializedName("boot")
    private BootUpgrade bootUpgrade;

    @SerializedName("energy_refill")
    private EnergyRefill energyRefill;

    @SerializedName("boots")
    private List<BootItem> boots;

    public ShopUpgradesResponse(ShopTabs shopTabs, EnergyUpgrade energyUpgrade, BootUpgrade bootUpgrade, EnergyRefill energyRefill, List<BootItem> boots) {
        this.shopTabs = shopTabs;
        this.energyUpgrade = energyUpgrade;
        this.bootUpgrade = bootUpgrade;
        this.energyRefill = energyRefill;
        this.boots = boots;
    }

    /**
     * A null error message alone means success, regardless of which parts arrived.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public ShopTabs getShopTabs() {
        return shopTabs;
    }

    public EnergyUpgrade getEnergyUpgrade() {
        return energyUpgrade;
    }

    public BootUpgrade getBootUpgrade() {
        return bootUpgrade;
    }

    public EnergyRefill getEnergyRefill() {
        return energyRefill;
    }

    public List<BootItem> getBoots() {
        return boots;
    }
}
