/*
 * Text helpers for display: a fixed table of trophy labels, a duration formatter, a user-name
 * check and coloring by gain or loss.
 */
package com.veldanix.ligaultras.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtils {

    /**
     * Trophy type (the keys of ImageUtils.TROPHY_MAP) to the text shown for it.
     */
    public static final Map<String, String> TROPHIES_MESSAGES_MAP;

    static {
        // The map is built once here and wrapped unmodifiable, so a put on the public map throws
        // UnsupportedOperationException. An unknown trophy type gives null from get.
        Map<String, String> map = new HashMap<>();
        map.put("league", "League");
        map.put("national-cup", "National Cup");
        map.put("ligaultras-cup", "Ligaultras Cup");
        map.put("champions-cup", "Champions Cup");
        map.put("super-cup", "Super Cup");
        map.put("international-cup", "International Cup");
        map.put("int-super-cup", "International Super Cup");
        map.put("world-cup", "World Cup");
        map.put("challenge-cup", "Challenge Cup");
        // Adds nine keys, wc-level-trophy1 to wc-level-trophy9, with no separator before the
        // digit, for 23 entries in all.
        for (int level = 1; level <= 9; level++) {
            map.put("wc-level-trophy" + level, "World Cup Level " + level);
        }
        map.put("gold-boot-cup", "Golden Boot");
        map.put("level-up-challenge", "Level Up Challenge");
        map.put("level-up", "Level Up");
        map.put("wc-gold-boot-cup", "World Cup Golden Boot");
        map.put("elite-cup", "Elite Cup");
        TROPHIES_MESSAGES_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Hours are not wrapped at 24. For example, 3725000 gives "01:02:05".
     */
    public static String getTimerFromLong(long millis) {
        // Integer division drops the sub-second part. For example, 90061000 gives 90061 seconds,
        // which is 25 hours, 1 minute and 1 second, shown as "25:01:01".
        long secs = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", secs / 3600, (secs % 3600) / 60, secs % 60);
    }

    public static boolean isValidUserName(String userName) {
        // A null name is rejected, and so is one of only whitespace such as "  ".
        return userName != null && !userName.trim().isEmpty();
    }

    /**
     * The text in green when gained is positive, in red when negative, otherwise unchanged.
     */
    public static CharSequence colorCode(int gained, String text) {
        // A zero gain returns the same String with no span, so the result is a Spannable only when
        // gained is nonzero.
        if (gained == 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int color = gained > 0 ? Color.GREEN : Color.RED;
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
