/*
 * Turns the club data model's other-club stream into values a club screen can show, and sends a
 * request to join that club. Most getters map getOtherClubUpdate() on their own, so each
 * subscriber gets its own chain; shouldShowJoinButton also combines it with getClubUpdate(). Join
 * requests pass through a PublishSubject: sendChangeClubRequest pushes a SaveClubRequest, and
 * getChangeClubResponse turns each one into a saveClub call. A successful response resets and
 * reloads all seven data models held here. A caller must subscribe to getChangeClubResponse before
 * calling sendChangeClubRequest, since a PublishSubject drops values sent while nobody is
 * subscribed.
 */
package com.veldanix.ligaultras.otherclub.viewmodel;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.model.Club;
import com.veldanix.ligaultras.api.homescreen.model.Manager;
import com.veldanix.ligaultras.api.homescreen.model.Player;
import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.loginregister.request.SaveClubRequest;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.datamodel.INewsFeedDataModel;
import com.veldanix.ligaultras.datamodel.ITrainingDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Keeps no club state of its own; it only reads from the data models and, after a successful join,
 * tells each of them to reload.
 */
public class OtherClubViewModel {

    private final LoginRegisterApiService loginRegisterApiService;
    private final String accessToken;
    private final IClubDataModel clubDataModel;
    private final IUserDataModel userDataModel;
    private final ICompetitionsDataModel competitonsDataModel;
    private final INewsFeedDataModel newsFeedDataModel;
    private final INewsDataModel newsDataModel;
    private final ITrainingDataModel trainingDataModel;
    private final ICareerDataModel careerDataModel;

    /**
     * Carries join requests from sendChangeClubRequest to every chain built by
     * getChangeClubResponse; it is final and created once in the constructor.
     */
    private final PublishSubject<SaveClubRequest> saveClubRequestSubject;

    public OtherClubViewModel(LoginRegisterApiService loginRegisterApiService,
                              String accessToken,
                              IClubDataModel clubDataModel,
                              IUserDataModel userDataModel,
                              ICompetitionsDataModel competitonsDataModel,
                              INewsFeedDataModel newsFeedDataModel,
                              INewsDataModel newsDataModel,
                              ITrainingDataModel trainingDataModel,
                              ICareerDataModel careerDataModel) {
        this.saveClubRequestSubject = PublishSubject.create();
        this.loginRegisterApiService = loginRegisterApiService;
        this.accessToken = accessToken;
        this.clubDataModel = clubDataModel;
        this.userDataModel = userDataModel;
        this.competitonsDataModel = competitonsDataModel;
        this.newsFeedDataModel = newsFeedDataModel;
        this.newsDataModel = newsDataModel;
        this.trainingDataModel = trainingDataModel;
        this.careerDataModel = careerDataModel;
    }

    /**
     * Drops responses whose club is null, so subscribers only ever receive non-null clubs.
     */
    public Observable<Club> getClubInfo() {
        return this.clubDataModel.getOtherClubUpdate()
                .map(new Func1<ClubResponse, Club>() {
                    @Override
                    public Club call(ClubResponse clubResponse) {
                        return clubResponse.getClub();
                    }
                })
                .filter(club -> club != null);
    }

    /**
     * Emits only once both streams have sent a value, then again on each new value from either.
     * Returns false if either response has no club. Otherwise the club from the other-club
     * response must be active, not a national team, and have a different id from the club in the
     * club-update response; the answer is then whether its status is 0. Example: active, not
     * national, ids 5 and 9, status 0 gives true; status 2 gives false; ids 5 and 5 give false.
     */
    public Observable<Boolean> shouldShowJoinButton() {
        return Observable.combineLatest(clubDataModel.getOtherClubUpdate(),
                                        clubDataModel.getClubUpdate(),
                new Func2<ClubResponse, ClubResponse, Boolean>() {
                    @Override
                    public Boolean call(ClubResponse otherClubResponse, ClubResponse inClubResponse) {
                        Club inClub = otherClubResponse.getClub();
                        Club otherClub = inClubResponse.getClub();

                        if (inClub != null && otherClub != null) {
                            // whether the viewed club is the user's own club
                            boolean isSameClub = (inClub.getId() == otherClub.getId());
                            // don't show join button if club is inactive
                            boolean showJoinButton = true;
                            // Inactive clubs and national teams never show the button, whatever
                            // their status.
                            if (inClub.isActive() && !inClub.isNationalTeam()) {
                                if (isSameClub) {
                                    showJoinButton = false;
                                } else {
                                    // Status 0 is the only value that shows the button; any other
                                    // status hides it.
                                    showJoinButton = inClub.getClubStatus() == 0;
                                }
                            } else {
                                showJoinButton = false;
                            }

                            return showJoinButton;
                        } else {
                            return false;
                        }
                    }
                });
    }

    /**
     * A null response or null club falls back to "0", so a missing club reads the same as a club
     * whose status is 0; status 3 becomes "3".
     */
    public Observable<String> getClubStatus() {
        return this.clubDataModel.getOtherClubUpdate()
                .map(response -> {
                    if (response != null && response.getClub() != null) {
                        return Integer.toString(response.getClub().getClubStatus());
                    }
                    return Integer.toString(0);
                });
    }

    /**
     * Unlike getClubInfo, this passes each response's manager on with no null filter.
     */
    public Observable<Manager> getManagerInfo() {
        return this.clubDataModel.getOtherClubUpdate()
                .map(new Func1<ClubResponse, Manager>() {
                    @Override
                    public Manager call(ClubResponse clubResponse) {
                        return clubResponse.getManager();
                    }
                });
    }

    /**
     * Falls back to "0" when the response has no club; 14 active players become "14".
     */
    public Observable<String> getActiveSquadPlayersStr() {
        return this.clubDataModel.getOtherClubUpdate()
                .map(new Func1<ClubResponse, String>() {
                    @Override
                    public String call(ClubResponse clubResponse) {
                        return clubResponse.getClub() != null
                                ? Integer.toString(clubResponse.getClub().getActiveSquadPlayers())
                                : Integer.toString(0);
                    }
                });
    }

    /**
     * Skips responses with no player lists at all, then joins the non-null lists into a new list
     * in line-up, squad, not-in-squad order. Example: 11 line-up players, 7 squad players and a
     * null not-in-squad list give an 18-item list with the line-up first. A player found in two
     * lists appears twice.
     */
    public Observable<List<Player>> getPlayers() {
        return this.clubDataModel.getOtherClubUpdate()
                .filter(new Func1<ClubResponse, Boolean>() {
                    @Override
                    public Boolean call(ClubResponse clubResponse) {
                        return clubResponse.getLineUpPlayers() != null ||
                                clubResponse.getSquadPlayers() != null ||
                                clubResponse.getNotInSquadPlayers() != null;
                    }
                })
                .map(new Func1<ClubResponse, List<Player>>() {
                    @Override
                    public List<Player> call(ClubResponse clubResponse) {
                        List<Player> players = new ArrayList<>();

                        if (clubResponse.getLineUpPlayers() != null) {
                            players.addAll(clubResponse.getLineUpPlayers());
                        }

                        if (clubResponse.getSquadPlayers() != null) {
                            players.addAll(clubResponse.getSquadPlayers());
                        }

                        if (clubResponse.getNotInSquadPlayers() != null) {
                            players.addAll(clubResponse.getNotInSquadPlayers());
                        }

                        return players;
                    }
                });
    }

    public Observable<Integer> getUserPlayerId() {
        return userDataModel.getPlayerId();
    }

    /**
     * Counts only the squad list, not line-up or not-in-squad players; a null squad list counts as
     * 0.
     */
    public Observable<Integer> getSquadPlayerNumber() {
        return this.clubDataModel.getOtherClubUpdate()
                .map(new Func1<ClubResponse, Integer>() {
                    @Override
                    public Integer call(ClubResponse clubResponse) {
                        return clubResponse.getSquadPlayers() != null ? clubResponse.getSquadPlayers().size() : 0;
                    }
                });
    }

    /**
     * Builds the request from the stored access token; it reaches the server only through chains
     * from getChangeClubResponse that are already subscribed, and each such chain receives it
     * separately.
     */
    public void sendChangeClubRequest(int clubTeamId) {
        saveClubRequestSubject.onNext(new SaveClubRequest(accessToken, clubTeamId));
    }

    /**
     * Each call builds a new chain on the shared subject, so every subscriber runs its own
     * saveClub call per request. observeOn moves each request to the io scheduler before flatMap,
     * so the saveClub call is made there, and flatMap lets calls for quickly repeated requests
     * overlap. Responses come out on whatever thread saveClub emits on, so a UI subscriber has to
     * switch threads itself.
     */
    public Observable<BaseResponse> getChangeClubResponse() {
        return saveClubRequestSubject
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SaveClubRequest, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(SaveClubRequest saveClubRequest) {
                        return loginRegisterApiService
                                .saveClub(saveClubRequest);
                    }
                }).doOnNext(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse saveClubResponse) {
                        // Only a successful response starts the reload, and because this is
                        // doOnNext the reload calls run before the response reaches the
                        // subscriber; a failed response is passed on unchanged.
                        if (saveClubResponse.isSuccessful()) {
                            updateAllData();
                        }
                    }
                });
    }

    /**
     * Runs after a successful join. It first clears the initialised flag on all seven models and
     * only then starts each model's initialisation, so no initialise call is made while any of the
     * seven flags is still set from before.
     */
    private void updateAllData() {
        clubDataModel.setClubDataInitialised(false);
        competitonsDataModel.setCompetitionsDataInitialised(false);
        newsDataModel.setNewsDataInitialised(false);
        newsFeedDataModel.setNewsFeedDataInitialized(false);
        trainingDataModel.setTrainingDataInitialised(false);
        userDataModel.setUserDataInitialised(false);
        careerDataModel.setUserCareerDataInitialized(false);

        clubDataModel.initializeClub();
        competitonsDataModel.initializeCompetitions();
        newsDataModel.initialiseNews();
        newsFeedDataModel.initNewsFeedData();
        trainingDataModel.initializeTraining();
        userDataModel.initializeUser();
        careerDataModel.initializeUserCareerData();
    }
}
