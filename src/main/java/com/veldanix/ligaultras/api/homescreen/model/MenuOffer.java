/*
 * Pairs an offer name with its remaining seconds, stored as given; the package-private fields are
 * also readable directly within this package.
 */
package com.veldanix.ligaultras.api.homescreen.model;

public class MenuOffer {
    String name;
    long secondsRemaining;

    public MenuOffer(String name, long secondsRemaining) {
        this.name = name;
        this.secondsRemaining = secondsRemaining;
    }

    public String getName() {
        return name;
    }

    public long getSecondsRemaining() {
        return secondsRemaining;
    }
}
