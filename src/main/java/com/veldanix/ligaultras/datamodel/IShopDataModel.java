/*
 * Declares the shop's data source: RxJava Observables for cash, gold, trainer, special, upgrade
 * and bundle items and for each purchase's response. Void send and update methods start requests
 * whose results arrive only through those streams. Mobile payment runs as two request and response
 * pairs: sendInitialPaymentRequest with getInitialPaymentResponse, and sendConfirmPaymentRequest
 * with getConfirmPaymentResponse. Both payment request objects can also be read back directly
 * through getters. A few members, such as hasReward and isRemainingPendingTransaction, answer
 * synchronously.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;
import com.veldanix.ligaultras.api.shop.request.CollectDailyRewardRequest;
import com.veldanix.ligaultras.api.shop.request.ConfirmMobilePaymentRequest;
import com.veldanix.ligaultras.api.shop.request.InitialMobilePaymentRequest;
import com.veldanix.ligaultras.api.shop.response.BuyEnergyRefillResponse;
import com.veldanix.ligaultras.api.shop.response.BuyInfluenceResponse;
import com.veldanix.ligaultras.api.shop.response.BuyMaxEnergyResponse;
import com.veldanix.ligaultras.api.shop.response.BuyTrainerResponse;
import com.veldanix.ligaultras.api.shop.response.CollectDailyRewardResponse;
import com.veldanix.ligaultras.api.shop.response.ConfirmMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.FreeSpecialBundleResponse;
import com.veldanix.ligaultras.api.shop.response.InitialMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.ShopSpecialBundlesResponse;
import com.veldanix.ligaultras.api.shop.response.ShopUpgradesResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@SuppressWarnings("unused")
public interface IShopDataModel {
    Observable<List<CashItem>> getCashItems();

    Observable<List<GoldItem>> getGoldItems();

    /**
     * Trainer items come as a list of lists, so callers index a group and then an item within it.
     */
    Observable<List<List<TrainerItem>>> getTrainerItemsList();

    Observable<SpecialItem> getSpecialItem();

    Observable<ShopUpgradesResponse> getShopUpgradesResponse();

    Observable<ShopSpecialBundlesResponse> getShopSpecialBundlesResponse();

    void updateAccessToken(String accessToken);

    Observable<LigaUltrasError> getLigaUltrasError();

    Observable<BuyTrainerResponse> getBuyTrainerResponse();

    Observable<BuyEnergyRefillResponse> getBuyEnergyRefillResponse();

    /**
     * Declared as ArrayList rather than List, so an implementation must emit that concrete class.
     */
    Observable<ArrayList<String>> getAdditionalTabs();

    Observable<CollectDailyRewardResponse> getCollectDailyRewardsResponse();

    /**
     * Despite its has prefix, this returns a stream, unlike the synchronous hasReward below.
     */
    Observable<Boolean> hasDoubleInfluence();

    Observable<BuyInfluenceResponse> getBuyInfluenceResponse();

    Observable<BuyMaxEnergyResponse> getBuyMaxEnergyResponse();

    void sendBuyTrainerRequest(Integer trainerId);

    void sendBuyEnergyRefillRequest();

    void sendBuyInfluenceRequest();

    void sendBuyMaxEnergyRequest();

    void sendFreeSpecialBundleRequest();

    Observable<FreeSpecialBundleResponse> getFreeSpecialBundleResponse();

    InitialMobilePaymentRequest getInitialMobilePaymentRequest();

    void sendInitialPaymentRequest(String productCode, String currencyIsoCode);

    Observable<InitialMobilePaymentResponse> getInitialPaymentResponse();

    /**
     * Takes three Strings in a row, so passing orderId and transactionId in the wrong order
     * compiles without warning.
     */
    void sendConfirmPaymentRequest(String gaMarga, String orderId, String transactionId);

    Observable<ConfirmMobilePaymentResponse> getConfirmPaymentResponse();

    boolean isRemainingPendingTransaction();

    ConfirmMobilePaymentRequest getConfirmMobilePaymentRequest();

    void updateCashItems();

    void updateGoldItems();

    void updateTrainerItems();

    void updateTabs();

    void updateSpecialItems();

    void updateUpgradeItems();

    void updateSpecialBundles();

    /**
     * Only setters exist for these two flags; this interface has no matching getters for them.
     */
    void setCashRewardCollected(boolean isClaimed);

    void setGoldRewardCollected(boolean isClaimed);

    void sendCollectDailyRewardRequest(CollectDailyRewardRequest.RewardType rewardType);

    boolean hasReward();
}
