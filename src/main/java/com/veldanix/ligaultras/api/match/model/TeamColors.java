package com.veldanix.ligaultras.api.match.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * Colour pair read from the "home" and "away" keys. Each hex string is parsed on first access and
 * then cached.
 */
public class TeamColors {

    @SerializedName("home")
    private String homeColorHex;
    @SerializedName("away")
    private String awayColorHex;
    /**
     * Null until the matching getter first runs; after that the parsed or fallback value is
     * reused.
     */
    private Integer homeColor;
    private Integer awayColor;

    public TeamColors(String homeColorHex, String awayColorHex) {
        this.homeColorHex = homeColorHex;
        this.awayColorHex = awayColorHex;
    }

    public Integer getHomeColor() {
        // Convert home team color from hex string to an Integer color value, falling back to blue
        if (homeColor == null) {
            // A string that Color.parseColor rejects, such as "blue#", gives blue and is cached
            // like a real colour.
            try {
                homeColor = Color.parseColor(homeColorHex);
            } catch (IllegalArgumentException e) {
                homeColor = Color.BLUE;
            }
        }
        return homeColor;
    }

    public Integer getAwayColor() {
        // Convert away team color from hex string to an Integer color value, falling back to red
        if (awayColor == null) {
            // A string that Color.parseColor rejects gives red and is cached, so it is never
            // parsed again.
            try {
                awayColor = Color.parseColor(awayColorHex);
            } catch (IllegalArgumentException e) {
                awayColor = Color.RED;
            }

        }
        return awayColor;
    }

}
