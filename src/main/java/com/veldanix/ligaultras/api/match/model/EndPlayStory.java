package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * The texts of an ended play; either may hold HTML.
 */
public class EndPlayStory {

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
