/*
 * Serves the competitions screen's third bullet by forwarding requests for cup tournaments, the
 * championship top league, world cup top players and other club data to the two data models. Every
 * request method returns void and has a partner that exposes the data model's Observable for that
 * result. The class keeps no state of its own, so all caching and emission timing depend on the
 * data models.
 */
package com.veldanix.ligaultras.home.fragment.competitions.viewmodel;

import com.veldanix.ligaultras.api.homescreen.response.ChampionshipTopLeagueResponse;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupTopPlayersResponse;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;

import rx.Observable;

public class CompetitionThirdBulletViewModel {
    private final ICompetitionsDataModel competitonsDataModel;
    private final IClubDataModel clubDataModel;

    public CompetitionThirdBulletViewModel(ICompetitionsDataModel competitonsDataModel, IClubDataModel clubDataModel) {
        this.competitonsDataModel = competitonsDataModel;
        this.clubDataModel = clubDataModel;
    }

    public void getOtherClubDataRequest(int clubId) {
        // The success flag for this request is emitted on getSuccessfulOtherClubResponse.
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public void getCupTournamentByUrl(String url) {
        // Both flags are fixed to false. The tournament is emitted on getCupTournamentResponse.
        competitonsDataModel.getCupTournamentByUrl(url, false, false);
    }

    public Observable<CupTournamentResponse> getCupTournamentResponse() {
        return competitonsDataModel.getCupTournamentResponse();
    }

    /**
     * tournamentId is passed through unchanged. No range check is done here.
     */
    public void getChampionshipTopLeague(int tournamentId) {
        competitonsDataModel.getChampionshipTopLeague(tournamentId);
    }

    public Observable<ChampionshipTopLeagueResponse> getChampionshipTopLeagueResponse() {
        return competitonsDataModel.getChampionshipTopLeagueResponse();
    }

    /**
     * Calls the data model's getWorldCupTopPlayers, so its result is read from
     * getWorldCupTopPlayersResponse below, even though this method's name leaves out "Top".
     */
    public void getWorldCupPlayers() {
        competitonsDataModel.getWorldCupTopPlayers();
    }

    public Observable<WorldCupTopPlayersResponse> getWorldCupTopPlayersResponse() {
        return competitonsDataModel.getWorldCupTopPlayersResponse();
    }
}
