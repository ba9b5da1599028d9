/*
 * Pairs one cup match day number with its matches; both references are final, and the list is
 * stored exactly as the caller passed it.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import java.util.List;

public class CupTournamentMatchDay {

    private final List<Match> matches;
    private final int matchDay;

    public CupTournamentMatchDay(List<Match> matches, int matchDay) {
        this.matches = matches;
        this.matchDay = matchDay;
    }

    public List<Match> getMatchesList() {
        return matches;
    }

    public int getMatchDayId() {
        return matchDay;
    }
}
