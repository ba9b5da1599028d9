/*
 * Coordinates the shop activity across its tabs. It refreshes the user and the five item
 * categories, and relays errors, daily reward status, offers and extra tabs from the data models.
 * It also forwards the mobile payment requests. getConfirmPaymentResponse applies each
 * confirmation to the user's cash and gold and then refreshes all tabs. Errors on the confirm
 * stream are logged as Firebase Analytics events named after the error message.
 */
package com.veldanix.ligaultras.shop.viewmodel;

import android.os.Bundle;
import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.model.ActiveOffers;
import com.veldanix.ligaultras.api.homescreen.model.TripleOfferPacks;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.api.shop.response.ConfirmMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.InitialMobilePaymentResponse;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.datamodel.IMenuDataModel;
import com.veldanix.ligaultras.datamodel.IShopDataModel;
import com.veldanix.ligaultras.datamodel.IUserDataModel;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ShopActivityViewModel {

    /**
     * Log tag for the debug message written when applying a payment confirmation fails.
     */
    private static String TAG = "testache";

    private final IShopDataModel shopDataModel;
    private final IUserDataModel userDataModel;
    private final IMenuDataModel menuDataModel;

    public ShopActivityViewModel(final IShopDataModel shopDataModel,
                                 final IUserDataModel userDataModel,
                                 final IMenuDataModel menuDataModel) {
        this.shopDataModel = shopDataModel;
        this.userDataModel = userDataModel;
        this.menuDataModel = menuDataModel;
    }

    /**
     * Refreshes the user first, then the gold, cash, special, trainer and upgrade items. It
     * returns nothing, so callers read the results from the data models' observables.
     */
    public void updateAllTabs() {
        userDataModel.updateUser();
        shopDataModel.updateGoldItems();
        shopDataModel.updateCashItems();
        shopDataModel.updateSpecialItems();
        shopDataModel.updateTrainerItems();
        shopDataModel.updateUpgradeItems();
    }


    public Observable<LigaUltrasError> getError() {
        return shopDataModel.getLigaUltrasError();
    }

    public Observable<Boolean> getUserDailyCashRewardStatus() {
        return userDataModel.getUserDailyCashRewardStatus();
    }

    public Observable<Boolean> getUserDailyGoldRewardStatus() {
        return userDataModel.getUserDailyGoldRewardStatus();
    }

    public Observable<ArrayList<String>> getAdditionalTabs() {
        return shopDataModel.getAdditionalTabs();
    }

    /**
     * Returns the same stream as getActiveOffers.
     */
    public Observable<ActiveOffers> getUserActiveOffers() {
        return userDataModel.getUserActiveOffers();
    }

    public Observable<InitialMobilePaymentResponse> getInitialPaymentResponse() {
        return shopDataModel.getInitialPaymentResponse();
    }

    public Observable<ConfirmMobilePaymentResponse> getConfirmPaymentResponse() {
        return shopDataModel.getConfirmPaymentResponse()
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // doOnError only records the failure; the error still reaches the
                        // subscriber and ends the stream. A null message becomes the text "null"
                        // in the event name.
                        Bundle bundle = new Bundle();
                        String eventName = "Error_ShopActivityViewModel_" + throwable.getMessage();
                        BaseActivity.mFirebaseAnalytics.logEvent(eventName, bundle);
                    }
                })
                .doOnNext(new Action1<ConfirmMobilePaymentResponse>() {
                    @Override
                    public void call(ConfirmMobilePaymentResponse confirmMobilePaymentResponse) {
                        // Failures while applying the response are caught and logged, so they do
                        // not reach the subscriber. Cash is set before gold, and the tabs are
                        // refreshed only if both updates succeed.
                        try {
                            userDataModel.updateUserCash(confirmMobilePaymentResponse.getCurrentCashAmount());
                            userDataModel.updateUserGold(confirmMobilePaymentResponse.getCurrentGoldAmount());
                            updateAllTabs();
                        }
                        catch (Exception e) {
                            Log.d(TAG, "getConfirmPaymentResponse shopActivityViewModel error " + e.getMessage());
                            Bundle bundle = new Bundle();
                            String eventName = "Error_ShopActivityViewModel_" + e.getMessage();
                            BaseActivity.mFirebaseAnalytics.logEvent(eventName, bundle);
                        }
                    }
                });
    }

    /**
     * Returns the same stream as getUserActiveOffers.
     */
    public Observable<ActiveOffers> getActiveOffers() {
        return userDataModel.getUserActiveOffers();
    }

    public Observable<Boolean> hasTripleOfferPack() {
        return menuDataModel.getTripleOfferPack()
                .onBackpressureDrop()
                .map(new Func1<TripleOfferPacks, Boolean>() {
                    @Override
                    public Boolean call(TripleOfferPacks packs) {
                        // Any non-null pack counts. Menu emissions are dropped while downstream
                        // has not requested more.
                        return packs != null;
                    }
                });
    }

    public Observable<Boolean> hasDailyCashReward() {
        return shopDataModel.getCashItems().map(new Func1<List<CashItem>, Boolean>() {
            @Override
            public Boolean call(List<CashItem> cashItems) {
                // Only the first cash item is checked. An empty list makes get(0) throw, and the
                // stream ends with onError.
                CashItem cashReward = cashItems.get(0);
                return cashReward != null && cashReward.isDailyReward();
            }
        });
    }

    public Observable<Boolean> hasDailyGoldReward() {
        return shopDataModel.getGoldItems().map(new Func1<List<GoldItem>, Boolean>() {
            @Override
            public Boolean call(List<GoldItem> goldItems) {
                // Applies the same first-item check to gold items, with the same onError result
                // for an empty list.
                GoldItem goldReward = goldItems.get(0);
                return goldReward != null && goldReward.isDailyReward();
            }
        });
    }

    public void sendInitialPaymentRequest(String itemId, String providerId) {
        shopDataModel.sendInitialPaymentRequest(itemId, providerId);
    }

    public void sendConfirmPaymentRequest(String key, String data, String signature) {
        shopDataModel.sendConfirmPaymentRequest(key, data, signature);
    }
}
