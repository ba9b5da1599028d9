/*
 * Loads competition, cup, championship and world cup data through HomeScreenApiService and caches
 * each result in its own BehaviorSubject, so a screen that subscribes later still receives the
 * latest value. Every request runs on the io scheduler, reads the current access token when it
 * starts, and pushes only responses marked successful; unsuccessful ones are dropped and transport
 * failures only logged, so subscribers see no event for either. The URL-based fetches can also
 * fire the shared debounced success stream and stamp the caller's shouldUpdate flag onto the
 * response object. initializeCompetitions uses the initialized flag to run updateCompetitions
 * until one succeeds.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.ApiServiceFactory;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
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

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class CompetitionsDataModel implements ICompetitionsDataModel {

    /**
     * Written only in updateCompetitions' success branch and by setCompetitionsDataInitialised;
     * the URL-based fetches leave it unchanged.
     */
    private boolean isCompetitionsInitialized;

    /**
     * Fed only by updateCompetitions; the URL-based fetch pushes a tournament and a response but
     * no options, so this keeps the options from the last general fetch.
     */
    private final BehaviorSubject<CompetitonOptions> competitionOptionsSubject;
    /**
     * Fed by both updateCompetitions and getCompetitionByUrl, so it holds the tournament from
     * whichever of those succeeded last.
     */
    private final BehaviorSubject<Tournament> currentTournamentSubject;
    /**
     * Written only by getCupTournamentByUrl; cup results never pass through
     * competitionsResponseSubject.
     */
    private final BehaviorSubject<CupTournamentResponse> cupTournamentResponseSubject;
    private final BehaviorSubject<CompetitionsResponse> competitionsResponseSubject;
    private final BehaviorSubject<ChampionshipMatchesResponse> championshipMatchesResponseSubject;
    private final BehaviorSubject<ChampionshipTopLeagueResponse> championshipTopLeagueResponseSubject;
    private final BehaviorSubject<ChampionshipTopClubResponse> championshipTopClubResponseSubject;
    private final BehaviorSubject<WorldCupRankingsResponse> worldCupRankingsResponseSubject;
    private final BehaviorSubject<WorldCupTopPlayersResponse> worldCupTopPlayersResponseSubject;
    private final BehaviorSubject<WorldCupMatchesResponse> worldCupMatchesResponseSubject;

    /**
     * The only PublishSubject here, shared by the competition and cup URL fetches; it only ever
     * receives true and is read through the debounced successfulCompetitionResponse.
     */
    private final PublishSubject<Boolean> successfulCompetitionResponseSubject;


    private final HomeScreenApiService homeScreenApiService;
    /**
     * Read when each request starts, so updateAccessToken affects only calls made afterwards.
     */
    private String accessToken;

    public CompetitionsDataModel(HomeScreenApiService homeScreenApiService, String accessToken) {
        competitionOptionsSubject = BehaviorSubject.create();
        currentTournamentSubject = BehaviorSubject.create();
        cupTournamentResponseSubject = BehaviorSubject.create();
        competitionsResponseSubject = BehaviorSubject.create();
        championshipMatchesResponseSubject = BehaviorSubject.create();
        championshipTopLeagueResponseSubject = BehaviorSubject.create();
        championshipTopClubResponseSubject = BehaviorSubject.create();
        worldCupRankingsResponseSubject = BehaviorSubject.create();
        worldCupTopPlayersResponseSubject = BehaviorSubject.create();
        worldCupMatchesResponseSubject = BehaviorSubject.create();

        successfulCompetitionResponseSubject = PublishSubject.create();

        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isCompetitionsInitialized = false;
    }

    @Override
    public Observable<CompetitonOptions> getCompetitionOptions() {
        // A new subscriber first gets the cached options through BehaviorSubject replay; later
        // updates are queued without bound by onBackpressureBuffer if it reads slowly.
        return competitionOptionsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Tournament> getCurrentTournament() {
        return currentTournamentSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CupTournamentResponse> getCupTournamentResponse() {
        return cupTournamentResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CompetitionsResponse> getCompetitionsResponse() {
        return competitionsResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ChampionshipMatchesResponse> getChampionshipMatchesResponse() {
        return championshipMatchesResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ChampionshipTopLeagueResponse> getChampionshipTopLeagueResponse() {
        return championshipTopLeagueResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ChampionshipTopClubResponse> getChampionshipTopClubResponse() {
        return championshipTopClubResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<WorldCupRankingsResponse> getWorldCupRankingsResponse() {
        return worldCupRankingsResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<WorldCupMatchesResponse> getWorldCupMatchesResponse() {
        return worldCupMatchesResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<WorldCupTopPlayersResponse> getWorldCupTopPlayersResponse() {
        return worldCupTopPlayersResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> successfulCompetitionResponse() {
        // A value passes only after 250 ms without a newer one, so a competition fetch and a cup
        // fetch that succeed 100 ms apart give one true, 250 ms after the second; each call
        // creates its own debounce chain.
        return successfulCompetitionResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public void updateCompetitions(final boolean shouldUpdate) {
        homeScreenApiService
                .getCompetitions(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CompetitionsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(CompetitionsResponse response) {
                        // An unsuccessful response falls through with no event and leaves the flag
                        // false, so a later initializeCompetitions call will retry.
                        if(response.isSuccessful()) {
                            isCompetitionsInitialized = true;
                            // Options and tournament are pushed before the whole response, so a
                            // subscriber to getCompetitionsResponse finds both replaying subjects
                            // already updated.
                            competitionOptionsSubject.onNext(response.getCompetitionOptions());
                            currentTournamentSubject.onNext(response.getTournament());
                            competitionsResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getCompetitionByUrl(String url, final Boolean shouldUpdate, final Boolean shouldGoToCompetitions) {
        // Drops the first character of url and appends the rest to the base URL that
        // ApiServiceFactory uses (property ligaultras.base.url, default LIGA_ULTRAS_BASE_URL), so url
        // is expected to start with a separator: "/cups/3" becomes the base followed by "cups/3". url
        // must be non-null and non-empty, because substring(1, 0) throws
        // StringIndexOutOfBoundsException on the calling thread before any request is made.
        String urlFull = System.getProperty("ligaultras.base.url", ApiServiceFactory.LIGA_ULTRAS_BASE_URL) + url.substring(1, url.length());
        homeScreenApiService
                .getCompetition(urlFull, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CompetitionsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(CompetitionsResponse response) {
                        if(response.isSuccessful()) {
                            // shouldGoToCompetitions is a Boolean that is unboxed here, so passing
                            // null raises a NullPointerException on the io thread once a
                            // successful response arrives.
                            if(shouldGoToCompetitions) {
                                // The true is emitted before the data below, but the 250 ms
                                // debounce holds back its delivery while this onNext goes on to
                                // push the tournament and the response.
                                successfulCompetitionResponseSubject.onNext(true);
                            }
                            // The flag travels on the response object, so it reaches subscribers
                            // with the data; because the subject replays, a late subscriber also
                            // sees the flag of the last response.
                            response.setShouldUpdate(shouldUpdate);
                            currentTournamentSubject.onNext(response.getTournament());
                            competitionsResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getCupTournamentByUrl(String url, final Boolean shouldUpdate, final Boolean shouldGoToCompetitions) {
        // An empty url skips the request and emits nothing; a null url throws a
        // NullPointerException here on the calling thread.
        if(!url.isEmpty()) {
            // The same prefix rule as getCompetitionByUrl applies: the first character is dropped,
            // so the url should start with a separator.
            String urlFull = System.getProperty("ligaultras.base.url", ApiServiceFactory.LIGA_ULTRAS_BASE_URL) + url.substring(1, url.length());
            homeScreenApiService
                    .getCupTournament(urlFull, accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<CupTournamentResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("CompetitionsDataModel", e.toString());
                        }

                        @Override
                        public void onNext(CupTournamentResponse response) {
                            if(response.isSuccessful()) {
                                if(shouldGoToCompetitions) {
                                    successfulCompetitionResponseSubject.onNext(true);
                                }
                                response.setShouldUpdate(shouldUpdate);
                                // Only the cup subject is updated; currentTournamentSubject keeps
                                // the tournament from the last competition fetch.
                                cupTournamentResponseSubject.onNext(response);
                            }
                        }
                    });
        }
    }

    @Override
    public void getChampionshipMatches(int tournamentId) {
        // Responses are pushed in arrival order, so with overlapping calls for two tournament ids
        // the subject holds whichever response finished last, not the one requested last.
        homeScreenApiService
                .getChampionshipMatches(tournamentId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ChampionshipMatchesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(ChampionshipMatchesResponse response) {
                        if(response.isSuccessful()) {
                            championshipMatchesResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getChampionshipTopLeague(int tournamentId) {
        // The same arrival-order rule holds: the subject keeps the last response to arrive,
        // whatever tournamentId it was for.
        homeScreenApiService
                .getChampionshipTopLeague(tournamentId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ChampionshipTopLeagueResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(ChampionshipTopLeagueResponse response) {
                        if(response.isSuccessful()) {
                            championshipTopLeagueResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getChampionshipTopClub() {
        // Takes no tournament id; the only value passed with the request is the access token.
        homeScreenApiService
                .getChampionshipTopClub(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ChampionshipTopClubResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(ChampionshipTopClubResponse response) {
                        if(response.isSuccessful()) {
                            championshipTopClubResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getWorldCupRankings(final boolean shouldUpdate) {
        homeScreenApiService
                .getWorldCupRankings(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<WorldCupRankingsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(WorldCupRankingsResponse response) {
                        if(response.isSuccessful()) {
                            // Stamped before emission, so subscribers read the caller's
                            // shouldUpdate together with the rankings, and a late subscriber gets
                            // the flag of the last rankings fetch.
                            response.setShouldUpdate(shouldUpdate);
                            worldCupRankingsResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getWorldCupMatches() {
        // Matches and top players are emitted without a shouldUpdate stamp, unlike the rankings.
        homeScreenApiService
                .getWorldCupMatches(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<WorldCupMatchesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(WorldCupMatchesResponse response) {
                        if(response.isSuccessful()) {
                            worldCupMatchesResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void getWorldCupTopPlayers() {
        homeScreenApiService
                .getWorldCupTopPlayers(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<WorldCupTopPlayersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("CompetitionsDataModel", e.toString());
                    }

                    @Override
                    public void onNext(WorldCupTopPlayersResponse response) {
                        if(response.isSuccessful()) {
                            worldCupTopPlayersResponseSubject.onNext(response);
                        }
                    }
                });
    }

    @Override
    public void initializeCompetitions() {
        // Runs the general fetch with shouldUpdate true only while no fetch has succeeded; two
        // calls made before the first reply both send a request.
        if (!isCompetitionsInitialized) {
            updateCompetitions(true);
        }
    }

    @Override
    public void setCompetitionsDataInitialised(boolean isCompetitionsInitialized) {
        // Passing false makes the next initializeCompetitions call fetch again; passing true
        // suppresses it even if nothing was ever loaded.
        this.isCompetitionsInitialized = isCompetitionsInitialized;
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
