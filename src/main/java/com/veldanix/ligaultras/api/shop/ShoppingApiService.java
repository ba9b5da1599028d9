/*
 * Declares the shop and purchase calls the client makes against the game's HTTP API through
 * Retrofit, each returning an RxJava 1 Observable of a typed response. Catalogue calls under shop/
 * and several one-step actions under user/ are plain GET requests that carry the session token as
 * the access_token query parameter. Payment, bundle, daily reward and trainer calls are POSTs
 * whose payload is a request object serialized into the body. With Retrofit's Rx adapter a request
 * is only sent once the Observable is subscribed, and each new subscription sends it again.
 */
package com.veldanix.ligaultras.api.shop;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ShoppingApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL the Retrofit
     * instance was built with, keeping any path prefix that URL has.
     */
    @GET("shop/additional-tabs")
    Observable<ShopAdditionalTabsResponse> getAdditionalTabs(@Query("access_token") String access_token);

    @GET("shop/special/mobile")
    Observable<ShopSpecialItemsResponse> getSpecialItems(@Query("access_token") String access_token);

    /**
     * Catalogue paths end in a fixed platform segment, either android or mobile, so the variant
     * this client asks for is set here rather than at run time.
     */
    @GET("shop/special-bundles/android")
    Observable<ShopSpecialBundlesResponse> getSpecialBundles(@Query("access_token") String access_token);

    @GET("shop/gold/android")
    Observable<ShopGoldItemsResponse> getGoldItems(@Query("access_token") String access_token);

    @GET("shop/cash/android")
    Observable<ShopCashItemsResponse> getCashItems(@Query("access_token") String access_token);

    /**
     * Although the path names a purchase, this is a GET, so resubscribing to the returned
     * Observable sends the request again.
     */
    @GET("user/buy-influence-boot")
    Observable<BuyInfluenceResponse> sendBuyInfluenceRequest(@Query("access_token") String access_token);

    @GET("shop/trainers/mobile")
    Observable<ShopTrainersResponse> getTrainers(@Query("access_token") String accessToken);

    /**
     * The POST calls take no query parameters; everything they send is the serialized request
     * object.
     */
    @POST("user/add-mobile-payment")
    Observable<InitialMobilePaymentResponse> sendInitialPaymentRequest(@Body InitialMobilePaymentRequest payload);

    @POST("user/confirm-mobile-payment")
    Observable<ConfirmMobilePaymentResponse> sendConfirmPaymentRequest(@Body ConfirmMobilePaymentRequest payload);

    @POST("user/special-bundle")
    Observable<FreeSpecialBundleResponse> sendFreeSpecialBundleRequest(@Body FreeSpecialBundleRequest payload);

    @GET("user/refill-energy")
    Observable<BuyEnergyRefillResponse> sendBuyEnergyRefillRequest(@Query("access_token") String accessToken);

    @GET("user/upgrade-max-energy")
    Observable<BuyMaxEnergyResponse> sendBuyMaxEnergyRequest(@Query("access_token") String accessToken);

    @GET("shop/upgrades/mobile")
    Observable<ShopUpgradesResponse> getUpgrades(@Query("access_token") String accessToken);

    @POST("user/daily-reward")
    Observable<CollectDailyRewardResponse> sendCollectDailyRewardRequest(@Body CollectDailyRewardRequest payload);

    @POST("training/buy-trainer")
    Observable<BuyTrainerResponse> sendBuyTrainerRequest(@Body BuyTrainerRequest payload);
}
