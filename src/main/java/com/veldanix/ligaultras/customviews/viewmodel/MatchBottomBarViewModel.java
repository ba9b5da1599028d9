/*
 * Supplies the match bottom bar with the player status, training activity, match state and double
 * influence flag. Each player status that passes through getPlayerStatus also converts its
 * training activity code and stores it in the user data model, so getTrainingActivity subscribers
 * see the change. The match status string is mapped to a MatchState, and the phase info is reduced
 * to the player's double influence flag.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.domain.TrainingActivity;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MatchBottomBarViewModel {

    private final IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;

    public MatchBottomBarViewModel(IMatchDataModel matchDataModel,
                                   IUserDataModel userDataModel) {
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<PlayerStatus> getPlayerStatus() {
        // The training activity is stored as a side effect before each status reaches subscribers.
        return matchDataModel.getPlayerStatus().doOnNext(new Action1<PlayerStatus>() {
            @Override
            public void call(PlayerStatus playerStatus) {
                // If the conversion or the update throws, the exception is ignored, so the player
                // status is still emitted.
                try {
                    TrainingActivity trainingActivity = TrainingActivity.getTrainingActivityFromInt(playerStatus.getTrainingActivity());
                    userDataModel.updateTrainingActivity(trainingActivity);
                } catch (Exception ex) {

                }
            }
        });
    }

    public Observable<TrainingActivity> getTrainingActivity() {
        return userDataModel.getTrainingActivity();
    }


    /**
     * Each raw status string is turned into a MatchState by getMatchStateFromStr.
     */
    public Observable<MatchState> getMatchState() {
        return matchDataModel.getMatchStatus().map(new Func1<String, MatchState>() {
            @Override
            public MatchState call(String matchState) {
                return MatchState.getMatchStateFromStr(matchState);
            }
        });
    }

    public Observable<Boolean> getDoubleInfluenceState() {
        return matchDataModel.getCurrentMatchPhaseInfo().map(new Func1<MatchPhaseInfo, Boolean>() {
            @Override
            public Boolean call(MatchPhaseInfo matchPhaseInfo) {
                // Unlike isPlayDoubleInfluenced in the bottom area view model, this does not look
                // at the match state.
                return matchPhaseInfo.getPlayerInfo().hasPlayerDoubleInfluence();
            }
        });
    }

}
