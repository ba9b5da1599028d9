/*
 * Serves the bottom area of the match screen by exposing match and user streams from the two data
 * models. Most methods return the data model streams as they are. getMatchInfo moves delivery to
 * the Android main thread. isPlayDoubleInfluenced combines the match status with the current phase
 * info to decide whether the player's double influence applies.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.homescreen.model.UserEnergy;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.domain.TrainingActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class MatchBottomAreaViewModel {

    private IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;

    public MatchBottomAreaViewModel(IMatchDataModel matchDataModel,
                                    IUserDataModel userDataModel) {
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<PlayerStatus> getPlayerStatus() {
        return matchDataModel.getPlayerStatus();
    }

    public Observable<Match> getMatchInfo() {
        // Match info is delivered on the Android main thread, so subscribers can update views
        // directly.
        return matchDataModel.getMatchInfo().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TrainingActivity> getTrainingActivity() {
        return userDataModel.getTrainingActivity();
    }

    public Observable<UserEnergy> getEnergyLevel() {
        return userDataModel.getUserEnergyUpdates();
    }


    public Observable<Boolean> isPlayDoubleInfluenced() {
        // combineLatest emits only after both the status and the phase info have emitted at least
        // once, and then again on each later change of either one.
        return Observable.combineLatest(matchDataModel.getMatchStatus(), matchDataModel.getCurrentMatchPhaseInfo(), new Func2<String, MatchPhaseInfo, Boolean>() {
            @Override
            public Boolean call(String matchStatus, MatchPhaseInfo matchPhaseInfo) {
                // Once the match state is PLAYED the result is always false; before that it
                // follows the player's double influence flag in the current phase.
                if (MatchState.getMatchStateFromStr(matchStatus) != MatchState.PLAYED) {
                    return matchPhaseInfo.getPlayerInfo().hasPlayerDoubleInfluence();
                }
                return false;
            }
        });
    }

}
