/*
 * Backs the bets screen by combining the menu, bets, user, match and club data models. Requests
 * such as updateBets, updateMatchData, getOtherClubDataRequest and closeBetTicketRequest return
 * nothing, and their results are read from the paired Observables. Some of those Observables map
 * whole responses down to the part the screen needs: the ticket list, or the message from a closed
 * ticket. Errors come only from the bets data model.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.BetsTicketItem;
import com.veldanix.ligaultras.api.homescreen.model.UserLevel;
import com.veldanix.ligaultras.datamodel.IBetsDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;

public class BetsViewModel {
    private final IMenuDataModel menuDataModel;
    private final IBetsDataModel betsDataModel;
    private final IUserDataModel userDataModel;
    private final IMatchDataModel matchDataModel;
    private final IClubDataModel clubDataModel;

    public BetsViewModel(final IMenuDataModel menuDataModel, final IBetsDataModel betsDataModel, final IUserDataModel userDataModel,
                         final IMatchDataModel matchDataModel, final IClubDataModel clubDataModel) {
        this.menuDataModel = menuDataModel;
        this.betsDataModel = betsDataModel;
        this.userDataModel = userDataModel;
        this.matchDataModel = matchDataModel;
        this.clubDataModel = clubDataModel;
    }

    public void updateMenu() {
        menuDataModel.updateMenu();
    }

    /**
     * Returns the menu data model itself rather than a wrapped stream, so callers can use any of
     * its members directly.
     */
    public IMenuDataModel getMenuDataModel() {
        return menuDataModel;
    }

    public Observable<LigaUltrasError> getError() {
        // Only the bets data model's errors are exposed. Failures in the match, club or user
        // models are not surfaced here.
        return betsDataModel.getError();
    }

    public void updateBets(){
        betsDataModel.updateBetsData();
    }

    public Observable<List<BetsTicketItem>> getBetsTicketsList() {
        // Each bets response becomes just its ticket list, and the rest of the response is
        // dropped.
        return betsDataModel.getBetsResponse().map(betsResponse -> betsResponse.getBetsTicketsList());
    }

    public Observable<UserLevel> getUserLevel(){
        return userDataModel.getUserLevel();
    }

    public void updateMatchData(int matchId){
        // The match data model is restarted before every update, so the two calls always run in
        // this order for each new match id. The outcome is read from getSuccessfulMatchResponse.
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    public Observable<Boolean> getSuccessfulMatchResponse(){
        return matchDataModel.successfulMatchResponse();
    }

    public  void getOtherClubDataRequest(int clubId) {
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public void closeBetTicketRequest(int betTicket){
        // The ticket id is passed as given. The server's reply is read as a message string from
        // getCloseBetTicketResponse.
        betsDataModel.closeBetTicketRequest(betTicket);
    }

    public Observable<String> getCloseBetTicketResponse(){
        // Only the message text of each close response reaches subscribers.
        return betsDataModel.getCloseBetTicketResponse().map(closeBetTicketResponse -> closeBetTicketResponse.getMessage());
    }
}
