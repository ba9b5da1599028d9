/*
 * Holds a parsed division ranking reply. Gson fills the success flag and the ranking object, and
 * the setter lets callers replace the ranking afterwards.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DivisionsIndexResponse {

    /**
     * This is a primitive, so a reply without this key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean isSuccessful;

    @SerializedName("ranking")
    @Expose
    private DivisionListResponseRanking ranking;

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public DivisionListResponseRanking getRanking() {
        return ranking;
    }

    public void setRanking(DivisionListResponseRanking ranking) {
        this.ranking = ranking;
    }
}
