/*
 * Gson-mapped championship view with a competition menu, today's date string, a tournament, club
 * stats and matches grouped by match-day id. The matches map becomes a list of match days sorted
 * by id, built lazily and cached. Two lookups search that data: one finds the active competition's
 * index in the menu, the other finds the first match day whose leading match is today.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.CareerClubStats;
import com.veldanix.ligaultras.api.homescreen.model.Competition;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.CupTournamentMatchDay;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ChampionshipMatchesResponse extends BaseResponse {

    @SerializedName("menu")
    private CompetitonOptions competitionOptions;
    @SerializedName("today")
    private String todayDate;
    @SerializedName("tournament")
    private Tournament tournament;
    @SerializedName("club")
    private CareerClubStats club;
    /**
     * Keys are match-day ids and each value lists that day's matches.
     */
    @Expose
    @SerializedName("matches")
    private Map<Integer, List<Match>> matches;

    /**
     * Shared cache filled by both getCupTournamentMatchDayList and getPositionCurrentDayMatches,
     * whichever runs first.
     */
    private List<CupTournamentMatchDay> cupTournamentMatchDayList;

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
     * Needs competitionOptions to be non-null. It does a linear search for the first competition
     * whose type equals the active selection. Example: types [A, B] with selection B returns 1,
     * and no match returns -1.
     */
    public int getCurrentCompetitionIndex() {

        for (int i = 0; i < competitionOptions.getCompetitions().size(); i++)
        {
            Competition competition = competitionOptions.getCompetitions().get(i);
            if (competitionOptions.getActiveSelection().equals(competition.getType()))
            {
                return i;
            }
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
     * The null check and key iteration use the matches field, while values are read from the
     * parameter; the only caller passes matches, so both refer to the same map.
     */
    private List<CupTournamentMatchDay> prepareCupTournamentMatchDayListFromMap(Map<Integer, List<Match>> matchesMap) {
        List<CupTournamentMatchDay> cupTournamentMatchDayList = new ArrayList<>();
        if (matches == null) return cupTournamentMatchDayList;

        for (int matchDayId : matches.keySet()) {
            CupTournamentMatchDay cupTournamentMatchDay = new CupTournamentMatchDay(
                    matchesMap.get(matchDayId),
                    matchDayId
            );
            cupTournamentMatchDayList.add(cupTournamentMatchDay);
        }

        // Ascending order by match-day id, so list positions follow match-day order and not the
        // JSON order.
        Collections.sort(cupTournamentMatchDayList, new Comparator<CupTournamentMatchDay>() {
            @Override
            public int compare(CupTournamentMatchDay lhs, CupTournamentMatchDay rhs) {
                if (lhs.getMatchDayId() < rhs.getMatchDayId()) {
                    return -1;
                }
                else if (lhs.getMatchDayId() == rhs.getMatchDayId()) {
                    return 0;
                }
                else {
                    return 1;
                }
            }
        });

        return cupTournamentMatchDayList;
    }

    /**
     * Returns a position in the sorted match-day list, not a match-day id. Example: keys {7, 3, 5}
     * sort to [3, 5, 7], and if day 5 is today the result is 1.
     */
    public int getPositionCurrentDayMatches(String data)
    {
        // -1 is the result when no match day is today.
        int cupTournamentMatchDayId = -1;

        if (cupTournamentMatchDayList == null) {
            cupTournamentMatchDayList = prepareCupTournamentMatchDayListFromMap(matches);
        }

        for (int i = 0; i < cupTournamentMatchDayList.size(); i++)
        {
            CupTournamentMatchDay cupTournamentMatchDay = cupTournamentMatchDayList.get(i);
            // Only the first match of each day is tested, so each day's match list must be
            // non-empty.
            if (cupTournamentMatchDay.getMatchesList().get(0).isTodayMatch(data))
            {
                return i;
            }
        }

        return cupTournamentMatchDayId;
    }

}
