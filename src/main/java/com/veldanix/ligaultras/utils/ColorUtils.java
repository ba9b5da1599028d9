package com.veldanix.ligaultras.utils;

import android.graphics.Color;

/**
 * Lighter variants of team colors for past timeline phases.
 */
public class ColorUtils {

    private static final int DOT_ALPHA = 110;

    /**
     * Mixes the color halfway towards white, keeping its alpha.
     */
    public static int lightenColor(int color) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, Color.WHITE, 0.5f);
    }

    /**
     * Same color at about 43% opacity.
     */
    public static int lightenDotColor(int color) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, DOT_ALPHA);
    }
}
