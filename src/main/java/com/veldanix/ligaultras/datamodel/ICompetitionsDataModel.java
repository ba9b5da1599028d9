/*
 * Contract for competition data: world cup, championship and cup-tournament views each have a void
 * request and a matching Observable. Alongside them it exposes competitions-wide state such as the
 * current tournament and the options. Requests take tournament ids, URLs or force flags, as their
 * signatures show.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.CompetitonOptions;
import com.veldanix.ligaultras.api.homescreen.model.Tournament;
import com.veldanix.ligaultras.api.homescreen.response.ChampionshipMatchesResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChampionshipTopClubResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChampionshipTopLeagueResponse;
import com.veldanix.ligaultras.api.homescreen.response.CompetitionsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CupTournamentResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupMatchesResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupRankingsResponse;
import com.veldanix.ligaultras.api.homescreen.response.WorldCupTopPlayersResponse;

import rx.Observable;

public interface ICompetitionsDataModel {
    void updateAccessToken(String accessToken);

    /**
     * forceUpdate is a primitive boolean, so every caller must pass an explicit value.
     */
    void updateCompetitions(boolean forceUpdate);

    void initializeCompetitions();

    void setCompetitionsDataInitialised(boolean isCompetitionsInitialized);

    /**
     * Returns a Boolean stream rather than a response model, separate from
     * getCompetitionsResponse.
     */
    Observable<Boolean> successfulCompetitionResponse();

    void getWorldCupMatches();

    /**
     * Among the world cup requests only rankings take forceUpdate; matches and top players take no
     * arguments.
     */
    void getWorldCupRankings(boolean forceUpdate);

    void getWorldCupTopPlayers();

    void getChampionshipTopClub();

    /**
     * The tournament id selects which league's top list is requested; getChampionshipMatches
     * takes the same kind of id.
     */
    void getChampionshipTopLeague(int tournamentId);

    void getChampionshipMatches(int tournamentId);

    /**
     * shouldUpdate and shouldGoToCompetitions are boxed Boolean, so callers can pass null; how null
     * is treated depends on the implementation.
     */
    void getCompetitionByUrl(String competitionsUrl, Boolean shouldUpdate, Boolean shouldGoToCompetitions);

    /**
     * Takes the same three parameters as getCompetitionByUrl, including the nullable Boolean
     * flags, but its result comes back on getCupTournamentResponse.
     */
    void getCupTournamentByUrl(String competitionsUrl, Boolean shouldUpdate, Boolean shouldGoToCompetitions);

    Observable<CompetitionsResponse> getCompetitionsResponse();

    Observable<CupTournamentResponse> getCupTournamentResponse();

    Observable<WorldCupRankingsResponse> getWorldCupRankingsResponse();

    Observable<WorldCupTopPlayersResponse> getWorldCupTopPlayersResponse();

    Observable<ChampionshipMatchesResponse> getChampionshipMatchesResponse();

    Observable<ChampionshipTopClubResponse> getChampionshipTopClubResponse();

    Observable<ChampionshipTopLeagueResponse> getChampionshipTopLeagueResponse();

    Observable<WorldCupMatchesResponse> getWorldCupMatchesResponse();

    Observable<Tournament> getCurrentTournament();

    Observable<CompetitonOptions> getCompetitionOptions();
}
