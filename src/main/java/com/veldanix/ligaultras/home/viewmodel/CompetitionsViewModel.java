/*
 * Drives the competitions screen. It chooses a competition from the competition options by
 * position, works out its tournament type, and asks the competitions data model for the matching
 * data. Championships and cups are fetched by URL, while the world cup goes through the rankings
 * request. The results are read back through the response observables. It also forwards club,
 * match, career and news requests. Each of these is fire-and-forget, paired with an observable for
 * its outcome.
 */
package com.veldanix.ligaultras.home.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Competition;
import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.api.homescreen.response.CompetitionsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupRankingsResponse;
import com.veldanix.ligaultras.datamodel.ICareerDataModel;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;
import com.veldanix.ligaultras.datamodel.IMatchDataModel;
import com.veldanix.ligaultras.datamodel.INewsDataModel;
import com.veldanix.ligaultras.domain.TournamentType;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CompetitionsViewModel {

    private final ICompetitionsDataModel competitonsDataModel;
    private final IClubDataModel clubDataModel;
    private final IMatchDataModel matchDataModel;
    private final ICareerDataModel careerDataModel;
    private final INewsDataModel newsDataModel;


    public CompetitionsViewModel(ICompetitionsDataModel competitonsDataModel,
                                 IClubDataModel clubDataModel,
                                 IMatchDataModel matchDataModel,
                                 ICareerDataModel careerDataModel, INewsDataModel newsDataModel) {
        this.competitonsDataModel = competitonsDataModel;
        this.clubDataModel = clubDataModel;
        this.matchDataModel = matchDataModel;
        this.careerDataModel = careerDataModel;
        this.newsDataModel = newsDataModel;
    }

    /**
     * Looks up the competition options each time they are emitted and starts the request for the
     * competition at competitionIndex. The just(1)/flatMap wrapper only defers the options call
     * until subscribe. The subscription is made here and not returned, so callers see the result
     * only through getCompetitionsResponse, getCupTournamentResponse or
     * getWorldCupRankingsResponse.
     */
    public void getCompetitionByUrl(final int competitionIndex) {

        Observable.just(1)
                .flatMap(new Func1<Integer, Observable<CompetitonOptions>>() {
                    @Override
                    public Observable<CompetitonOptions> call(Integer integer) {
                        return competitonsDataModel.getCompetitionOptions();
                    }
                })
                .subscribe(new Action1<CompetitonOptions>() {
                    @Override
                    public void call(CompetitonOptions competitonOptions) {
                        List<Competition> competitions = competitonOptions.getCompetitions();
                        // The index must be below the list size and point to a non-null entry. For
                        // example, index 3 with 3 competitions does nothing.
                        if(competitions != null && competitions.size() > competitionIndex &&competitions.get(competitionIndex) != null) {
                            TournamentType type = TournamentType.getTournamentType(competitions.get(competitionIndex).getType());
                            String url = competitions.get(competitionIndex).getUrl();

                            // An empty URL skips every branch, the world cup branch included, even
                            // though that branch does not use the URL.
                            if (!url.isEmpty()) {
                                if (type == TournamentType.CHAMPIONSHIP) {
                                    competitonsDataModel.getCompetitionByUrl(url, true, false);

                                } else if(type == TournamentType.WORLD_CUP){
                                    // World cup data is fetched as rankings, forcing an update,
                                    // and the competition URL is ignored.
                                    getWorldCupRankings(true);

                                } else {
                                    // Every type other than championship and world cup is treated
                                    // as a cup tournament.
                                    competitonsDataModel.getCupTournamentByUrl(url, true, false);
                                }
                            }
                        }
                    }
                });


    }


    /**
     * Emits null when the response or its club is missing, so subscribers must allow a null id.
     */
    public Observable<Integer> getUserClubId() {
        return clubDataModel.getClubUpdate().map(new Func1<ClubResponse, Integer>() {
            @Override
            public Integer call(ClubResponse clubResponse) {
                if(clubResponse != null && clubResponse.getClub() != null) {
                    return clubResponse.getClub().getId();
                } else {
                    return null;
                }
            }
        });
    }

    public void getOtherClubDataRequest(int clubId) {
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public Observable<CompetitonOptions> getCompetitionOptions() {
        return competitonsDataModel.getCompetitionOptions();
    }

    /**
     * Returns the position of the first competition whose type equals selectedItemName. If nothing
     * matches, it returns 0. With types [A, B, B] and name B the result is 1. A missing name gives
     * the same 0 as a match at position 0.
     */
    public int getSelectedItemIndex(List<Competition> competitons, String selectedItemName){

        int index = 0;
        for (int i = 0; i < competitons.size(); i++) {
            if (competitons.get(i).getType().equals(selectedItemName)) {
                index = i;
                break;
            }
        }

        return index;
    }

    public Observable<CupTournamentResponse> getCupTournamentResponse(){
        return competitonsDataModel.getCupTournamentResponse();
    }


    public Observable<CompetitionsResponse> getCompetitionsResponse() {
        return competitonsDataModel.getCompetitionsResponse();
    }


    /**
     * The stored match data is reset before the new match id is requested. Completion is signalled
     * through getSuccessfulMatchResponse.
     */
    public void updateMatchData(int matchId) {
        matchDataModel.restartMatchData();
        matchDataModel.updateMatch(matchId);
    }

    public Observable<Boolean> getSuccessfulMatchResponse() {
       return matchDataModel.successfulMatchResponse();
    }

    /**
     * The shouldUpdate flag is passed straight to the data model. getCompetitionByUrl always
     * passes true.
     */
    public void getWorldCupRankings(Boolean shouldUpdate) {
        competitonsDataModel.getWorldCupRankings(shouldUpdate);
    }

    public Observable<WorldCupRankingsResponse> getWorldCupRankingsResponse() {
        return competitonsDataModel.getWorldCupRankingsResponse();
    }

    public void getOtherUserInfo(final int id) {
        careerDataModel.getOtherUserCareerData(id);

    }
    public Observable<Boolean> getSuccessfulOtherUserInfo() {
        return careerDataModel.getSuccessfulOtherUserCareerResponse();
    }

    public Observable<String> getInternationalCupHostCountry() {
        return newsDataModel.getInternationalCupHostCountry();
    }
}
