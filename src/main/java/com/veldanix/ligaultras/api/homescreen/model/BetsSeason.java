/*
 * Groups one season's BetsMatchDay entries under a season id; the list is stored by reference, not
 * copied.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class BetsSeason {
    private final List<BetsMatchDay> betsMatchDayList;
    private final int seasonID;

    public BetsSeason(List<BetsMatchDay> betsMatchDayList, int seasonID) {
        this.betsMatchDayList = betsMatchDayList;
        this.seasonID = seasonID;
    }

    public List<BetsMatchDay> getBetsMatchDayList() {
        return betsMatchDayList;
    }

    public int getSeasonID() {
        return seasonID;
    }
}
