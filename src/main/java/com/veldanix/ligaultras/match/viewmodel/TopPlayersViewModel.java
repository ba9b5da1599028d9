/*
 * Splits one top-players response into separate home and away list streams and forwards team
 * colours. updateTopPlayers only triggers the reload, and both list getters map the same
 * getTopPlayers source.
 */
package com.veldanix.ligaultras.match.viewmodel;

import com.veldanix.ligaultras.api.match.model.TeamColors;
import com.veldanix.ligaultras.api.match.model.TopPlayer;
import com.veldanix.ligaultras.api.match.response.TopPlayerResponse;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class TopPlayersViewModel {

    IMatchDataModel matchDataModel;

    public TopPlayersViewModel(IMatchDataModel mMatchDataModel) {
        this.matchDataModel = mMatchDataModel;
    }

    public void updateTopPlayers() {
        // Returns nothing; new lists arrive through the two list getters.
        matchDataModel.updateTopPlayers();
    }

    public Observable<List<TopPlayer>> getHomeTopPlayers() {
        return matchDataModel.getTopPlayers().map(new Func1<TopPlayerResponse, List<TopPlayer>>() {
            @Override
            public List<TopPlayer> call(TopPlayerResponse topPlayerResponse) {
                // Passes the home list as the response holds it, including null.
                return topPlayerResponse.getHomeTopPlayers();
            }
        });
    }

    public Observable<List<TopPlayer>> getAwayTopPlayers() {
        return matchDataModel.getTopPlayers().map(new Func1<TopPlayerResponse, List<TopPlayer>>() {
            @Override
            public List<TopPlayer> call(TopPlayerResponse topPlayerResponse) {
                return topPlayerResponse.getAwayTopPlayers();
            }
        });
    }

    public Observable<TeamColors> getTeamColors() {
        return matchDataModel.getTeamColors();
    }
}
