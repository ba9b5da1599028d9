/*
 * Feeds the match progress view from the match and user data models. animatePlayerWithId turns
 * each add-influence response into the current user's id, delayed slightly. isMyClubFirst combines
 * match info, the user's club id and the player status to decide whether the home club is one of
 * the user's sides. The remaining methods pass phase info through or map the match status string
 * to a MatchState.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfo;
import com.veldanix.ligaultras.api.match.model.PlayerStatus;
import com.veldanix.ligaultras.api.match.response.AddInfluenceResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.domain.MatchState;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

public class MatchProgressViewModel {

    private final IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;

    public MatchProgressViewModel(IMatchDataModel matchDataModel,
                                  IUserDataModel userDataModel) {
        this.matchDataModel = matchDataModel;
        this.userDataModel = userDataModel;
    }

    public Observable<MatchPhaseInfo> getCurrentMatchPhaseInfo() {
        return matchDataModel.getCurrentMatchPhaseInfo();
    }

    public Observable<Integer> animatePlayerWithId() {
        // withLatestFrom emits only for responses that arrive after the user id has emitted; the
        // response body is ignored. Each id is delayed by 75 ms.
        return matchDataModel.getAddInfluenceResponse().withLatestFrom(userDataModel.getUserId(), new Func2<AddInfluenceResponse, Integer, Integer>() {
            @Override
            public Integer call(AddInfluenceResponse addInfluenceResponse, Integer userId) {
                return userId;
            }
        }).delay(75, TimeUnit.MILLISECONDS);
    }

    public Observable<Boolean> isMyClubFirst() {
        // combineLatest waits until match info, club id and player status have each emitted once,
        // then recomputes on any change.
        return Observable.combineLatest(matchDataModel.getMatchInfo(), userDataModel.getUserClubId(),matchDataModel.getPlayerStatus(), new Func3<Match, Integer, PlayerStatus, Boolean>() {
            @Override
            public Boolean call(Match matchInfo, Integer myClubId,PlayerStatus playerStatus) {
                // With no player status the result stays true.
                Boolean isFirst = true;

                if(playerStatus!=null) {
                    // The result is true when the home club id equals the user's club id or the
                    // player status club id, and false otherwise.
                    if (matchInfo.getHomeClub().getId() == myClubId){
                        isFirst = true;
                    }else if (matchInfo.getHomeClub().getId() == playerStatus.getClubId()) {
                        isFirst = true;
                    }else {
                        isFirst = false;
                    }
                }

                return isFirst;
            }
        });
    }

    public Observable<MatchState> getMatchState() {
        return matchDataModel.getMatchStatus().map(new Func1<String, MatchState>() {
            @Override
            public MatchState call(String matchState) {
                return MatchState.getMatchStateFromStr(matchState);
            }
        });
    }
}
