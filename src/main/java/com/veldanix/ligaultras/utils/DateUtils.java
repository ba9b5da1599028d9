/*
 * Turns second-based durations and offsets into display strings: zero-padded countdowns, whole-day
 * or whole-hour counts, relative "ago" labels for past timestamps, and today, tomorrow, yesterday
 * or weekday labels for match times. The timestamp methods convert their seconds argument with
 * toMilliseconds and add it to, or subtract it from, System.currentTimeMillis(). They compare the
 * result against day boundaries built by the private Calendar helpers in the device's default time
 * zone. Every call reads the clock afresh, so two calls made either side of midnight can pick
 * different labels. Localized words come from string resources through the passed Context.
 */
package com.veldanix.ligaultras.utils;

import android.content.Context;

import com.veldanix.ligaultras.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Millisecond units serve the timestamp arithmetic, while the SEC_IN_ values below serve the
     * methods that take plain second counts.
     */
    private final static long MSEC_IN_SEC  = 1000;
    private final static long MSEC_IN_MIN  = MSEC_IN_SEC * 60;
    private final static long MSEC_IN_HOUR = MSEC_IN_MIN * 60;
    private final static long MSEC_IN_DAY = MSEC_IN_HOUR * 24;

    private final static long SEC_IN_MIN = 60;
    private final static long SEC_IN_HOUR = SEC_IN_MIN * 60;
    private final static long SEC_IN_DAY = SEC_IN_HOUR * 24;

    /**
     * Splits seconds into hours, minutes and seconds with hours uncapped: 3725 gives 1, 125/60=2
     * and 5, so "01:02:05", and 90000 gives "25:00:00". Zero and negative input both give an empty
     * string.
     */
    public static String getRemainingTimeStr(long remainingTimeSec) {
        if (remainingTimeSec <= 0) {
            return "";
        }

        long hours = remainingTimeSec / SEC_IN_HOUR;
        long mins = (remainingTimeSec % SEC_IN_HOUR) / SEC_IN_MIN;
        long secs = (remainingTimeSec % SEC_IN_MIN);

        return String.format("%02d" + ":" + "%02d" + ":" + "%02d", hours, mins, secs ) ;
    }

    /**
     * Unlike getRemainingTimeStr, zero is accepted and gives "00:00". Minutes are not wrapped into
     * hours, so 3600 gives "60:00" and 125 gives "02:05".
     */
    public static String getRemainingMinsSecsStr(long remainingSecs) {
        if (remainingSecs < 0) {
            return "";
        }

        long mins = remainingSecs / SEC_IN_MIN;
        long secs = (remainingSecs % SEC_IN_MIN);

        return String.format("%02d" + ":" + "%02d", mins, secs ) ;
    }

    /**
     * Truncates to whole days, so 172799 seconds gives 1, and negative input gives 0.
     */
    public static Long getRemainingDays(long remainingTimeSec) {
        if (remainingTimeSec < 0) {
            return 0L;
        }
        return remainingTimeSec / SEC_IN_DAY;
    }

    /**
     * Truncating division, so 125 minutes gives 2 and 59 gives 0.
     */
    public static int getHoursFromMin(int remainingTimeMin) {
        if (remainingTimeMin < 0) {
            return 0;
        }
        return remainingTimeMin / 60;
    }

    /**
     * pastTime is in seconds, and a time that is now or in the future gives an empty string. Times
     * after yesterday's 23:59:59 get the largest fitting unit, so 7,500,000 ms elapsed shows 2
     * hours ago. Under 10 seconds shows moments ago, and 10 to 59 seconds shows a few seconds ago.
     */
    public static String getNewsFeedElapsedTime(long pastTime, Context context) {
        long now = System.currentTimeMillis();
        long pastTimeMillis = toMilliseconds(pastTime);
        long elapsedTime = now - pastTimeMillis;

        if (elapsedTime <= 0) {
            return "";
        }

        if (pastTimeMillis >= getYesterdaysEnd()) {
            if (elapsedTime >= MSEC_IN_HOUR) {
                return ((int) (elapsedTime / MSEC_IN_HOUR)) + " " +  context.getString(R.string.hours_ago);
            } else if (elapsedTime >= MSEC_IN_MIN) {
                return ((int) (elapsedTime / MSEC_IN_MIN)) + " " + context.getString(R.string.minutes_ago);
            } else if (elapsedTime >= MSEC_IN_SEC * 10) {
                long elapsedTimeSecs = elapsedTime / MSEC_IN_SEC;
                return context.getString(R.string.a_few_seconds_ago);
            }

            return context.getString(R.string.moments_ago);
        }

        // Anything from yesterday 00:00:00 up to that boundary is labelled yesterday, without a
        // count.
        if (pastTimeMillis >= getYesterdaysStart()) {
            return context.getString(R.string.yesterday);
        }

        // Older items show truncated whole days, so 3.5 days elapsed shows 3.
        return ((int) (elapsedTime / MSEC_IN_DAY)) + " " + context.getString(R.string.days);
    }

    /**
     * remainingTime is seconds from now, and the result is only the clock time in the default time
     * zone, with no date.
     */
    public static String getMatchDate(long remainingTime) {
        long scheduleTimestampMillis = System.currentTimeMillis() + toMilliseconds(remainingTime);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(new Date(scheduleTimestampMillis));
    }

    /**
     * Anything up to the next midnight counts as today, including a negative remainingTime.
     * Anything up to tomorrow 23:59:59 counts as tomorrow, and later times show the upper-cased
     * weekday and time. At 20:00, a remainingTime of 108000 (30 hours) lands at 02:00 two days on
     * and takes the weekday branch.
     */
    public static String getMatchDateFromRemainingTime(long remainingTime, Context context) {
        long scheduleTimestampMillis = System.currentTimeMillis() + toMilliseconds(remainingTime);
        String dateStr;

        if (scheduleTimestampMillis <= getTodaysEnd()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            dateStr = context.getString(R.string.today) + ", " + sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();
        } else if (scheduleTimestampMillis <= getTomorrowsEnd()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            dateStr = context.getString(R.string.tomorrow) + ", " + sdf.format(new Date(scheduleTimestampMillis));

        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, HH:mm");

            dateStr = sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();

        }

        return dateStr;
    }

    /**
     * Past-time counterpart of getMatchDateFromRemainingTime, where remainingTime is expected to
     * be negative. A time at or after yesterday's 23:59:59 shows today, a time from yesterday's
     * midnight shows yesterday, and older times show the weekday.
     */
    public static String getPastMatchDateFromRemainingTime(long remainingTime, Context context) {
        long scheduleTimestampMillis = System.currentTimeMillis() + toMilliseconds(remainingTime);
        String dateStr;

        if (scheduleTimestampMillis >= getYesterdaysEnd()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            dateStr = context.getString(R.string.today) + ", " + sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();
        } else if (scheduleTimestampMillis >= getYesterdaysStart()) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            dateStr = context.getString(R.string.yesterday) + ", " + sdf.format(new Date(scheduleTimestampMillis));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, HH:mm");

            dateStr = sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();
        }

        return dateStr;
    }

    /**
     * Uses the same day bands as getMatchDateFromRemainingTime but returns only a label. Dates
     * beyond tomorrow show the day and abbreviated month, upper-cased in the default locale.
     */
    public static String getMatchDateCompetitionFromRemainingTime(long remainingTime, Context context) {
        long scheduleTimestampMillis = System.currentTimeMillis() + toMilliseconds(remainingTime);

        if (scheduleTimestampMillis <= getTodaysEnd()) {
            return context.getString(R.string.today);
        } else if (scheduleTimestampMillis <= getTomorrowsEnd()) {
            return context.getString(R.string.tomorrow);
        }  else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
            return sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();

        }
    }

    /**
     * Past-time counterpart of the method above, using the yesterday bands instead of today and
     * tomorrow.
     */
    public static String getPastMatchDateCompetitionFromRemainingTime(long remainingTime, Context context) {
        long scheduleTimestampMillis = System.currentTimeMillis() + toMilliseconds(remainingTime);

        if (scheduleTimestampMillis >= getYesterdaysEnd()) {
            return context.getString(R.string.today);
        } else if (scheduleTimestampMillis >= getYesterdaysStart()) {
            return context.getString(R.string.yesterday);
        }  else {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
            return sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();

        }
    }

    /**
     * Boundary between yesterday and today for every past-time method. Calendar.add handles month
     * and year rollover.
     */
    private static long getYesterdaysEnd() {
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        return cal.getTimeInMillis();
    }

    private static long getYesterdaysStart() {
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Returns 00:00:00 at the start of the next day. The today checks compare with <=, so a time
     * exactly at that midnight still counts as today.
     */
    private static long getTodaysEnd() {
        Calendar cal = Calendar.getInstance();

        // add one day
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Returns 23:59:59 of the next day, the upper bound for tomorrow labels.
     */
    private static long getTomorrowsEnd() {
        Calendar cal = Calendar.getInstance();

        // add one day
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        return cal.getTimeInMillis();
    }

    /**
     * Returns null for any time up to the next midnight, past times included, so callers must
     * handle null. Later times get the day and abbreviated month.
     */
    public static String getMatchDateForMatchScoreBoard(long remainingTime) {
        long scheduleTimestampMillis = System.currentTimeMillis() + toMilliseconds(remainingTime);

        if (scheduleTimestampMillis <= getTodaysEnd()) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
        return sdf.format(new Date(scheduleTimestampMillis)).toUpperCase();

    }

    /**
     * Seconds to milliseconds; every timestamp method in this class passes its seconds argument
     * through here.
     */
    public static long toMilliseconds(long seconds) {
        return seconds * MSEC_IN_SEC;
    }
}
