/*
 * Splits the match data model's goal-scorer response into separate home and away streams. Both
 * methods map the same getGoalScorers() source, so each response emission yields one list on each
 * stream. No scheduler is set here, so callers choose the threads.
 */
package com.veldanix.ligaultras.match.viewmodel;

import com.veldanix.ligaultras.api.match.model.GoalScorer;
import com.veldanix.ligaultras.api.match.response.GoalScorersResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class GoalScorersViewModel {
    private final IMatchDataModel matchDataModel;

    public GoalScorersViewModel(IMatchDataModel matchDataModel) {
        this.matchDataModel = matchDataModel;
    }

    public Observable<List<GoalScorer>> getHomeGoalScorers() {
        return matchDataModel.getGoalScorers()
                .map(new Func1<GoalScorersResponse, List<GoalScorer>>() {
                    @Override
                    public List<GoalScorer> call(GoalScorersResponse goalScorersResponse) {
                        // Returns the list exactly as the response holds it; if the response holds
                        // null, null is emitted downstream.
                        return goalScorersResponse.getHomeGoalScorers();
                    }
                });
    }

    public Observable<List<GoalScorer>> getAwayGoalScorers() {
        return matchDataModel.getGoalScorers()
                .map(new Func1<GoalScorersResponse, List<GoalScorer>>() {
                    @Override
                    public List<GoalScorer> call(GoalScorersResponse goalScorersResponse) {
                        // Same mapping as the home stream, reading the away side of the same
                        // response.
                        return goalScorersResponse.getAwayGoalScorers();
                    }
                });
    }
}
