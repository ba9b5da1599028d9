/*
 * One sale entry with a title and its remaining time in seconds.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class MenuSale {
    @SerializedName("time_left")
    private int timeLeft;
    @SerializedName("title")
    private String title;

    public MenuSale(int timeLeft, String title) {
        this.timeLeft = timeLeft;
        this.title = title;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    /**
     * Converts seconds to milliseconds in int arithmetic, so 90 becomes 90000.
     */
    public int getTimeLeftInMillies() {
        return timeLeft * 1000;
    }

    public String getTitle() {
        return title;
    }
}
