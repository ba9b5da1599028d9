/*
 * Wraps the server's World Cup match data: the competition menu, today's date, the tournament and
 * the matches grouped under integer keys. On first use the grouped map becomes a list of match
 * days sorted by day id. That list is cached in a field shared by the list getter and the today
 * lookup, so both see the same order. The position the today lookup returns therefore indexes into
 * that cached list.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.CupTournamentMatchDay;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class WorldCupMatchesResponse extends BaseResponse {

    @SerializedName("menu")
    private CompetitonOptions competitionOptions;
    @SerializedName("today")
    private String todayDate;
    @SerializedName("wc_start_date")
    private int timeUntilStarts;
    @SerializedName("national_club_id")
    private int nationalClubId;
    @SerializedName("tournament")
    private Tournament tournament;
    /**
     * Each key is passed as the day id of the match day built from its entry.
     */
    @Expose
    @SerializedName("matches")
    private Map<Integer, List<Match>> matches;

    /**
     * Not read from JSON; it stays null until either lookup below builds it.
     */
    private List<CupTournamentMatchDay> cupTournamentMatchDayList;

    /**
     * Success here means only that no error message was set.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public CompetitonOptions getCompetitionOptions() {
        return competitionOptions;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public Tournament getTournament() {
        return tournament;
    }


    /**
     * Scans the competitions for the first whose type equals the active selection, so types A, B,
     * C with B active give 1, and no match gives -1; the menu must be present.
     */
    public int getCurrentCompetitionIndex() {
        for (int i = 0; i < competitionOptions.getCompetitions().size(); i++) {
            if (competitionOptions.getActiveSelection().equals(competitionOptions.getCompetitions().get(i).getType()))
                return i;
        }
        return -1;
    }

    public List<CupTournamentMatchDay> getCupTournamentMatchDayList() {
        if (cupTournamentMatchDayList == null) {
            cupTournamentMatchDayList = prepareCupTournamentMatchDayListFromMap(matches);
        }
        return cupTournamentMatchDayList;
    }

    /**
     * With no map the result is an empty list; otherwise it holds one match day per key, sorted
     * ascending by day id, so keys 3, 1, 2 come out in the order 1, 2, 3.
     */
    private List<CupTournamentMatchDay> prepareCupTournamentMatchDayListFromMap
            (Map<Integer, List<Match>> m) {
        List<CupTournamentMatchDay> itemList = new ArrayList<>();
        if (matches == null) {
            return itemList;
        }
        for (Integer key : matches.keySet()) {
            itemList.add(new CupTournamentMatchDay(m.get(key), key));
        }
        Collections.sort(itemList, new Comparator<CupTournamentMatchDay>() {
            @Override
            public int compare(CupTournamentMatchDay o1, CupTournamentMatchDay o2) {
                return (o1.getMatchDayId() < o2.getMatchDayId() ? -1 : (o1.getMatchDayId() == o2
                        .getMatchDayId() ? 0 : 1));
            }
        });

        return itemList;
    }

    /**
     * Only the first match of each day is checked against the given date, so every day needs at
     * least one match; the first matching position is returned, or -1 if none match.
     */
    public int getPositionCurrentDayMatches(String today) {
        if (cupTournamentMatchDayList == null) {
            cupTournamentMatchDayList = prepareCupTournamentMatchDayListFromMap(matches);
        }
        for (int i = 0; i < cupTournamentMatchDayList.size(); i++) {
            if (cupTournamentMatchDayList.get(i).getMatchesList().get(0).isTodayMatch(today)) {
                return i;
            }
        }
        return -1;
    }

    public int getNationalClubId() {
        return nationalClubId;
    }
}
