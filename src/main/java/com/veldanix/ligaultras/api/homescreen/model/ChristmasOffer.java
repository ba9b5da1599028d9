/*
 * Holds gold and cash remaining times parsed from the "gold" and "cash" keys, where 0 means no
 * offer of that kind, and derives whether any offer runs and which time to show.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class ChristmasOffer {
    @SerializedName("gold")
    private long goldRemainingTime;

    @SerializedName("cash")
    private long cashRemainingTime;

    ChristmasOffer(int goldRemainingTime, int cashRemainingTime) {
        this.goldRemainingTime = goldRemainingTime;
        this.cashRemainingTime = cashRemainingTime;
    }

    public long getGoldRemainingTime() {
        return goldRemainingTime;
    }

    public long getCashRemainingTime() {
        return cashRemainingTime;
    }

    boolean hasXmasGoldOffer() {
        return !(goldRemainingTime == 0);
    }

    boolean hasXmasCashOffer() {
        return !(cashRemainingTime == 0);
    }

    public boolean hasChristmasOffer() {
        return (hasXmasGoldOffer() || hasXmasCashOffer());
    }

    /**
     * Gold wins when both are set: gold 120 with cash 300 gives 120, gold 0 with cash 300 gives
     * 300, and both 0 gives 0.
     */
    public long getChristmasOfferRemainingTime() {
        if (goldRemainingTime != 0) {
            return goldRemainingTime;
        } else {
            if (cashRemainingTime != 0) {
                return cashRemainingTime;
            }

            return goldRemainingTime;
        }
    }
}
