/*
 * Keeps the user's own club, another viewed club and the outcome of squad, lineup and kick actions
 * as RxJava streams fed by HomeScreenApiService calls. Each action method builds a request from
 * the stored access token and runs it on the io scheduler. A successful response is pushed into a
 * subject. A response marked unsuccessful becomes a LigaUltrasError on the shared error stream,
 * while transport failures are only logged. The two club snapshots live in BehaviorSubjects, so a
 * late subscriber still receives the last value, while action outcomes go through PublishSubjects
 * read via 250 ms debounced getters. initializeClub and the initialized flag let callers fetch the
 * own club once and force a refetch by clearing the flag.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.AddToSquadRequest;
import com.veldanix.ligaultras.api.homescreen.request.KickUserRequest;
import com.veldanix.ligaultras.api.homescreen.request.RemoveFromLineupRequest;
import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ClubDataModel implements IClubDataModel {

    /**
     * Set to true only in updateClub's success branch or by setClubDataInitialised, so a failed or
     * still running first fetch leaves it false and the next initializeClub call tries again.
     */
    private boolean isClubDataInitialized;

    /**
     * Holds the latest club fetched by updateClub; as a BehaviorSubject it replays that value to
     * each new subscriber of getClubUpdate.
     */
    private final BehaviorSubject<ClubResponse> clubResponseSubject;
    /**
     * Kept apart from clubResponseSubject so that viewing another club through getOtherClubData
     * never replaces the cached own club.
     */
    private final BehaviorSubject<ClubResponse> otherClubResponseSubject;
    /**
     * Like the other success subjects below, it only ever receives true and, being a
     * PublishSubject, reaches only subscribers already attached; a screen that subscribes after
     * the call finishes gets no signal.
     */
    private final PublishSubject<Boolean> successfulOtherClubResponseSubject;

    private final PublishSubject<Boolean> successfulRemoveFromLineupResponseSubject;
    private final PublishSubject<Boolean> successfulRemoveFromSquadResponseSubject;
    private final PublishSubject<Boolean> successfulAddToLineupResponseSubject;
    private final PublishSubject<Boolean> successfulAddToSquadResponseSubject;
    private final PublishSubject<Boolean> successfulKickUserResponseSubject;
    /**
     * Shared by every request method; it receives only responses the server marked unsuccessful,
     * since each onError handler logs instead of emitting here.
     */
    private final PublishSubject<LigaUltrasError> errorSubject;


    private final HomeScreenApiService homeScreenApiService;
    /**
     * Not final because updateAccessToken swaps it; each request method reads it when the request
     * is built, so a new token applies only to calls started afterwards.
     */
    private String accessToken;

    public ClubDataModel(HomeScreenApiService homeScreenApiService, String accessToken) {
        clubResponseSubject = BehaviorSubject.create();
        otherClubResponseSubject = BehaviorSubject.create();

        successfulOtherClubResponseSubject = PublishSubject.create();
        successfulRemoveFromLineupResponseSubject = PublishSubject.create();
        successfulRemoveFromSquadResponseSubject = PublishSubject.create();
        successfulAddToLineupResponseSubject = PublishSubject.create();
        successfulAddToSquadResponseSubject = PublishSubject.create();
        successfulKickUserResponseSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();

        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isClubDataInitialized = false;
    }

    @Override
    public Observable<ClubResponse> getClubUpdate() {
        // onBackpressureBuffer queues values without bound for a subscriber that requests slowly,
        // rather than failing with a MissingBackpressureException.
        return clubResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ClubResponse> getOtherClubUpdate() {
        return otherClubResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulOtherClubResponse() {
        // Each call builds its own debounce chain, so each subscriber has its own timer; a value
        // passes only after 250 ms with no newer one, so three successes 100 ms apart arrive as a
        // single true 250 ms after the last.
        return successfulOtherClubResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulRemoveFromLineupResponse() {
        return successfulRemoveFromLineupResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulRemoveFromSquadResponse() {
        return successfulRemoveFromSquadResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulAddtoLineUpResponse() {
        return successfulAddToLineupResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulAddToSquadResponse() {
        return successfulAddToSquadResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> getSuccessfulKickUserResponse() {
        return successfulKickUserResponseSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer();
    }

    @Override
    public void updateClub() {
        // Passes null where getOtherClubData passes a club id, and routes the result to
        // clubResponseSubject instead of otherClubResponseSubject.
        homeScreenApiService
                .getClub(accessToken, null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ClubResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here: they go to the debug log, never
                        // reach errorSubject, and leave the initialized flag false.
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(ClubResponse response) {
                        if(response.isSuccessful()) {
                            // The flag is set before the emission, so a subscriber that reacts to
                            // this value by calling initializeClub sees the club as loaded and
                            // does not fetch again.
                            isClubDataInitialized = true;
                            clubResponseSubject.onNext(response);
                        } else {
                            // The server's message and type are passed into the error stream as
                            // received.
                            errorSubject.onNext(new LigaUltrasError(response.getErrorMessage(), response.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void initializeClub() {
        // Stops a refetch each time a screen starts; while the first request is still in flight
        // the flag is false, so two quick calls both send a request.
        if (isClubDataInitialized) {
            return;
        }
        updateClub();
    }

    @Override
    public void setClubDataInitialised(boolean isClubDataInitialized) {
        // Clearing the flag makes the next initializeClub call hit the server again; setting it
        // true suppresses the fetch even if no club was ever loaded.
        this.isClubDataInitialized = isClubDataInitialized;
    }

    @Override
    public void getOtherClubData(int clubId) {
        homeScreenApiService
                .getClub(accessToken, clubId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ClubResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(ClubResponse response) {
                        if(response.isSuccessful()) {
                            // The club is pushed before the success signal, so a subscriber that
                            // reacts to the true can read the fresh club from getOtherClubUpdate's
                            // replayed value.
                            otherClubResponseSubject.onNext(response);
                            successfulOtherClubResponseSubject.onNext(true);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(response.getErrorMessage(), response.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public void removeFromLineUp(int player_id) {
        // The request captures the token at this moment together with the player id; the same
        // request type is also built by removeFromSquad and addToLineUp.
        RemoveFromLineupRequest removeFromLineupRequest = new RemoveFromLineupRequest(accessToken, player_id);
        homeScreenApiService.removeFromLineUp(removeFromLineupRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccessful()) {
                            successfulRemoveFromLineupResponseSubject.onNext(true);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(baseResponse.getErrorMessage(), baseResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public void removeFromSquad(int player_id) {
        RemoveFromLineupRequest removeFromSquadRequest = new RemoveFromLineupRequest(accessToken, player_id);
        homeScreenApiService.removeFromSquad(removeFromSquadRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccessful()) {
                            successfulRemoveFromSquadResponseSubject.onNext(true);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(baseResponse.getErrorMessage(), baseResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public void addToLineUp(int player_id) {
        RemoveFromLineupRequest removeFromLineupRequest = new RemoveFromLineupRequest(accessToken, player_id);
        homeScreenApiService.addToLineUp(removeFromLineupRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccessful()) {
                            successfulAddToLineupResponseSubject.onNext(true);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(baseResponse.getErrorMessage(), baseResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public void addToSquad(int player_id) {
        AddToSquadRequest addToSquadRequest = new AddToSquadRequest(accessToken, player_id);
        homeScreenApiService.addToSquad(addToSquadRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccessful()) {
                            successfulAddToSquadResponseSubject.onNext(true);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(baseResponse.getErrorMessage(), baseResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public void kickUser(int player_id, String message) {
        // The message text is placed in the request as given, with no check here for null or empty
        // text.
        KickUserRequest kickUserRequest = new KickUserRequest(accessToken, player_id, message);
        homeScreenApiService.kickUser(kickUserRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ClubDataModel", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccessful()) {
                            successfulKickUserResponseSubject.onNext(true);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(baseResponse.getErrorMessage(), baseResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    @Override
    public Observable<LigaUltrasError> getError() {
        // Unlike the success getters this stream is not debounced, so each failed response is
        // delivered; the subject is wrapped with serialize before buffering.
        return errorSubject.serialize().onBackpressureBuffer();
    }
}
