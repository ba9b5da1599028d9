/*
 * Exposes the pieces of one match-players response and of the match info as separate streams for
 * the players screen. The update methods only trigger loads in the data models; their results
 * reach subscribers through the matching getter streams. getCurrentPlayer merges the response with
 * the locally stored nickname and avatar. getOtherUserInfo starts a career lookup for another
 * user, and its outcome arrives through getSuccessfulOtherUserInfo.
 */
package com.veldanix.ligaultras.match.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Match;
import com.veldanix.ligaultras.api.match.model.CurrentPlayer;
import com.veldanix.ligaultras.api.match.model.OtherPlayers;
import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.model.TopPlayer;
import com.veldanix.ligaultras.api.match.response.MatchPlayersResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;

public class MatchPlayersViewModel {

    IMatchDataModel matchDataModel;
    private final IUserDataModel userDataModel;
    private final ICareerDataModel careerDataModel;

    public MatchPlayersViewModel(IMatchDataModel mMatchDataModel,
                                 IUserDataModel mUserDataModel,
                                 ICareerDataModel mCareerDataModel) {
        this.matchDataModel = mMatchDataModel;
        this.userDataModel = mUserDataModel;
        this.careerDataModel = mCareerDataModel;
    }

    /**
     * Returns nothing; the refreshed data reaches subscribers of the getMatchPlayers-based streams
     * below.
     */
    public void updateMatchPlayers() {
        matchDataModel.updateMatchPlayers();
    }

    public Observable<List<TopPlayer>> getHomeTopPlayers() {
        return matchDataModel.getMatchPlayers().map(new Func1<MatchPlayersResponse, List<TopPlayer>>() {
            @Override
            public List<TopPlayer> call(MatchPlayersResponse matchPlayersResponse) {
                // The home list sits inside the response's nested top-players object, as does the
                // away list below.
                return matchPlayersResponse.getTopPlayersMatch().getHomeTopPlayers();
            }
        });
    }

    public Observable<List<TopPlayer>> getAwayTopPlayers() {
        return matchDataModel.getMatchPlayers().map(new Func1<MatchPlayersResponse, List<TopPlayer>>() {
            @Override
            public List<TopPlayer> call(MatchPlayersResponse response) {
                return response.getTopPlayersMatch().getAwayTopPlayers();
            }
        });
    }

    public Observable<OtherPlayers> getOtherPlayers() {
        return matchDataModel.getMatchPlayers().map(new Func1<MatchPlayersResponse, OtherPlayers>() {
            @Override
            public OtherPlayers call(MatchPlayersResponse matchPlayersResponse) {
                return matchPlayersResponse.getOtherPlayers();
            }
        });
    }

    public Observable<TopPlayer> getCurrentPlayer() {
        // combineLatest waits until the response, nickname and avatar have each emitted once, then
        // re-emits when any one changes. The TopPlayer takes the nickname and avatar from the user
        // data model, takes id, influence, MVP flag and goals from the response, and passes a
        // fixed true flag.
        return Observable.combineLatest(matchDataModel.getMatchPlayers(), userDataModel.getUserName(), userDataModel.getUserAvatarUrl(), new Func3<MatchPlayersResponse, String, String, TopPlayer>() {
            @Override
            public TopPlayer call(MatchPlayersResponse matchPlayersResponse, String nick, String avatarUrl) {
                CurrentPlayer currentPlayer = matchPlayersResponse.getCurrentPlayer();
                if (currentPlayer != null) {
                    return new TopPlayer(currentPlayer.getUserId(),
                            avatarUrl,
                            nick,
                            currentPlayer.getInfluence(),
                            currentPlayer.getShortenedInfluence(),
                            currentPlayer.isMvp(),
                            true,
                            currentPlayer.getGoals());
                } else {
                    // No current player in the response yields a null emission, which RxJava 1
                    // passes through, so subscribers must handle null.
                    return null;
                }
            }
        });

    }

    public Observable<Match> getMatchInfo() {
        // Switched to the main thread here, while the club getters below keep the data model's
        // thread.
        return matchDataModel.getMatchInfo().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Club> getHomeClubInfo() {
        return matchDataModel.getMatchInfo().map(new Func1<Match, Club>() {
            @Override
            public Club call(Match match) {
                // Passes the home club as the match gives it, possibly null.
                return match.getHomeClub();
            }
        });
    }

    public Observable<Club> getAwayClubInfo() {
        return matchDataModel.getMatchInfo().map(new Func1<Match, Club>() {
            @Override
            public Club call(Match match) {
                return match.getAwayClub();
            }
        });
    }

    public Observable<TeamColors> getTeamColors() {
        return matchDataModel.getTeamColors();
    }

    public void getOtherUserInfo(int userId) {
        // The result is not returned here; it arrives later through getSuccessfulOtherUserInfo.
        careerDataModel.getOtherUserCareerData(userId);
    }

    public Observable<Boolean> getSuccessfulOtherUserInfo() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }
}
