package com.veldanix.ligaultras.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class DimenUtils {

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp
     *            A value in dp (density independent pixels) unit. Which we need
     *            to convert into pixels
     * @param context
     *            Context to get resources and device specific display metrics
     * @return float A float value to represent px equivalent to dp depending on
     *         device density
     */
    public static float convertDpToPixel(float dp, Context context) {
        if (context == null) {
            return 0;
        }
        // DENSITY_DEFAULT is 160. At 480 dpi, 10 dp gives 10 * 3 = 30 px.
        float px = dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }
    /**
     * This method converts device specific pixels to density independent
     * pixels.
     *
     * @param px
     *            A value in px (pixels) unit. Which we need to convert into dp
     * @param context
     *            Context to get resources and device specific display metrics
     * @return float A float value to represent dp equivalent to px value
     */
    public static float convertPixelsToDp(float px, Context context) {
        if (context == null) {
            return 0;
        }
        // Inverse of convertDpToPixel. At 480 dpi, 30 px gives 10 dp.
        float dp = px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    /**
     * Pixel width of the default display. ctx must be non-null.
     */
    public static int getScreenWidth(Context ctx) {
        Display display = getDisplay(ctx);
        Point size = new Point();
        display.getSize(size);
        return size.x;

    }

    private static Display getDisplay(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Sums layout left edges up the ancestor chain. Scroll offsets and translations are not
     * included. If parent is not an ancestor, the walk stops where the next parent is not a View,
     * and that top view's own left is left out.
     */
    public static float getLeftRelativeToParent(View view, View parent) {
        if (view.getParent() == parent) {
            return view.getLeft();
        } else if (view.getParent() instanceof View) {
            return view.getLeft() + getLeftRelativeToParent((View) view.getParent(), parent);
        }
        return 0f;
    }

    public static float getTopRelativeToParent(View view, View parent) {
        if (view.getParent() == parent) {
            return view.getTop();
        } else if (view.getParent() instanceof View) {
            return view.getTop() + getTopRelativeToParent((View) view.getParent(), parent);
        }
        return 0f;
    }

}
