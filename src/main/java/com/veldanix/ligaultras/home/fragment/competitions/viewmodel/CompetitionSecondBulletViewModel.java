/*
 * Serves the competitions screen's second bullet by forwarding requests for cup tournaments,
 * championship matches, world cup matches and other club data to the two data models. Each request
 * method returns nothing, and the caller subscribes to the paired response Observable for the
 * result. So a subscriber should be attached before or around the request, depending on how the
 * data model emits. No state is kept here beyond the two models.
 */
package com.veldanix.ligaultras.home.fragment.competitions.viewmodel;

import com.veldanix.ligaultras.api.homescreen.response.ChampionshipMatchesResponse;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupMatchesResponse;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;

import rx.Observable;

public class CompetitionSecondBulletViewModel {
    private final ICompetitionsDataModel competitonsDataModel;
    private final IClubDataModel clubDataModel;

    public CompetitionSecondBulletViewModel(ICompetitionsDataModel competitonsDataModel, IClubDataModel clubDataModel) {
        this.competitonsDataModel = competitonsDataModel;
        this.clubDataModel = clubDataModel;
    }

    public void getOtherClubDataRequest(int clubId) {
        // The outcome is reported only as a Boolean on getSuccessfulOtherClubResponse. The club
        // data itself is not returned through this class.
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public void getCupTournamentByUrl(String url) {
        // Both flags are fixed to false. The result is emitted on getCupTournamentResponse.
        competitonsDataModel.getCupTournamentByUrl(url, false, false);
    }

    public Observable<CupTournamentResponse> getCupTournamentResponse() {
        return competitonsDataModel.getCupTournamentResponse();
    }

    /**
     * tournamentId is passed through unchanged. No range check is done here.
     */
    public void getChampionshipMatches(int tournamentId) {
        competitonsDataModel.getChampionshipMatches(tournamentId);
    }

    public Observable<ChampionshipMatchesResponse> getChampionshipMatchesResponse() {
        return competitonsDataModel.getChampionshipMatchesResponse();
    }

    /**
     * Unlike the championship request, this takes no tournament id. The matches come back through
     * getWorldCupMatchesResponse.
     */
    public void getWorldCupMatches() {
        competitonsDataModel.getWorldCupMatches();
    }

    public Observable<WorldCupMatchesResponse> getWorldCupMatchesResponse() {
        return competitonsDataModel.getWorldCupMatchesResponse();
    }
}
