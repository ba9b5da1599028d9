/*
 * Describes whether an energy upgrade can be performed and its cost, expressed as upgradeCost
 * units of the currency named by currency.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class EnergyUpgrade {

    /**
     * A primitive, so a response without can_upgrade reads as false.
     */
    @SerializedName("can_upgrade")
    private boolean canUpgradeBePerformed;

    @SerializedName("currency")
    private String currency;

    @SerializedName("value")
    private Integer upgradeCost;

    public EnergyUpgrade(boolean canUpgradeBePerformed, String currency, Integer upgradeCost) {
        this.canUpgradeBePerformed = canUpgradeBePerformed;
        this.currency = currency;
        this.upgradeCost = upgradeCost;
    }


    public boolean canUpgradeBePerformed() {
        return canUpgradeBePerformed;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getUpgradeCost() {
        return upgradeCost;
    }


}
