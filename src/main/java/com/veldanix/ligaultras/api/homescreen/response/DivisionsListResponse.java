/*
 * Holds a parsed list of top division entries together with a success flag from the reply; the
 * setter can replace the list after parsing.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DivisionsListResponse {

    @SerializedName("success")
    @Expose
    private boolean isSuccessful;

    /**
     * Stays null when the reply has no top key.
     */
    @SerializedName("top")
    @Expose
    private List<DivisionListResponseTop> top = null;

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public List<DivisionListResponseTop> getTop() {
        return top;
    }

    public void setTop(List<DivisionListResponseTop> top) {
        this.top = top;
    }
}
