/*
 * Holds a triple-offer countdown and popup flag from JSON, and turns the relative countdown into
 * an absolute end time in epoch seconds.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class TripleOfferPacks {

    @SerializedName("endsIn")
    private int remainingTime;

    @SerializedName("popup")
    private boolean showPopup;

    private Long tripleOfferEndTime;

    public TripleOfferPacks(int remainingTime, boolean showPopup) {
        this.remainingTime = remainingTime;
        this.showPopup = showPopup;
    }
    public int getRemainingTime() {
        return remainingTime;
    }

    public boolean showPopup() {
        return showPopup;
    }

    /**
     * Computed on the first call and then cached, so with remainingTime 3600 first read at epoch
     * second 1000, every later call returns 4600.
     */
    public Long getTripleOfferCountdown() {
        if(tripleOfferEndTime == null) {
            tripleOfferEndTime = remainingTime + System.currentTimeMillis() / 1000;
        }

        return tripleOfferEndTime;
    }
}
