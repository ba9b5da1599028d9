/*
 * Wraps the shop REST service in RxJava subjects. Each update or send method starts one request on
 * the io scheduler and pushes the parsed result into a subject, and UI code observes that subject
 * through the matching getter. BehaviorSubjects keep the latest catalog data, so a late subscriber
 * still gets the current value, while PublishSubjects carry one-off purchase outcomes and errors
 * only to subscribers present at that moment. Responses flagged unsuccessful mostly become a
 * LigaUltrasError on one shared error stream, and transport failures are mostly swallowed. Mobile
 * payments are two-step: the initial request is stored through SessionManager, and confirming
 * replaces it with a pending confirm request that is cleared once the server accepts.
 */
package com.veldanix.ligaultras.datamodel;

import android.content.Context;
import android.util.Log;

import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.shop.ShoppingApiService;
import com.veldanix.ligaultras.api.shop.model.CashItem;
import com.veldanix.ligaultras.api.shop.model.GoldItem;
import com.veldanix.ligaultras.api.shop.model.SpecialItem;
import com.veldanix.ligaultras.api.shop.model.TrainerItem;
import com.veldanix.ligaultras.api.shop.request.BuyTrainerRequest;
import com.veldanix.ligaultras.api.shop.request.CollectDailyRewardRequest;
import com.veldanix.ligaultras.api.shop.request.ConfirmMobilePaymentRequest;
import com.veldanix.ligaultras.api.shop.request.FreeSpecialBundleRequest;
import com.veldanix.ligaultras.api.shop.request.InitialMobilePaymentRequest;
import com.veldanix.ligaultras.api.shop.response.BuyEnergyRefillResponse;
import com.veldanix.ligaultras.api.shop.response.BuyInfluenceResponse;
import com.veldanix.ligaultras.api.shop.response.BuyMaxEnergyResponse;
import com.veldanix.ligaultras.api.shop.response.BuyTrainerResponse;
import com.veldanix.ligaultras.api.shop.response.CollectDailyRewardResponse;
import com.veldanix.ligaultras.api.shop.response.ConfirmMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.FreeSpecialBundleResponse;
import com.veldanix.ligaultras.api.shop.response.InitialMobilePaymentResponse;
import com.veldanix.ligaultras.api.shop.response.ShopAdditionalTabsResponse;
import com.veldanix.ligaultras.api.shop.response.ShopCashItemsResponse;
import com.veldanix.ligaultras.api.shop.response.ShopGoldItemsResponse;
import com.veldanix.ligaultras.api.shop.response.ShopSpecialBundlesResponse;
import com.veldanix.ligaultras.api.shop.response.ShopSpecialItemsResponse;
import com.veldanix.ligaultras.api.shop.response.ShopTrainersResponse;
import com.veldanix.ligaultras.api.shop.response.ShopUpgradesResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ShopDataModel implements IShopDataModel {

    /**
     * Log tag used only by the payment paths below.
     */
    private static String TAG = "testache";
    /**
     * Not final: updateAccessToken replaces it, and every request reads it when the request is
     * built, so a call already in flight keeps the token it started with.
     */
    private String accessToken;
    private final ShoppingApiService shoppingApiService;

    /**
     * Replays the most recent gold list to each new subscriber; a fresh list object is pushed on
     * every successful updateGoldItems.
     */
    private final BehaviorSubject<List<GoldItem>> goldItemsSubject =
            BehaviorSubject.create();

    /**
     * Volatile because it is written from the io thread inside onNext and read from hasReward on
     * whatever thread calls it. updateGoldItems only ever sets it to true; only
     * setGoldRewardCollected can turn it back to false.
     */
    private volatile boolean hasGoldReward;

    private final BehaviorSubject<List<CashItem>> cashItemsSubject =
            BehaviorSubject.create();

    /**
     * Each inner list is one value of the trainers map returned by the server; keys are dropped by
     * getTrainerItemsListFromMap.
     */
    private final BehaviorSubject<List<List<TrainerItem>>>
            trainerItemsListSubject = BehaviorSubject.create();

    private final BehaviorSubject<SpecialItem> specialItemSubject =
            BehaviorSubject.create();

    private final BehaviorSubject<ShopUpgradesResponse> upgradesResponseSubject =
            BehaviorSubject.create();

    private final BehaviorSubject<ShopSpecialBundlesResponse> specialBundlesResponseSubject =
            BehaviorSubject.create();

    /**
     * Shared by every request in this class. As a PublishSubject it does not replay, so an error
     * emitted while nobody is subscribed is lost.
     */
    private final PublishSubject<LigaUltrasError> errorSubject =
            PublishSubject.create();

    /**
     * Purchase outcome streams are PublishSubjects so a result is delivered once to current
     * subscribers and is not replayed to screens that subscribe later.
     */
    private final PublishSubject<BuyMaxEnergyResponse> buyMaxEnergyResponseSubject =
            PublishSubject.create();

    private final PublishSubject<FreeSpecialBundleResponse> freeSpecialBundleResponseSubject =
            PublishSubject.create();

    private final PublishSubject<BuyEnergyRefillResponse> buyEnergyRefillResponseSubject =
            PublishSubject.create();

    private final PublishSubject<BuyTrainerResponse> buyTrainerResponseSubject =
            PublishSubject.create();

    private final PublishSubject<BuyInfluenceResponse> buyInfluenceResponseSubject =
            PublishSubject.create();

    private final PublishSubject<InitialMobilePaymentResponse> initialPaymentResponseSubject =
            PublishSubject.create();

    private final PublishSubject<ConfirmMobilePaymentResponse> confirmPaymentResponseSubject =
            PublishSubject.create();

    private final PublishSubject<CollectDailyRewardResponse> collectDailyRewardResponseSubject =
            PublishSubject.create();

    /**
     * Fed as a side effect of updateGoldItems, not by a request of its own.
     */
    private final BehaviorSubject<Boolean> hasDoubleInfluenceSubject =
            BehaviorSubject.create();

    /**
     * Its getValue stays null until a tabs response arrives, which getAdditionalTabs uses as its
     * cache check.
     */
    private final BehaviorSubject<ArrayList<String>> additionalTabsSubject =
            BehaviorSubject.create();

    /**
     * Same rules as hasGoldReward, but set by updateCashItems.
     */
    private volatile boolean hasCashReward;

    /**
     * Used only to obtain the SessionManager that stores payment transactions.
     */
    private Context context;
    /**
     * Copied into every InitialMobilePaymentRequest, including the copies saved for later
     * resending.
     */
    private static final boolean IS_TEST_PAYMENT = false;

    /**
     * Starts no requests: every subject stays empty until the matching update method is called.
     */
    public ShopDataModel(ShoppingApiService shoppingApiService,
                         String accessToken,
                         Context context) {

        this.context = context;
        this.shoppingApiService = shoppingApiService;

        this.accessToken = accessToken;

        // Both reward flags start cleared and only become true once a catalog response contains a
        // daily reward item.
        hasGoldReward = false;
        hasCashReward = false;
    }

    @Override
    public Observable<List<GoldItem>> getGoldItems() {
        // onBackpressureBuffer lets a slow subscriber queue emissions instead of failing with a
        // MissingBackpressureException; the same wrapping is used by every getter here.
        return goldItemsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<CashItem>> getCashItems() {
        return cashItemsSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<List<TrainerItem>>> getTrainerItemsList() {
        return trainerItemsListSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<SpecialItem> getSpecialItem() {
        return specialItemSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ShopUpgradesResponse> getShopUpgradesResponse() {
        return upgradesResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ShopSpecialBundlesResponse> getShopSpecialBundlesResponse() {
        return specialBundlesResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BuyTrainerResponse> getBuyTrainerResponse() {
        return buyTrainerResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BuyInfluenceResponse> getBuyInfluenceResponse() {
        return buyInfluenceResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BuyMaxEnergyResponse> getBuyMaxEnergyResponse() {
        return buyMaxEnergyResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<FreeSpecialBundleResponse> getFreeSpecialBundleResponse() {
        return freeSpecialBundleResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<BuyEnergyRefillResponse> getBuyEnergyRefillResponse() {
        return buyEnergyRefillResponseSubject.onBackpressureBuffer();
    }

    /**
     * Single error stream for all shop requests, so a subscriber cannot tell from the stream alone
     * which call produced an error.
     */
    @Override
    public Observable<LigaUltrasError> getLigaUltrasError() {
        return errorSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<InitialMobilePaymentResponse> getInitialPaymentResponse() {
        return initialPaymentResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<ConfirmMobilePaymentResponse> getConfirmPaymentResponse() {
        return confirmPaymentResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CollectDailyRewardResponse> getCollectDailyRewardsResponse() {
        return collectDailyRewardResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<Boolean> hasDoubleInfluence() {
        return hasDoubleInfluenceSubject.onBackpressureBuffer();
    }

    /**
     * Lazy fetch: if no tabs are cached it starts a request and returns the subject at once, and
     * the subscriber receives the list when the response lands. Two calls made before the first
     * response both fire requests, because getValue is still null. Errors are ignored, so after a
     * failure the subject stays empty and the next call tries again.
     */
    @Override
    public Observable<ArrayList<String>> getAdditionalTabs() {
        if(additionalTabsSubject.getValue() != null) {
            // A value is cached, so the subject alone is enough; it replays that value to the new
            // subscriber.
            return additionalTabsSubject.onBackpressureBuffer();
        }
        else {
            shoppingApiService
                    .getAdditionalTabs(accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<ShopAdditionalTabsResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ShopAdditionalTabsResponse shopAdditionalTabsResponse) {
                            // Pushed without a success check, so whatever list the response holds
                            // is emitted; if that list is null, getValue stays null and the next
                            // getAdditionalTabs call fetches again.
                            additionalTabsSubject.onNext(shopAdditionalTabsResponse.getAdditionalTabs());
                        }
                    });

            return additionalTabsSubject.onBackpressureBuffer();
        }
    }

    /**
     * Unlike getAdditionalTabs it always fetches, refreshing the cached tabs even when a value
     * already exists.
     */
    @Override
    public void updateTabs() {
        shoppingApiService.getAdditionalTabs(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopAdditionalTabsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ShopAdditionalTabsResponse shopAdditionalTabsResponse) {
                        additionalTabsSubject.onNext(shopAdditionalTabsResponse.getAdditionalTabs());
                    }
                });
    }

    /**
     * Builds the gold list with the daily reward first. Example: a successful response with a
     * reward item and three gold items gives a list of four, the reward at index 0, and sets
     * hasGoldReward to true. Transport errors are ignored.
     */
    @Override
    public void updateGoldItems() {
        shoppingApiService
                .getGoldItems(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopGoldItemsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopGoldItemsResponse shopGoldItemsResponse) {

                        // An unsuccessful response leaves the cached list untouched and raises an
                        // error whose third argument is 0.
                        if(shopGoldItemsResponse.isSuccessful()) {

                            final List<GoldItem> goldItemList = new ArrayList<GoldItem>();
                            // Emitted before the gold list, so the flag is up to date by the time
                            // observers of the list are notified.
                            hasDoubleInfluenceSubject.onNext(shopGoldItemsResponse.hasDoubleInfluenceOffer());

                            // The reward is wrapped into a GoldItem so it can sit in the same list
                            // as the regular gold items.
                            if(shopGoldItemsResponse.getDailyRewardItem() != null) {
                                hasGoldReward = true;
                                goldItemList.add(new GoldItem(shopGoldItemsResponse.getDailyRewardItem()));
                            }

                            // A missing gold list still yields a list holding only the reward, or
                            // an empty list when there is no reward either.
                            if(shopGoldItemsResponse.getGoldItemList() != null)
                                goldItemList.addAll(shopGoldItemsResponse.getGoldItemList());
                            goldItemsSubject.onNext(goldItemList);

                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(shopGoldItemsResponse.getErrorMessage(),
                                    shopGoldItemsResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    /**
     * Mirrors updateGoldItems for cash: the reward item, if any, goes first and sets
     * hasCashReward, then the regular items follow.
     */
    @Override
    public void updateCashItems() {
        shoppingApiService
                .getCashItems(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopCashItemsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopCashItemsResponse shopCashItemsResponse) {

                        if(shopCashItemsResponse.isSuccessful()) {
                            final List<CashItem> cashItemList = new ArrayList<CashItem>();

                            if(shopCashItemsResponse.getDailyRewardItem() != null) {
                                hasCashReward = true;
                                cashItemList.add(new CashItem(shopCashItemsResponse.getDailyRewardItem()));
                            }

                            if(shopCashItemsResponse.getCashItemList() != null)
                                cashItemList.addAll(shopCashItemsResponse.getCashItemList());
                            // Emitted even when empty, which replaces any earlier cash list held
                            // by the subject.
                            cashItemsSubject.onNext(cashItemList);

                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(shopCashItemsResponse.getErrorMessage(),
                                    shopCashItemsResponse.getErrorType(), 0));
                        }
                    }
                });
    }

    /**
     * Unsuccessful responses are dropped here without reaching errorSubject, unlike the other
     * catalog fetches, so the last special item stays cached.
     */
    @Override
    public void updateSpecialItems() {
        shoppingApiService
                .getSpecialItems(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopSpecialItemsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopSpecialItemsResponse shopSpecialItemsResponse) {

                        if(shopSpecialItemsResponse.isSuccessful())
                            specialItemSubject.onNext(shopSpecialItemsResponse.getSpecialItem());

                    }
                });
    }

    /**
     * The server returns trainers as a map; it is flattened into a list of lists before it is
     * emitted.
     */
    @Override
    public void updateTrainerItems() {
        shoppingApiService
                .getTrainers(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopTrainersResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopTrainersResponse shopTrainersResponse) {

                        // Only successful responses are converted, so the map is read only when
                        // the response reports success.
                        if(shopTrainersResponse.isSuccessful()) {
                            trainerItemsListSubject.onNext(
                                    getTrainerItemsListFromMap(
                                            shopTrainersResponse.getAvailableTrainerItemsMap()));
                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(shopTrainersResponse.getErrorMessage(),
                                    shopTrainersResponse.getErrorType(), 0));
                        }
                    }
                });

    }

    /**
     * Forwards the whole response rather than an extracted list, so subscribers read the upgrade
     * fields themselves.
     */
    @Override
    public void updateUpgradeItems() {
        shoppingApiService
                .getUpgrades(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopUpgradesResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopUpgradesResponse shopUpgradesResponse) {

                        if(shopUpgradesResponse.isSuccessful()) {
                            upgradesResponseSubject.onNext(shopUpgradesResponse);
                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(shopUpgradesResponse.getErrorMessage(),
                                    shopUpgradesResponse.getErrorType(), 0));
                        }
                    }
                });

    }

    /**
     * No isSuccessful check: every response, failed or not, goes to the subject, so subscribers
     * must inspect it themselves.
     */
    @Override
    public void updateSpecialBundles() {
        shoppingApiService
                .getSpecialBundles(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ShopSpecialBundlesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopSpecialBundlesResponse shopSpecialBundlesResponse) {
                        // As a BehaviorSubject this replaces the cached bundles even when the
                        // response reports failure.
                        specialBundlesResponseSubject.onNext(shopSpecialBundlesResponse);
                    }
                });
    }

    /**
     * Forwards every response unchecked; success or failure has to be read from the response by
     * the subscriber.
     */
    @Override
    public void sendFreeSpecialBundleRequest() {
        shoppingApiService
                .sendFreeSpecialBundleRequest(new FreeSpecialBundleRequest(accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<FreeSpecialBundleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FreeSpecialBundleResponse freeSpecialBundleResponse) {
                        freeSpecialBundleResponseSubject.onNext(freeSpecialBundleResponse);
                    }
                });
    }

    /**
     * The trainer id travels inside the request body together with the current access token.
     */
    @Override
    public void sendBuyTrainerRequest(Integer trainerId) {
        shoppingApiService
                .sendBuyTrainerRequest(new BuyTrainerRequest(accessToken, trainerId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<BuyTrainerResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BuyTrainerResponse buyTrainerResponse) {

                        if(buyTrainerResponse.isSuccessful()) {
                            buyTrainerResponseSubject.onNext(buyTrainerResponse);
                        }
                        else {
                            // Purchase failures pass the response's energy refill seconds as the
                            // error's third argument, where the catalog fetches pass 0.
                            errorSubject.onNext(new LigaUltrasError(buyTrainerResponse.getErrorMessage(),
                                    buyTrainerResponse.getErrorType(), buyTrainerResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    /**
     * Same success and error handling as sendBuyTrainerRequest, but the token is passed on its own
     * rather than wrapped in a request object.
     */
    @Override
    public void sendBuyInfluenceRequest() {
        shoppingApiService
                .sendBuyInfluenceRequest(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<BuyInfluenceResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BuyInfluenceResponse buyInfluenceResponse) {

                        if(buyInfluenceResponse.isSuccessful()) {
                            buyInfluenceResponseSubject.onNext(buyInfluenceResponse);
                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(buyInfluenceResponse.getErrorMessage(),
                                    buyInfluenceResponse.getErrorType(), buyInfluenceResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    /**
     * Same pattern: a success goes to buyMaxEnergyResponseSubject, a failure becomes an error
     * carrying the refill seconds.
     */
    @Override
    public void sendBuyMaxEnergyRequest() {
        shoppingApiService
                .sendBuyMaxEnergyRequest(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<BuyMaxEnergyResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BuyMaxEnergyResponse buyMaxEnergyResponse) {

                        if(buyMaxEnergyResponse.isSuccessful()) {
                            buyMaxEnergyResponseSubject.onNext(buyMaxEnergyResponse);
                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(buyMaxEnergyResponse.getErrorMessage(),
                                    buyMaxEnergyResponse.getErrorType(), buyMaxEnergyResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    /**
     * Same pattern for the energy refill purchase; transport errors are ignored like the other
     * purchases.
     */
    @Override
    public void sendBuyEnergyRefillRequest() {
        shoppingApiService
                .sendBuyEnergyRefillRequest(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<BuyEnergyRefillResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BuyEnergyRefillResponse buyEnergyRefillResponse) {

                        if(buyEnergyRefillResponse.isSuccessful()) {
                            buyEnergyRefillResponseSubject.onNext(buyEnergyRefillResponse);
                        }
                        else {
                            errorSubject.onNext(new LigaUltrasError(buyEnergyRefillResponse.getErrorMessage(),
                                    buyEnergyRefillResponse.getErrorType(), buyEnergyRefillResponse.getErrorEnergyRefillSec()));
                        }

                    }
                });
    }

    /**
     * On success it re-fetches both gold and cash lists before publishing the response. Those
     * fetches are asynchronous, so the collect response usually arrives before the refreshed
     * lists. The reward flags are not cleared here; that is left to setGoldRewardCollected and
     * setCashRewardCollected.
     */
    @Override
    public void sendCollectDailyRewardRequest(CollectDailyRewardRequest.RewardType type) {

        shoppingApiService
                .sendCollectDailyRewardRequest(new CollectDailyRewardRequest(accessToken, type))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<CollectDailyRewardResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CollectDailyRewardResponse collectDailyRewardResponse) {

                        if(collectDailyRewardResponse.isSuccessful()) {

                            // The re-fetch rebuilds both lists from the server, so a collected
                            // reward disappears from the lists only when the server no longer
                            // returns it.
                            updateGoldItems();
                            updateCashItems();
                            collectDailyRewardResponseSubject.onNext(collectDailyRewardResponse);
                        }
                        else {
                            // The error text and type are fixed strings, so the server's own error
                            // message is not passed on for this call.
                            errorSubject.onNext(new LigaUltrasError("Collect rewards unsuccessful", "ERROR",
                                    collectDailyRewardResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    /**
     * Stores the order and product ids so the initial step can be replayed: a copy is saved on
     * success and on transport failure, but not on the "Payment already exists" reply or on other
     * failures.
     */
    @Override
    public void sendInitialPaymentRequest(final String orderId, final String productId) {
        shoppingApiService
                .sendInitialPaymentRequest(new InitialMobilePaymentRequest(accessToken, orderId,productId, IS_TEST_PAYMENT))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<InitialMobilePaymentResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //keep the initial transaction stored so it can be sent again
                        Log.d(TAG, "Payment initial error " + e.toString());
                        // The saved copy has a null access token, so the stored request carries
                        // order, product and test flag but no credential.
                        saveInitialPayload(new InitialMobilePaymentRequest(null, orderId, productId, IS_TEST_PAYMENT));
                    }

                    @Override
                    public void onNext(InitialMobilePaymentResponse initialMobilePaymentResponse) {

                        // Saved before publishing, so a subscriber reacting synchronously to the
                        // response can already read it through getInitialMobilePaymentRequest.
                        if (initialMobilePaymentResponse.isSuccessful()) {
                            //save as pending initial transaction
                        saveInitialPayload(new InitialMobilePaymentRequest(null, orderId, productId, IS_TEST_PAYMENT));
                        initialPaymentResponseSubject.onNext(initialMobilePaymentResponse);

                        }
                        /*
                        "errorMessage":"Payment already exists"
                         */
                        else if(initialMobilePaymentResponse.getErrorMessage().equals("Payment already exists")) {
                            // A duplicate payment is passed to subscribers as if it had succeeded,
                            // letting the flow go on to confirmation; the stored payload is not
                            // rewritten.
                            initialPaymentResponseSubject.onNext(initialMobilePaymentResponse);
                        }
                        else {
                            // Any other failure is logged and sent to the shared error stream
                            // without saving a payload.
                            Log.d(TAG, "initialMobilePaymentResponse not Successful, " + initialMobilePaymentResponse.getErrorMessage());
                            errorSubject.onNext(new LigaUltrasError(initialMobilePaymentResponse.getErrorMessage(),
                                    initialMobilePaymentResponse.getErrorType(), initialMobilePaymentResponse.getErrorEnergyRefillSec()));

                        }
                    }

                });
    }

    /**
     * Clears the stored initial request, then persists the confirm request as pending before
     * sending it. The pending entry is cleared only on success or on "Payment already confirmed".
     * After a transport error or any other failure it stays stored, so
     * isRemainingPendingTransaction returns true and getConfirmMobilePaymentRequest returns it for
     * a retry.
     */
    @Override
    public void sendConfirmPaymentRequest(
            final String extraData, final String orderId, final String purchaseData) {

        // Passing null removes the initial transaction, since the flow has now moved on to
        // confirmation.
        saveInitialPayload(null);
        //persist the pending transaction before sending it
        final ConfirmMobilePaymentRequest confirmMobilePaymentRequest =
                new ConfirmMobilePaymentRequest(accessToken,orderId,extraData, purchaseData);

        // Persisted before the network call so the request survives even if the call never
        // returns; unlike the initial payload, this copy keeps the access token.
        savePendingTransaction(confirmMobilePaymentRequest);

        shoppingApiService
                .sendConfirmPaymentRequest(confirmMobilePaymentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<ConfirmMobilePaymentResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged: nothing is emitted on any subject, and the pending
                        // transaction stays stored.
                        Log.d(TAG, "Payment confirm error, confirmPaymentAttempt initiated 2, " + e.getMessage());
                    }

                    @Override
                    public void onNext(ConfirmMobilePaymentResponse confirmMobilePaymentResponse) {

                        // On success subscribers are notified first and the pending entry is
                        // cleared afterwards; the "already confirmed" branch below clears first
                        // and notifies after.
                        if(confirmMobilePaymentResponse.isSuccessful()) {
                            //publish the response
                            confirmPaymentResponseSubject.onNext(confirmMobilePaymentResponse);
                            //then clear the pending transaction
                            savePendingTransaction(null);
                        }
                        /*
                        "errorMessage":"Payment already confirmed",
                         */
                        else if(confirmMobilePaymentResponse.getErrorMessage().equals("Payment already confirmed")) {
                            //clear the pending transaction
                            savePendingTransaction(null);
                            // An already confirmed payment is passed to subscribers like a
                            // success, so the purchase is treated as finished.
                            confirmPaymentResponseSubject.onNext(confirmMobilePaymentResponse);
                        }
                        else {
                            Log.d(TAG, "Payment confirm error " + confirmMobilePaymentResponse.getErrorMessage());
                            // Other failures leave the pending transaction in place and raise an
                            // error with the response's message, type and refill seconds.
                            errorSubject.onNext(new LigaUltrasError(confirmMobilePaymentResponse.getErrorMessage(),
                                    confirmMobilePaymentResponse.getErrorType(), confirmMobilePaymentResponse.getErrorEnergyRefillSec()));
                        }
                    }
                });
    }

    /**
     * Persists through SessionManager; passing null clears the stored initial transaction.
     */
    private void saveInitialPayload(InitialMobilePaymentRequest payload) {
        SessionManager sessionManager = SessionManager.getInstance(context);
        sessionManager.setInitialPaymentTransaction(payload);
    }

    @Override
    public InitialMobilePaymentRequest getInitialMobilePaymentRequest() {
        SessionManager sessionManager = SessionManager.getInstance(context);
        return sessionManager.getInitialPaymentTransaction();
    }

    @Override
    public boolean isRemainingPendingTransaction() {
        SessionManager sessionManager = SessionManager.getInstance(context);
        ConfirmMobilePaymentRequest pendingTransaction = sessionManager.getPendingPaymentTransaction();
        return pendingTransaction != null;
    }

    /**
     * Null clears the stored confirm request; any other value overwrites the previous one.
     */
    private void savePendingTransaction(ConfirmMobilePaymentRequest payload) {
        SessionManager sessionManager = SessionManager.getInstance(context);
        sessionManager.setPendingPaymentTransaction(payload);
    }

    @Override
    public ConfirmMobilePaymentRequest getConfirmMobilePaymentRequest() {
        SessionManager sessionManager = SessionManager.getInstance(context);
        return sessionManager.getPendingPaymentTransaction();
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public boolean hasReward() {
        return hasGoldReward || hasCashReward;
    }

    @Override
    public void setGoldRewardCollected(boolean hasGoldReward) {
        this.hasGoldReward = !hasGoldReward;
    }

    @Override
    public void setCashRewardCollected(boolean hasCashReward) {
        this.hasCashReward = !hasCashReward;
    }

    /**
     * Keeps only the map's values, in the map's own iteration order, and skips null lists.
     * Example: values [A, null, B] give [[A], [B]], two inner lists.
     */
    private List<List<TrainerItem>> getTrainerItemsListFromMap(Map<String, List<TrainerItem>> importedTrainers) {
        final List<List<TrainerItem>> trainerList = new ArrayList<List<TrainerItem>>();

        for(List<TrainerItem> importedTrainerList : importedTrainers.values()) {
            if(importedTrainerList != null) {
                trainerList.add(importedTrainerList);
            }
        }

        return trainerList;
    }

}
