/*
 * Passes the competitions screen's first bullet through to the competitions and club data models.
 * Calls come in pairs: a void method starts a request on a data model, and the matching method
 * returns that model's Observable, which carries the outcome. This class holds no state of its own
 * beyond the two models, so a subscriber must read the result from the Observable and not from the
 * void call.
 */
package com.veldanix.ligaultras.home.fragment.competitions.viewmodel;

import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupRankingsResponse;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;

import rx.Observable;

public class CompetitionFirstBulletViewModel {
    private final ICompetitionsDataModel competitonsDataModel;
    private final IClubDataModel clubDataModel;

    public CompetitionFirstBulletViewModel(ICompetitionsDataModel competitonsDataModel, IClubDataModel clubDataModel) {
        this.competitonsDataModel = competitonsDataModel;
        this.clubDataModel = clubDataModel;
    }

    public void getOtherClubDataRequest(int clubId) {
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public Observable<Tournament> getCurrentTournament() {
        return competitonsDataModel.getCurrentTournament();
    }

    public Observable<Integer> getUserClubId() {
        // Each club update becomes its club id. When the response or its club is null, null is
        // passed downstream as the Integer, so subscribers must handle a null id.
        return clubDataModel.getClubUpdate().map(clubResponse -> {
            if (clubResponse != null && clubResponse.getClub() != null) {
                return clubResponse.getClub().getId();
            } else {
                return null;
            }
        });
    }

    public void getCompetitionByUrl(String url) {
        // Both boolean flags are fixed to false for every call from this view model.
        // getCupTournamentByUrl below does the same.
        competitonsDataModel.getCompetitionByUrl(url, false, false);
    }

    public void getCupTournamentByUrl(String url) {
        // The result arrives on getCupTournamentResponse, not from this call.
        competitonsDataModel.getCupTournamentByUrl(url, false, false);
    }

    public Observable<CupTournamentResponse> getCupTournamentResponse() {
        return competitonsDataModel.getCupTournamentResponse();
    }

    public void getWorldCupRankings() {
        // The flag is fixed to false. The rankings are delivered through
        // getWorldCupRankingsResponse.
        competitonsDataModel.getWorldCupRankings(false);
    }

    public Observable<WorldCupRankingsResponse> getWorldCupRankingsResponse() {
        return competitonsDataModel.getWorldCupRankingsResponse();
    }
}
