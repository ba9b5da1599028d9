/*
 * Home and away influence totals for a phase, read under the field names home and away, with null
 * treated as zero.
 */
package com.veldanix.ligaultras.api.match.model;

@SuppressWarnings("unused")
public class MatchPhaseInfluence {

    private Long home;
    private Long away;

    public MatchPhaseInfluence(Long home, Long away) {
        this.home = home;
        this.away = away;
    }

    public Long getHome() {
        return home == null ? 0 : home;
    }

    public Long getAway() {
        return away == null ? 0 : away;
    }

    /**
     * A missing total counts as zero: home null plus 150 stores 150.
     */
    public void addToHomeInfluence(Long influenceToAdd) {
        home = getHome() + influenceToAdd;
    }

    public void addToAwayInfluence(Long influenceToAdd) {
        away = getAway() + influenceToAdd;
    }
}
