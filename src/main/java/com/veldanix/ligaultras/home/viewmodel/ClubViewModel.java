/*
 * Turns the club data model's single stream of club responses into the values the club screen
 * shows. These are squad size, club and manager, active players, status and a low-player alert. It
 * also forwards lineup, squad and kick actions, plus other-user career lookups, to the data
 * models. Each action has a matching success observable, so results come back through those
 * streams and not through return values. IsUserManager combines the user id from the user data
 * model with the manager derived from the club stream.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Manager;
import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ClubViewModel {

    private final IClubDataModel clubDataModel;
    private final IUserDataModel userDataModel;
    private final ICareerDataModel careerDataModel;

    /**
     * A club with fewer active squad players than this raises the active-players alert.
     */
    private static final int MINIMUM_ACTIVE_PLAYERS = 6;


    public ClubViewModel(IClubDataModel clubDataModel,
                         IUserDataModel userDataModel,
                         ICareerDataModel careerDataModel) {
        this.clubDataModel = clubDataModel;
        this.userDataModel = userDataModel;
        this.careerDataModel = careerDataModel;
    }

    public void updateClubData() {
        clubDataModel.updateClub();
    }


    public Observable<Integer> getUserPlayerId() {
        return userDataModel.getPlayerId();
    }

    /**
     * Counts the squad players list. A response with no list gives 0, not an error.
     */
    public Observable<Integer> getSquadPlayerNumber() {
        return clubDataModel.getClubUpdate()
                .map(new Func1<ClubResponse, Integer>() {
                    @Override
                    public Integer call(ClubResponse clubResponse) {
                        if (clubResponse.getSquadPlayers() != null) {
                            return clubResponse.getSquadPlayers().size();
                        }
                        else return 0;

                    }
                });
    }

    public Observable<Club> getClubInfo()
    {
        return clubDataModel.getClubUpdate()
                .map(new Func1<ClubResponse, Club>() {
                    @Override
                    public Club call(ClubResponse clubResponse) {
                        return clubResponse.getClub();
                    }
                });
    }

    public Observable<Manager> getManagerInfo()
    {
        return clubDataModel.getClubUpdate()
                .map(new Func1<ClubResponse, Manager>() {
                    @Override
                    public Manager call(ClubResponse clubResponse) {
                        return clubResponse.getManager();
                    }
                });

    }


    /**
     * Gives the active-squad count as a string, ready for display. A null response or a null club
     * both give "0", so the UI always gets text.
     */
    public Observable<String> getActiveSquadPlayers()
    {
        return clubDataModel.getClubUpdate()
                .map(new Func1<ClubResponse, String>() {
                    @Override
                    public String call(ClubResponse clubResponse) {
                        if(clubResponse != null && clubResponse.getClub() != null) {
                            return Integer.toString(clubResponse.getClub().getActiveSquadPlayers());
                        }
                        else  {
                            return Integer.toString(0);
                        }
                    }
                });
    }

    /**
     * Same null handling as getActiveSquadPlayers. The numeric club status is turned into text,
     * and "0" is used when response or club is missing.
     */
    public Observable<String> getClubStatus()
    {
        return clubDataModel.getClubUpdate()
                .map(new Func1<ClubResponse, String>() {
                    @Override
                    public String call(ClubResponse clubResponse) {
                        if(clubResponse != null && clubResponse.getClub() != null) {
                            return Integer.toString(clubResponse.getClub().getClubStatus());
                        }
                        else  {
                            return Integer.toString(0);
                        }
                    }
                });
    }

    /**
     * Strictly less than: 5 active players gives true, 6 gives false.
     */
    private boolean hasActivePlayersAlert(int activeSquadPlayers) {
        return activeSquadPlayers < MINIMUM_ACTIVE_PLAYERS;
    }


    /**
     * Passes on only those club responses whose club has fewer than MINIMUM_ACTIVE_PLAYERS active
     * players, then emits the club itself. A response with no club is filtered out. A club with 4
     * active players is emitted, while one with 6 or more emits nothing, so subscribers act only
     * when the alert applies.
     */
    public Observable<Club> getActivePlayersAlert(){
        return clubDataModel.getClubUpdate()
                .filter(new Func1<ClubResponse, Boolean>() {
                    @Override
                    public Boolean call(ClubResponse clubResponse) {
                        if(clubResponse.getClub() != null) {
                            return hasActivePlayersAlert(clubResponse.getClub().getActiveSquadPlayers());
                        }
                        return false;
                    }
                })
                .map(new Func1<ClubResponse, Club>() {
                    @Override
                    public Club call(ClubResponse clubResponse) {
                        return clubResponse.getClub();
                    }
                });
    }


    public Observable<Boolean> getSuccessfulOtherUserInfo() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }


    /**
     * Only starts the request. The outcome arrives through getSuccessfulOtherUserInfo, so
     * subscribe there first.
     */
    public void getOtherUserInfo(int userId) {
        careerDataModel.getOtherUserCareerData(userId);
    }


    /**
     * The raw club stream that every derived getter in this class maps from.
     */
    public Observable<ClubResponse> getClubResponse() {
       return clubDataModel.getClubUpdate();
    }


    /**
     * combineLatest emits nothing until both the user id and the manager stream have each emitted
     * once. After that it re-evaluates whenever either one changes. A null manager gives false.
     */
    public Observable<Boolean> IsUserManager() {
        // checks whether the club manager's id matches the user id
       return  Observable.combineLatest(
                userDataModel.getUserId(),
                getManagerInfo(),
                new Func2<Integer, Manager, Boolean>() {
                    @Override
                    public Boolean call(Integer integer, Manager manager) {
                        if (manager != null && integer == manager.getId()) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                });
    }

    public Observable<LigaUltrasError> getError() {
        return clubDataModel.getError();
    }

    public Observable<Boolean> getSuccessfullRemovedFromLineUp() {
        return clubDataModel.getSuccessfulRemoveFromLineupResponse();
    }

    public Observable<Boolean> getSuccessfullRemovedFromSquad() {
        return clubDataModel.getSuccessfulRemoveFromSquadResponse();
    }

    /**
     * The remove and kick requests return nothing. Each result comes through its own
     * getSuccessful… observable, and failures presumably through getError.
     */
    public void removeFromLineupRequest(int playerId) {
        clubDataModel.removeFromLineUp(playerId);
    }

    public void removeFromSquadRequest(int playerId) {
        clubDataModel.removeFromSquad(playerId);
    }

    public void kickUserRequest(int userId, String reason) {
        clubDataModel.kickUser(userId, reason);
    }

    public Observable<Boolean> getSuccessfullKickUserResponse() {
       return clubDataModel.getSuccessfulKickUserResponse();
    }

}
