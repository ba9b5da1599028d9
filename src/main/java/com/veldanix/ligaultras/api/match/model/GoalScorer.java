/*
 * Pairs a scorer's name with the minute of the goal for display.
 */
package com.veldanix.ligaultras.api.match.model;

public class GoalScorer {

    private String name;
    private int minute;

    public GoalScorer(String name, int minute) {
        this.name = name;
        this.minute = minute;
    }

    /**
     * Name "Ana" and minute 67 give "Ana 67'".
     */
    @Override
    public String toString() {
        return name + " " + minute + "'";
    }
}
