/*
 * Exposes player status, training activity and a double-influence flag, and sends speech points
 * for the current match. Player status comes from the match data model. As a side effect, its
 * training activity is pushed into the user data model, which getTrainingActivity() reads back.
 * The double-influence flag combines match status with the current phase. Speech points are sent
 * using only the first match info and national-match flag available.
 */
package com.veldanix.ligaultras.match.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.domain.MatchState;
import com.veldanix.ligaultras.domain.TrainingActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InfluenceBonusViewModel {
    private final IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;

    public InfluenceBonusViewModel(IMatchDataModel matchDataModel, IUserDataModel userDataModel) {
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<PlayerStatus> getPlayerStatus() {
        return matchDataModel
                .getPlayerStatus()
                .doOnNext(new Action1<PlayerStatus>() {
                    @Override
                    public void call(PlayerStatus playerStatus) {
                        // Any failure converting or storing the training activity is swallowed, so
                        // the player status still reaches subscribers.
                        try {
                            TrainingActivity trainingActivity =
                                    TrainingActivity.getTrainingActivityFromInt(
                                            playerStatus.getTrainingActivity());
                            userDataModel.updateTrainingActivity(trainingActivity);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    public Observable<TrainingActivity> getTrainingActivity() {
        return userDataModel.getTrainingActivity();
    }

    public Observable<Boolean> isPlayDoubleInfluenced() {
        return Observable.combineLatest(matchDataModel.getMatchStatus(),
                matchDataModel.getCurrentMatchPhaseInfo(),
                (status, phaseInfo) -> {
                    // Once the match is PLAYED the flag is false whatever the phase says;
                    // otherwise it comes from the current phase's player info. combineLatest
                    // re-evaluates whenever either source emits.
                    if (MatchState.getMatchStateFromStr(status) != MatchState.PLAYED) {
                        return phaseInfo.getPlayerInfo().hasPlayerDoubleInfluence();
                    } else {
                        return false;
                    }
                });
    }

    public Observable<Match> getMatchInfo() {
        return matchDataModel.getMatchInfo().observeOn(AndroidSchedulers.mainThread());
    }

    public void giveSpeechPoints(final int speechPoints) {

        // first() takes one value from each source, so one call sends at most one request. The
        // empty subscribe below is what starts the chain.
        Observable.combineLatest(
                matchDataModel.getMatchInfo().first(),
                matchDataModel.isNationalMatch().first(),
                (match, nationalMatch) -> {
                    // Without a national-match flag, no request is sent.
                    if (nationalMatch != null) {
                        int matchId = match.getId();
                        matchDataModel.giveSpeechPoints(speechPoints,
                                matchId,
                                nationalMatch);
                    }
                    // The combiner is used only for its side effect; the emitted value is null.
                    return null;
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                });
    }
}
