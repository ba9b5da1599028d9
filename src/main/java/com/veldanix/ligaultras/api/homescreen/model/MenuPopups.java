/*
 * Popup switches for the home menu read from JSON: two booleans for the triple gold and cash
 * offers, and two nested popup objects that stay null when their keys are absent.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class MenuPopups {
    @SerializedName("3x_gold")
    private boolean goldOffer3x;
    @SerializedName("3x_cash")
    private boolean cashOffer3x;

    @SerializedName("division")
    private DivisionChangePopup division;

    @SerializedName("cup_start_popup")
    private CupStartPopup cupStartPopup;

    public boolean has3xGoldOffer() {
        return goldOffer3x;
    }

    public boolean has3xCashOffer() {
        return cashOffer3x;
    }

    public DivisionChangePopup getDivisionChangePopup() {
        return division;
    }

    public CupStartPopup getCupStartPopup() {
        return cupStartPopup;
    }
}
