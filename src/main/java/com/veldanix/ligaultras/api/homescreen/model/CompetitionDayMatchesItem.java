/*
 * Groups the matches of one competition day under that day's label; it is built in code and read
 * back unchanged through two getters.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class CompetitionDayMatchesItem {

    private String competitionDay;

    private List<Match> matchList;

    public CompetitionDayMatchesItem(String competitionDay, List<Match> matchList) {
        this.competitionDay = competitionDay;
        this.matchList = matchList;
    }

    public String getCompetitionDay() {
        return competitionDay;
    }

    public List<Match> getMatchList() {
        return matchList;
    }

}
