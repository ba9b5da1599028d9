/*
 * Holds up to three ranked player entries for one side, read from a JSON object keyed 1, 2 and 3,
 * and flattens them into a list for display.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchPhasePlayerInfluences {

    /**
     * The keys are the strings 1, 2 and 3 because JSON object keys are strings; each names a slot,
     * not an array position.
     */
    @SerializedName("1")
    private MatchPhasePlayerInfluence firstPlayerInfluence;

    @SerializedName("2")
    private MatchPhasePlayerInfluence secondPlayerInfluence;

    @SerializedName("3")
    private MatchPhasePlayerInfluence thirdPlayerInfluence;

    public MatchPhasePlayerInfluences(MatchPhasePlayerInfluence firstPlayerInfluence,
                                      MatchPhasePlayerInfluence secondPlayerInfluence,
                                      MatchPhasePlayerInfluence thirdPlayerInfluence) {
        this.firstPlayerInfluence = firstPlayerInfluence;
        this.secondPlayerInfluence = secondPlayerInfluence;
        this.thirdPlayerInfluence = thirdPlayerInfluence;
    }

    public MatchPhasePlayerInfluence getFirstPlayerInfluence() {
        return firstPlayerInfluence;
    }

    public MatchPhasePlayerInfluence getSecondPlayerInfluence() {
        return secondPlayerInfluence;
    }

    public MatchPhasePlayerInfluence getThirdPlayerInfluence() {
        return thirdPlayerInfluence;
    }

    /**
     * Builds a new list in slot order, skipping empty slots and any entry whose influence is zero
     * or less. Slots of 500, 0 and 120 give a two-element list holding the first and third. The
     * caller owns the returned list, so changing it leaves the slots untouched.
     */
    public List<MatchPhasePlayerInfluence> getPlayerInfluencesAsList() {
        List<MatchPhasePlayerInfluence> playerInfluencesList = new ArrayList<>();
        if (getFirstPlayerInfluence() != null && getFirstPlayerInfluence().getPlayerInfluence() > 0) {
            playerInfluencesList.add(getFirstPlayerInfluence());
        }
        if (getSecondPlayerInfluence() != null && getSecondPlayerInfluence().getPlayerInfluence() > 0) {
            playerInfluencesList.add(getSecondPlayerInfluence());
        }
        if (getThirdPlayerInfluence() != null && getThirdPlayerInfluence().getPlayerInfluence() > 0) {
            playerInfluencesList.add(getThirdPlayerInfluence());
        }
        return playerInfluencesList;
    }
}
