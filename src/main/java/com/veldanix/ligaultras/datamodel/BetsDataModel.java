/*
 * Turns each bet call on HomeScreenApiService into a request that returns at once and later pushes
 * its outcome onto one of six subjects, which callers read through the get...Response and getError
 * methods. The access token lives in a field and is copied into each request when that request is
 * built, so updateAccessToken only affects later calls. The bets list is kept in a
 * BehaviorSubject. initBetsData skips loading it once a successful bets response has set the
 * initialized flag, unless seBetsDataInitialized(false) clears that flag. The four action requests
 * publish only to observers subscribed at that moment.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.CloseBetTicketRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectBetGoldRequest;
import com.veldanix.ligaultras.api.homescreen.request.CollectBetRequest;
import com.veldanix.ligaultras.api.homescreen.request.PlaceBetRequest;
import com.veldanix.ligaultras.api.homescreen.response.BetsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CloseBetTicketResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetGoldResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetResponse;
import com.veldanix.ligaultras.api.homescreen.response.PlaceBetResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Wraps the bet endpoints of HomeScreenApiService. Each call starts a request on the io scheduler
 * and returns at once. Results arrive later on a subject. A response whose isSuccessful() is false
 * goes to errorSubject instead, as a LigaUltrasError, and so does a request that fails.
 */
public class BetsDataModel implements IBetsDataModel {
    private final HomeScreenApiService homeScreenApiService;
    /**
     * Not final: it is read each time a request is built, so a token set by updateAccessToken is
     * used by the next call but not by a request already started.
     */
    private String accessToken;

    /**
     * Set true only by a successful bets response, and that happens on an io thread. initBetsData
     * reads it to decide whether to skip the load.
     */
    private boolean isBetsDataInitialized;
    /**
     * A BehaviorSubject keeps the latest bets list, so a screen that subscribes after the load
     * still receives it at once.
     */
    private final BehaviorSubject<BetsResponse> betsResponseSubject = BehaviorSubject.create();
    /**
     * These PublishSubjects hand each response only to observers subscribed when it arrives; a
     * result that comes before anyone subscribes is not kept.
     */
    private final PublishSubject<PlaceBetResponse> placeBetResponseSubject = PublishSubject.create();
    private final PublishSubject<CollectBetResponse> collectBetResponseSubject = PublishSubject.create();
    private final PublishSubject<CollectBetGoldResponse> collectBetGoldResponseSubject = PublishSubject.create();
    private final PublishSubject<CloseBetTicketResponse> closeBetTicketResponseSubject = PublishSubject.create();
    /**
     * Shared by all five requests and by reportFailure, so the subject alone does not show which
     * call failed; only the error's message and type do.
     */
    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();

    public BetsDataModel(HomeScreenApiService homeScreenApiService, String accessToken){
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isBetsDataInitialized = false;
    }

    @Override
    public void updateBetsData() {
        // onBackpressureDrop discards items the subscriber has not requested. Because subscribeOn
        // and observeOn both use io, the onNext handlers and the subject emissions below run off
        // the main thread, so observers that update views need their own observeOn.
        homeScreenApiService.getBets(accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<BetsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Bets", "error");
                        reportFailure(e);
                    }

                    @Override
                    public void onNext(BetsResponse betsResponse) {
                        // Only a successful response marks the data as loaded. A failed one leaves
                        // the flag as it was, so a flag still false lets the next initBetsData try
                        // again, and the failure is reported with 0 as the third argument.
                        if (betsResponse.isSuccessful())
                        {
                            isBetsDataInitialized = true;
                            betsResponseSubject.onNext(betsResponse);
                        }
                        else
                            errorSubject.onNext(new LigaUltrasError(betsResponse.getErrorMessage(), betsResponse.getErrorType(), 0));
                    }
                });
    }

    @Override
    public void initBetsData() {
        // Once a successful response has arrived, later calls do nothing. A call made while the
        // first request is still running starts a second request.
        if (isBetsDataInitialized) return;
        updateBetsData();
    }

    @Override
    public void seBetsDataInitialized(boolean isInitialized) {
        // false makes the next initBetsData fetch again. true makes initBetsData skip the load
        // even if betsResponseSubject holds nothing yet.
        isBetsDataInitialized = isInitialized;
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void placeBetRequest(int id, String selection) {
        // The token is captured here, when the call is made, not when the response arrives.
        PlaceBetRequest placeBetRequest = new PlaceBetRequest(accessToken, id, selection);

        homeScreenApiService.placeBet(placeBetRequest)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<PlaceBetResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        reportFailure(e);
                    }

                    @Override
                    public void onNext(PlaceBetResponse placeBetResponse) {
                        // Unlike the other requests, a failed bet passes getErrorEnergyRefillSec()
                        // as the error's third argument instead of 0.
                        if (placeBetResponse.isSuccessful())
                            placeBetResponseSubject.onNext(placeBetResponse);
                        else
                            errorSubject.onNext(new LigaUltrasError(placeBetResponse.getErrorMessage(), placeBetResponse.getErrorType(), placeBetResponse.getErrorEnergyRefillSec()));
                    }
                });
    }

    @Override
    public void collectBetRequest(int id) {
        CollectBetRequest collectBetRequest = new CollectBetRequest(accessToken, id);

        homeScreenApiService.collectBet(collectBetRequest)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CollectBetResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        reportFailure(e);
                    }

                    @Override
                    public void onNext(CollectBetResponse collectBetResponse) {
                        // Same success/error split as placeBetRequest, with 0 as the error's third
                        // argument.
                        if (collectBetResponse.isSuccessful())
                            collectBetResponseSubject.onNext(collectBetResponse);
                        else
                            errorSubject.onNext(new LigaUltrasError(collectBetResponse.getErrorMessage(), collectBetResponse.getErrorType(), 0));
                    }
                });
    }

    @Override
    public void collectBetGoldRequest(int id) {
        CollectBetGoldRequest collectBetGoldRequest = new CollectBetGoldRequest(accessToken, id);

        homeScreenApiService.collectBetGold(collectBetGoldRequest)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CollectBetGoldResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        reportFailure(e);
                    }

                    @Override
                    public void onNext(CollectBetGoldResponse collectBetGoldResponse) {
                        // Gold collection follows the same split: success goes to its own subject,
                        // and failure goes to errorSubject with 0.
                        if (collectBetGoldResponse.isSuccessful())
                            collectBetGoldResponseSubject.onNext(collectBetGoldResponse);
                        else
                            errorSubject.onNext(new LigaUltrasError(collectBetGoldResponse.getErrorMessage(), collectBetGoldResponse.getErrorType(), 0));
                    }
                });
    }

    @Override
    public void closeBetTicketRequest(int id) {
        CloseBetTicketRequest closeBetTicketRequest = new CloseBetTicketRequest(accessToken, id);

        homeScreenApiService.closeBetTicket(closeBetTicketRequest)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CloseBetTicketResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        reportFailure(e);
                    }

                    @Override
                    public void onNext(CloseBetTicketResponse closeBetTicketResponse) {
                        // Closing a ticket also reports failure with 0; only placeBetRequest
                        // passes a refill value.
                        if (closeBetTicketResponse.isSuccessful())
                            closeBetTicketResponseSubject.onNext(closeBetTicketResponse);
                        else
                            errorSubject.onNext(new LigaUltrasError(closeBetTicketResponse.getErrorMessage(), closeBetTicketResponse.getErrorType(), 0));
                    }
                });
    }

    /**
     * A request that fails on the way goes to errorSubject as a network error. A failure without a
     * message is named by the exception.
     */
    private void reportFailure(Throwable e) {
        // The text is never null. For example, new java.io.IOException() has no message, so
        // toString() supplies "java.io.IOException".
        errorSubject.onNext(new LigaUltrasError(e.getMessage() != null ? e.getMessage() : e.toString(), "network_error", 0));
    }

    @Override
    public Observable<BetsResponse> getBetsResponse() {
        // Each call wraps the subject in a new buffering Observable, so a slow subscriber gets
        // every emission queued rather than dropped. A new subscriber first receives the last bets
        // list held.
        return betsResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<PlaceBetResponse> getPlaceBetResponse() {
        return placeBetResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CollectBetResponse> getCollectBetResponse() {
        return collectBetResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CollectBetGoldResponse> getCollectBetGoldResponse() {
        return collectBetGoldResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CloseBetTicketResponse> getCloseBetTicketResponse() {
        return closeBetTicketResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<LigaUltrasError> getError() {
        // errorSubject is a PublishSubject, so a subscriber sees only failures reported after it
        // subscribed.
        return errorSubject.onBackpressureBuffer();
    }
}
