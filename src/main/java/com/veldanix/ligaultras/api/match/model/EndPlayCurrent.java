/*
 * Describes the outcome of the play that just ended, as Gson reads it: whether it finished and
 * scored, which club attacked, plus nested story and scorer objects.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class EndPlayCurrent {

    @SerializedName("finished")
    private boolean isFinished;

    @SerializedName("scored")
    private boolean isScored;

    @SerializedName("attacking_club_id")
    private int attackingClubId;

    @SerializedName("story")
    private EndPlayStory endPlayStory;

    /**
     * Gson leaves a nested object null when its key is absent or null, so callers check scorer and
     * story before reading them.
     */
    @SerializedName("scorer")
    private Scorer scorer;

    public EndPlayCurrent(boolean isFinished, boolean isScored, int attackingClubId,
                          EndPlayStory endPlayStory, Scorer scorer) {
        this.isFinished = isFinished;
        this.isScored = isScored;
        this.attackingClubId = attackingClubId;
        this.endPlayStory = endPlayStory;
        this.scorer = scorer;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isScored() {
        return isScored;
    }

    public int getAttackingClubId() {
        return attackingClubId;
    }

    public EndPlayStory getEndPlayStory() {
        return endPlayStory;
    }

    public Scorer getScorer() {
        return scorer;
    }
}
