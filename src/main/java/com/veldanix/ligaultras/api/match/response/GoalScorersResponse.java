/*
 * Gson-mapped goal-scorer lists for both sides, read from the keys "home" and "away". Success is
 * overridden to depend only on the error message being null.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.match.model.GoalScorer;

import java.util.List;

public class GoalScorersResponse extends BaseResponse {

    @SerializedName("home")
    private List<GoalScorer> homeGoalScorers;
    @SerializedName("away")
    private List<GoalScorer> awayGoalScorers;

    public GoalScorersResponse(List<GoalScorer> homeGoalScorers, List<GoalScorer> awayGoalScorers) {
        this.homeGoalScorers = homeGoalScorers;
        this.awayGoalScorers = awayGoalScorers;
    }

    public List<GoalScorer> getHomeGoalScorers() {
        return homeGoalScorers;
    }

    public List<GoalScorer> getAwayGoalScorers() {
        return awayGoalScorers;
    }

    /**
     * Returns true only when there is no error message. The lists are not checked, so they may
     * still be null when this returns true.
     */
    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }
}
