/*
 * Contract for a bets data source: void request methods start work, results are read from the
 * Observable getters, and failures come through getError.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.response.BetsResponse;
import com.veldanix.ligaultras.api.homescreen.response.CloseBetTicketResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetGoldResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetResponse;
import com.veldanix.ligaultras.api.homescreen.response.PlaceBetResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;

public interface IBetsDataModel {
    void updateAccessToken(String accessToken);

    void updateBetsData();

    void initBetsData();

    /**
     * Takes the flag value directly, so callers can also mark the data as not initialized.
     */
    void seBetsDataInitialized(boolean isBetsInitialized);

    /**
     * The match id is an int and the bet is a free-form String, passed to the implementation
     * unchecked by this interface.
     */
    void placeBetRequest(int matchId, String bet);

    /**
     * collectBetRequest and collectBetGoldRequest both take a bet id, but their results come back
     * on separate observables, getCollectBetResponse and getCollectBetGoldResponse.
     */
    void collectBetRequest(int betId);

    void collectBetGoldRequest(int betId);

    void closeBetTicketRequest(int ticketId);

    Observable<BetsResponse> getBetsResponse();

    Observable<PlaceBetResponse> getPlaceBetResponse();

    Observable<CollectBetResponse> getCollectBetResponse();

    Observable<CloseBetTicketResponse> getCloseBetTicketResponse();

    Observable<CollectBetGoldResponse> getCollectBetGoldResponse();

    Observable<LigaUltrasError> getError();
}
