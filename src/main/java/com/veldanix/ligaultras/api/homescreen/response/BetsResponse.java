/*
 * Turns a nested JSON ticket map (season id to match day to tickets) into three views: a season
 * list, a match-day list and a flat ticket list. Each view is built lazily on first access and
 * then cached. Each level is built from the cached level above it: tickets come from match days,
 * and match days come from seasons. Seasons and match days are sorted by ascending id, so the flat
 * ticket list runs season by season and then match day by match day. Tickets within one match day
 * keep the order in which the JSON listed them.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.BetsMatchDay;
import com.veldanix.ligaultras.api.homescreen.model.BetsSeason;
import com.veldanix.ligaultras.api.homescreen.model.BetsTicketItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BetsResponse extends BaseResponse {

    @SerializedName("new_bet_value")
    private int newBetValue;
    @SerializedName("national_team_id")
    private int nationalTeamId;
    /**
     * Outer keys are season ids and inner keys are match-day numbers; Gson converts the JSON
     * object keys to Integer when it deserializes the map.
     */
    @Expose
    @SerializedName("tickets")
    private Map<Integer, Map<Integer, List<BetsTicketItem>>> tickets;

    /**
     * The derived lists start null and are filled on first access; later edits to the tickets map
     * are not picked up once a list is cached.
     */
    private List<BetsSeason> betsSeasonList;
    private List<BetsMatchDay> betsMatchDayList;
    private List<BetsTicketItem> betsTicketsList;


    /**
     * Success is defined only by the absence of an error message; the payload fields play no part.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public int getNewBetValue() {
        return newBetValue;
    }

    public int getNationalTeamId() {
        return nationalTeamId;
    }

    /**
     * Builds the flat list once and reuses it; prepareBetsTicketsList itself rebuilds a new list
     * each time it is called.
     */
    public List<BetsTicketItem> getBetsTicketsList() {
        if (betsTicketsList == null) {
            betsTicketsList = prepareBetsTicketsList();
        }
        return betsTicketsList;
    }

    /**
     * Concatenates each match day's ticket list in the sorted match-day order. Example: tickets
     * {2:{5:[a],1:[b]},1:{3:[c]}} gives match days (1/3, 2/1, 2/5) and therefore tickets [c, b,
     * a].
     */
    public List<BetsTicketItem> prepareBetsTicketsList() {
        List<BetsTicketItem> betsTicketsListTemp = new ArrayList<>();

        // Goes through the getter so the match-day list is also cached on the field, not only used
        // here.
        betsMatchDayList = getBetsMatchDayList();

        for (int i = 0; i < betsMatchDayList.size(); i++)
        {
            BetsMatchDay betsMatchDay = betsMatchDayList.get(i);

            for (int j = 0; j < betsMatchDay.getTicketsList().size(); j++) {
                betsTicketsListTemp.add(betsMatchDay.getTicketsList().get(j));
            }
        }


        return betsTicketsListTemp;
    }

    public List<BetsMatchDay> getBetsMatchDayList() {
        if (betsMatchDayList == null) {
            betsMatchDayList = prepareBetsMatchDayList();
        }
        return betsMatchDayList;
    }

    /**
     * Flattens the sorted seasons' match days into one list, keeping season order first and
     * match-day order second; each call returns a fresh list.
     */
    public List<BetsMatchDay> prepareBetsMatchDayList() {
        List<BetsMatchDay> betsMatchDayList = new ArrayList<>();

        betsSeasonList = getBetsSeasonList();

        for (int i = 0; i < betsSeasonList.size(); i++)
        {
            BetsSeason betsSeason = betsSeasonList.get(i);

            for (int j = 0; j < betsSeason.getBetsMatchDayList().size(); j++) {
                betsMatchDayList.add(betsSeason.getBetsMatchDayList().get(j));
            }
        }


        return betsMatchDayList;
    }
    /**
     * The first call converts the raw tickets map; when tickets is null the result is an empty
     * list, which is cached too.
     */
    public List<BetsSeason> getBetsSeasonList() {
        if (betsSeasonList == null) {
            betsSeasonList = prepareBetsSeasonListFromMap(tickets);
        }
        return betsSeasonList;
    }

    /**
     * Produces one BetsSeason per outer key and then sorts the seasons by ascending season id,
     * because map key order is not relied on.
     */
    private List<BetsSeason> prepareBetsSeasonListFromMap(Map<Integer, Map<Integer, List<BetsTicketItem>>> seasonMap) {
        List<BetsSeason> betsSeasonList = new ArrayList<>();
        if (tickets == null) return betsSeasonList;
        List<BetsMatchDay> betsMatchDays;

        for (int seasonID : tickets.keySet()) {
            // A null inner map yields a season with an empty match-day list rather than a failure.
            betsMatchDays = prepareBetsMatchDayFromMap(seasonMap.get(seasonID));

            BetsSeason betsSeason = new BetsSeason(betsMatchDays, seasonID);
            betsSeasonList.add(betsSeason);
        }


        // Ascending order by season id; ties return 0, and Collections.sort is stable, so equal
        // ids keep their insertion order.
        Collections.sort(betsSeasonList, new Comparator<BetsSeason>() {
            @Override
            public int compare(BetsSeason lhs, BetsSeason rhs) {
                if (lhs.getSeasonID() < rhs.getSeasonID()) {
                    return -1;
                }
                else if (lhs.getSeasonID() == rhs.getSeasonID()) {
                    return 0;
                }
                else {
                    return 1;
                }
            }
        });

        return betsSeasonList;
    }


    /**
     * Wraps each match day's ticket list in a BetsMatchDay and sorts the result by ascending
     * match-day number; a null map gives an empty list.
     */
    private List<BetsMatchDay> prepareBetsMatchDayFromMap(Map<Integer, List<BetsTicketItem>> betsMatchDayMap) {
        List<BetsMatchDay> betsMatchDayList = new ArrayList<>();
        if (betsMatchDayMap == null) return betsMatchDayList;

        for (int matchDay : betsMatchDayMap.keySet()) {
            BetsMatchDay betsMatchDay = new BetsMatchDay(
                    betsMatchDayMap.get(matchDay),
                    matchDay
            );
            betsMatchDayList.add(betsMatchDay);
        }

        Collections.sort(betsMatchDayList, new Comparator<BetsMatchDay>() {
            @Override
            public int compare(BetsMatchDay lhs, BetsMatchDay rhs) {
                if (lhs.getMatchDay() < rhs.getMatchDay()) {
                    return -1;
                }
                else if (lhs.getMatchDay() == rhs.getMatchDay()) {
                    return 0;
                }
                else {
                    return 1;
                }
            }
        });

        return betsMatchDayList;
    }



}
