/*
 * Holds one match as Gson reads it from JSON, plus a few values worked out from it on request. The
 * starts_at and ends_at strings use the "yyyy-MM-dd HH:mm:ss" form and are read as
 * Europe/Bucharest time. until_starts is a signed remaining time that picks which DateUtils
 * formatter builds each date label. isFinished and getStartTimeStr parse the strings first and
 * fall back to the finished flag or until_starts when parsing fails. The two label fields are
 * filled on first use, and later calls return the stored text.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Match {

    private int id;
    @SerializedName("total_players")
    private int totalPlayers;
    @SerializedName("home_score")
    private int homeScore;
    @SerializedName("away_score")
    private int awayScore;
    @SerializedName("starts_at")
    private String startDateStr;
    @SerializedName("ends_at")
    private String endDateStr;
    @SerializedName("home_speech_points")
    private int homeSpeechPoints;
    @SerializedName("away_speech_points")
    private int awaySpeechPoints;

    @SerializedName("home_mvp")
    private Mvp homeMvp;
    @SerializedName("away_mvp")
    private Mvp awayMvp;

    @SerializedName("until_starts")
    private long timeUntilStarts;

    @SerializedName("home_influence")
    private long homeInfluence;
    @SerializedName("away_influence")
    private long awayInfluence;

    @SerializedName("home_club")
    private Club homeClub;
    @SerializedName("away_club")
    private Club awayClub;

    /**
     * Only the value 1 counts as finished, and this flag is consulted only when ends_at cannot be
     * parsed.
     */
    private int finished;
    private Tournament tournament;

    /**
     * Cached fixture label, null until the first getMatchStartDateForFixtureItem call; it has no
     * transient modifier, so Gson maps it under its own field name.
     */
    private String matchStartDateForFixtureItem;
    /**
     * Cached competition label; transient keeps Gson from reading or writing it, so a freshly
     * parsed Match starts with null here.
     */
    private transient String matchStartDateForCompetitionItem;
    @SerializedName("club_fans")
    private Fans clubFans;

    /**
     * Sets every mapped field except totalPlayers, which stays 0 on objects built this way.
     */
    public Match(int id, int finished, int homeScore, int awayScore, String startDateStr, String endDateStr,
                 int homeSpeechPoints, int awaySpeechPoints, Mvp homeMvp, Mvp awayMvp, long timeUntilStarts,
                 long homeInfluence, long awayInfluence, Club homeClub, Club awayClub, Tournament tournament, Fans clubFans) {
        this.id = id;
        this.finished = finished;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.startDateStr = startDateStr;
        this.endDateStr = endDateStr;
        this.homeSpeechPoints = homeSpeechPoints;
        this.awaySpeechPoints = awaySpeechPoints;
        this.homeMvp = homeMvp;
        this.awayMvp = awayMvp;
        this.timeUntilStarts = timeUntilStarts;
        this.homeInfluence = homeInfluence;
        this.awayInfluence = awayInfluence;
        this.homeClub = homeClub;
        this.awayClub = awayClub;
        this.tournament = tournament;
        this.clubFans = clubFans;
    }

    public int getId() {
        return id;
    }

    public boolean isFinished() {
        // Parses ends_at on each call and compares it with the current clock, so the result turns
        // true as soon as the end time passes, whatever the finished flag says.
        try {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Bucharest"));
            Date endTime = sdf.parse(endDateStr);

            return System.currentTimeMillis() > endTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when ends_at does not parse, for example a value missing its time part.
        return finished == 1;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getStartTimeStr() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Bucharest"));
            Date date = sdf.parse(startDateStr);

            // This formatter has no zone set, so the device's default zone is used: a 20:00
            // Bucharest kickoff shows as 19:00 on a device one hour behind.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fallback when starts_at does not parse; the label is then built from until_starts.
        return DateUtils.getMatchDate(getTimeUntilStarts());
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public int getHomeSpeechPoints() {
        return homeSpeechPoints;
    }

    public int getAwaySpeechPoints() {
        return awaySpeechPoints;
    }

    public long getHomeInfluence() {
        return homeInfluence;
    }

    public long getAwayInfluence() {
        return awayInfluence;
    }

    public long getTimeUntilStarts() {
        return timeUntilStarts;
    }

    public Mvp getHomeMvp() {
        return homeMvp;
    }

    public Mvp getAwayMvp() {
        return awayMvp;
    }

    public Club getHomeClub() {
        return homeClub;
    }

    public Club getAwayClub() {
        return awayClub;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public int getTotalPlayers() {
        return totalPlayers;
    }

    public String getMatchStartDateForFixtureItem(Context context) {
        // Computed once; later calls ignore the Context passed in and return the stored string.
        if (matchStartDateForFixtureItem == null) {
            if (timeUntilStarts >= 0) {
                matchStartDateForFixtureItem = DateUtils.getMatchDateFromRemainingTime(timeUntilStarts, context);
            } else {
                matchStartDateForFixtureItem = DateUtils.getPastMatchDateFromRemainingTime(timeUntilStarts, context);
            }
        }
        return matchStartDateForFixtureItem;
    }

    public String getMatchStartDateForCompetitionItem(Context context) {
        if (matchStartDateForCompetitionItem == null) {
            if (timeUntilStarts >= 0) {
                matchStartDateForCompetitionItem = DateUtils.getMatchDateCompetitionFromRemainingTime(timeUntilStarts, context);
            } else {
                matchStartDateForCompetitionItem = DateUtils.getPastMatchDateCompetitionFromRemainingTime(timeUntilStarts, context);
            }
        }
        return matchStartDateForCompetitionItem;
    }

    /**
     * Compares only the two scores; previousMatch must be non-null.
     */
    public boolean isMatchScoreChanged(final Match previousMatch) {
        return this.getHomeScore() != previousMatch.getHomeScore() || this.getAwayScore() != previousMatch.getAwayScore();
    }

    /**
     * todayDate must match the text before the first space in starts_at exactly, so it has to use
     * the same yyyy-MM-dd form.
     */
    public boolean isTodayMatch(String todayDate){
        String[] startDateSplit = startDateStr.split(" ");
        if(startDateSplit.length > 0)
            return startDateSplit[0].equals(todayDate);
        return false;
    }

    /**
     * Never returns null: a missing club_fans yields a new placeholder on each call, with -1 for
     * the first two values of each side and an all-zero FansGain.
     */
    public Fans getClubFans() {
        if (clubFans == null) {
            return new Fans(new FansHome(-1, -1, new FansGain(0, 0, 0)),
                    new FansAway(-1, -1, new FansGain(0, 0, 0)));
        }
        return clubFans;
    }

}
