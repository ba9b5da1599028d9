/*
 * Lets the add-player screen read a club's squad and non-squad players and add a player to the
 * line-up or the squad. Both player lists come from the same club update stream, so every club
 * update emits a fresh pair. The add calls return nothing, and each one's success is reported on
 * its own Boolean Observable.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.datamodel.IClubDataModel;

import java.util.List;

import rx.Observable;

public class AddPlayerManagerViewModel {
    private final IClubDataModel clubDataModel;

    public AddPlayerManagerViewModel(final IClubDataModel clubDataModel) {
        this.clubDataModel = clubDataModel;
    }

    public Observable<List<Player>> getSquadPlayers() {
        // The response is dereferenced with no null check, so every club update must be non-null
        // or this stream errors.
        return clubDataModel.getClubUpdate().map(clubResponse -> clubResponse.getSquadPlayers());
    }

    public Observable<List<Player>> getNotInSquadPlayers() {
        return clubDataModel.getClubUpdate().map(clubResponse -> clubResponse.getNotInSquadPlayers());
    }

    public void addPlayerToLineUp(int playerId) {
        // Only the player id is passed. Whether it succeeded is read from
        // getSuccessfullAddToLineUp.
        clubDataModel.addToLineUp(playerId);
    }

    public void addPlayerToSquad(int playerId) {
        clubDataModel.addToSquad(playerId);
    }

    public Observable<Boolean> getSuccessfullAddToLineUp() {
        return clubDataModel.getSuccessfulAddtoLineUpResponse();
    }

    public Observable<Boolean> getSuccessfullAddToSquad() {
        return clubDataModel.getSuccessfulAddToSquadResponse();
    }
}
