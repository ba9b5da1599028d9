/*
 * Holds one shop upgrade row's data: its type, currency, price, influence percent and the flags
 * that allow energy purchases, fixed at construction and read by the upgrades adapter. Nested
 * enums map a currency string and a percent value to constants.
 */
package com.veldanix.ligaultras.shop.adapter;

public class ShopUpgradesItem {
    private final UpgradeType upgradeType;
    private final PaymentType paymentType;
    private final int influencePercent;

    private final Integer paymentAmount;
    private final boolean isUpgradeFree;
    private final boolean canUpgradeEnergy;
    private final boolean canRefillEnergy;

    /**
     * The currency string is mapped to a PaymentType and a null price becomes 0, so
     * getPaymentAmount never returns null.
     */
    public ShopUpgradesItem(UpgradeType upgradeType, String paymentType, Integer influencePercent, Integer paymentAmount,
                            boolean isUpgradeFree, boolean canUpgradeEnergy, boolean canRefillEnergy) {
        this.upgradeType = upgradeType;
        this.paymentType = PaymentType.getPaymentTypeFromStr(paymentType);
        this.influencePercent = influencePercent;
        this.paymentAmount = paymentAmount != null ? paymentAmount : 0;
        this.isUpgradeFree = isUpgradeFree;
        this.canUpgradeEnergy = canUpgradeEnergy;
        this.canRefillEnergy = canRefillEnergy;
    }

    public UpgradeType getUpgradeType() {
        return upgradeType;
    }

    public int getInfluencePercent() {
        return influencePercent;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public Integer getPaymentAmount() {
        return paymentAmount;
    }

    public boolean isUpgradeFree() {
        return this.isUpgradeFree;
    }

    public boolean canUpgradeEnergy() {
        return this.canUpgradeEnergy;
    }

    public boolean canRefillEnergy() {
        return this.canRefillEnergy;
    }

    public enum PaymentType {
        CASH("cash"),
        GOLD("gold");

        private final String paymentTypeStr;

        PaymentType(String paymentTypeStr) {
            this.paymentTypeStr = paymentTypeStr;
        }

        /**
         * Matches the exact lowercase string; null, a different case or any unknown value falls
         * back to CASH, so the result is never null. Example: "gold" gives GOLD, "Gold" gives
         * CASH.
         */
        public static PaymentType getPaymentTypeFromStr(String paymentTypeStr) {
            if (paymentTypeStr == null) {
                return CASH;
            }

            for (PaymentType type : values()) {
                if (type.paymentTypeStr.equals(paymentTypeStr)) {
                    return type;
                }
            }
            return CASH;
        }
    }

    public enum InfluencePercent {
        ZERO(0),
        ONE(25),
        TWO(30),
        THREE(50);

        private final int percent;

        InfluencePercent(int percent) {
            this.percent = percent;
        }

        public int getPercent() {
            return percent;
        }

        /**
         * Returns the constant whose percent equals the argument, else ZERO; e.g. 30 gives TWO and
         * 40 gives ZERO.
         */
        public static InfluencePercent getInfluencePercent(int percent) {
            for (InfluencePercent influencePercent : values()) {
                if (influencePercent.getPercent() == percent) {
                    return influencePercent;
                }
            }
            return ZERO;
        }
    }

    public enum UpgradeType {
        ENERGY_REFILL, ENERGY_UPGRADE, SILVER_BOOT, GOLDEN_BOOT
    }
}
