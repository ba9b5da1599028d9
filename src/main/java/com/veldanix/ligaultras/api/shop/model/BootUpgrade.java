/*
 * Describes a boot upgrade offer: its influence percent, the first-level price, and a boot status
 * derived from a numeric level.
 */
package com.veldanix.ligaultras.api.shop.model;

import com.google.gson.annotations.SerializedName;

public class BootUpgrade {

    public enum BootStatus {
        HAS_NO_BOOT,
        HAS_SILVER_BOOT_ONLY,
        HAS_BOTH_BOOTS;

        /**
         * Returns the constant whose ordinal equals the level: 0 gives HAS_NO_BOOT, 1
         * HAS_SILVER_BOOT_ONLY, 2 HAS_BOTH_BOOTS, and any other value such as 3 or -1 falls back
         * to HAS_NO_BOOT, so reordering the constants changes the mapping.
         */
        public static BootStatus getBootStatus(int bootLevel) {
            for(BootStatus boot : BootStatus.values()) {
                if(boot.ordinal() == bootLevel) {
                    return boot;
                }
            }

            return BootStatus.HAS_NO_BOOT;
        }
    }

    @SerializedName("level")
    private Integer bootLevel;

    /**
     * Has no SerializedName key, and Gson builds this class without running the constructor, so
     * after parsing it stays null until getBootStatus derives and caches it from bootLevel.
     */
    private BootStatus bootStatus;

    @SerializedName("percent")
    private Integer influencePercent;

    @SerializedName("level1_price")
    private SilverBootPrice silverBootPrice;

    public BootUpgrade(Integer bootLevel,
                       Integer influencePercent,
                       SilverBootPrice silverBootPrice) {
        this.bootStatus = bootLevel != null ? BootStatus.getBootStatus(bootLevel) : BootStatus.HAS_NO_BOOT;
        this.influencePercent = influencePercent;
        this.silverBootPrice = silverBootPrice;
    }

    public BootStatus getBootStatus() {

        if (bootStatus == null) {
            bootStatus = bootLevel != null ? BootStatus.getBootStatus(bootLevel) : BootStatus.HAS_NO_BOOT;
        }

        return bootStatus;
    }

    public Integer getInfluencePercent() {
        return influencePercent;
    }

    public SilverBootPrice getSilverBootPrice() {
        return silverBootPrice;
    }


}
