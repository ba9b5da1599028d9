/*
 * Wraps the anniversary_event object of a banner payload; getAnniversaryOffer returns null when
 * the JSON had no such key.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class BannerOffer {
    @SerializedName("anniversary_event")
    private AnniversaryOffer anniversaryOffer;

    public BannerOffer(AnniversaryOffer anniversaryOffer) {
        this.anniversaryOffer = anniversaryOffer;
    }

    public AnniversaryOffer getAnniversaryOffer() {
        return anniversaryOffer;
    }
}
