/*
 * Gives the competitions screen's fourth bullet access to cup tournament and championship top-club
 * data. Each void method starts a request on a data model, and its partner method exposes that
 * model's Observable, where the result is emitted. Other club data goes through the club data
 * model in the same way. The class keeps no state apart from the two data models.
 */
package com.veldanix.ligaultras.home.fragment.competitions.viewmodel;

import com.veldanix.ligaultras.api.homescreen.response.ChampionshipTopClubResponse;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.datamodel.IClubDataModel;
import com.veldanix.ligaultras.datamodel.ICompetitionsDataModel;

import rx.Observable;

public class CompetitionForthBulletViewModel {
    private final ICompetitionsDataModel competitonsDataModel;
    private final IClubDataModel clubDataModel;

    public CompetitionForthBulletViewModel(ICompetitionsDataModel competitonsDataModel, IClubDataModel clubDataModel) {
        this.competitonsDataModel = competitonsDataModel;
        this.clubDataModel = clubDataModel;
    }

    public void getOtherClubDataRequest(int clubId) {
        clubDataModel.getOtherClubData(clubId);
    }

    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        return clubDataModel.getSuccessfulOtherClubResponse();
    }

    public void getCupTournamentByUrl(String url) {
        // Both flags are fixed to false. The tournament arrives through getCupTournamentResponse.
        competitonsDataModel.getCupTournamentByUrl(url, false, false);
    }

    public Observable<CupTournamentResponse> getCupTournamentResponse() {
        return competitonsDataModel.getCupTournamentResponse();
    }

    /**
     * Takes no parameters. The response is read from getChampionshipTopClubResponse.
     */
    public void getChampionshipTopClub() {
        competitonsDataModel.getChampionshipTopClub();
    }

    public Observable<ChampionshipTopClubResponse> getChampionshipTopClubResponse() {
        return competitonsDataModel.getChampionshipTopClubResponse();
    }
}
