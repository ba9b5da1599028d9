/*
 * Career list entry for one season, holding that season's clubs and its number as a String; the
 * list is kept by reference, not copied.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class CareerSeason extends CareerItem {
    private final List<CareerClub> careerClubList;
    private final String seasonNumber;

    public CareerSeason(List<CareerClub> careerClubList, String seasonNumber) {
        this.careerClubList = careerClubList;
        this.seasonNumber = seasonNumber;
    }

    public List<CareerClub> getCareerClubList() {
        return careerClubList;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }
}
