/*
 * Gson model of the division change popup: a division number, a fan count and a nested benefits
 * object.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class DivisionChangePopup {
    @SerializedName("division")
    private int division;
    @SerializedName("fans")
    private int fans;
    /**
     * Stays null if the JSON has no benefits key, while the two ints default to 0.
     */
    @SerializedName("benefits")
    private DivisionBenefits benefits;

    public int getDivision() {
        return division;
    }

    public int getFans() {
        return fans;
    }

    public DivisionBenefits getBenefits() {
        return benefits;
    }
}
