/*
 * Pairs bet requests with their response streams and keeps the user's balances in step with them.
 * The request methods only forward to the bets data model, and the results arrive on the matching
 * response observables. The place and collect response streams push any returned sold value into
 * the user data model as the user's cash before subscribers see the response. Gold is changed only
 * through the separate updateUserGold call.
 */
package com.veldanix.ligaultras.customviews.viewmodel;

import com.veldanix.ligaultras.api.homescreen.response.CollectBetGoldResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectBetResponse;
import com.veldanix.ligaultras.api.homescreen.response.PlaceBetResponse;
import com.veldanix.ligaultras.datamodel.IBetsDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;
import rx.functions.Action1;

public class BetOptionsViewModel {

    private final IBetsDataModel betsDataModel;
    private final IUserDataModel userDataModel;

    public BetOptionsViewModel(IBetsDataModel betsDataModel,
                               IUserDataModel userDataModel) {
        this.betsDataModel = betsDataModel;
        this.userDataModel = userDataModel;
    }

    /**
     * The outcome is not returned here; it arrives through getPlaceBetResponse.
     */
    public void placeBetRequest(int matchId, String bet){
        betsDataModel.placeBetRequest(matchId, bet);
    }

    /**
     * Updates the cash from the response's sold value, as collecting a bet does.
     */
    public Observable<PlaceBetResponse> getPlaceBetResponse(){
        return betsDataModel.getPlaceBetResponse()
                .doOnNext(new Action1<PlaceBetResponse>() {
                    @Override
                    public void call(PlaceBetResponse placeBetResponse) {
                        // A response without a sold value leaves the cash untouched.
                        if (placeBetResponse.getSold() != null) {
                            userDataModel.updateUserCash(placeBetResponse.getSold());
                        }
                    }
                });
    }

    /**
     * The result is delivered by getCollectBetResponse, not returned here.
     */
    public void collectBetRequest(int betId){
        betsDataModel.collectBetRequest(betId);
    }

    public Observable<CollectBetResponse> getCollectBetResponse(){
        return betsDataModel.getCollectBetResponse().doOnNext(new Action1<CollectBetResponse>() {
            @Override
            public void call(CollectBetResponse collectBetResponse) {
                // The cash is updated from the sold value before subscribers receive the response,
                // and only when the value is present.
                if (collectBetResponse.getSold() != null) {
                    userDataModel.updateUserCash(collectBetResponse.getSold());
                }
            }
        });
    }

    public void collectBetGoldRequest(int betId){
        betsDataModel.collectBetGoldRequest(betId);
    }

    /**
     * The gold collect response is passed on as it is; the gold balance is changed only when a
     * caller uses updateUserGold.
     */
    public Observable<CollectBetGoldResponse> getCollectBetGoldResponse(){
        return betsDataModel.getCollectBetGoldResponse().doOnNext(new Action1<CollectBetGoldResponse>() {
            @Override
            public void call(CollectBetGoldResponse collectBetGoldResponse) {

            }
        });
    }

    /**
     * This forwards the amount to the user data model.
     */
    public void updateUserGold(int goldAmount){
        userDataModel.updateUserGold(goldAmount);
    }
}
