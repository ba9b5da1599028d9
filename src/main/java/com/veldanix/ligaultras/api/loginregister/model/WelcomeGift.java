/*
 * Holds the gold and cash amounts as longs. With no annotations, Gson reads them from keys named
 * gold and cash.
 */
package com.veldanix.ligaultras.api.loginregister.model;

public class WelcomeGift {
    private long gold;
    private long cash;

    public WelcomeGift(long gold, long cash) {
        this.gold = gold;
        this.cash = cash;
    }

    public long getGold() {
        return gold;
    }

    public long getCash() {
        return cash;
    }
}
