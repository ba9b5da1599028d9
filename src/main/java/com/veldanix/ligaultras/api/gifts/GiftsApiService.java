/*
 * Declares the Retrofit endpoints for gifts, each returning an RxJava Observable that makes its
 * HTTP call once subscribed. The two GET calls and sendGift carry the access token as an
 * access_token query parameter. storeGift and collectGift instead send a request object that takes
 * the token in its constructor.
 */
package com.veldanix.ligaultras.api.gifts;

import com.veldanix.ligaultras.api.gifts.model.CreateModel;
import com.veldanix.ligaultras.api.gifts.model.IndexModel;
import com.veldanix.ligaultras.api.gifts.request.CollectGiftRequest;
import com.veldanix.ligaultras.api.gifts.request.SendGiftRequest;
import com.veldanix.ligaultras.api.gifts.response.GiftResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GiftsApiService {

    @GET("gifts/index")
    Observable<IndexModel> getIndexModel(@Query("access_token") String paramToken);

    @GET("gifts/create")
    Observable<CreateModel> getCreateModel(@Query("access_token") String paramToken);

    @POST("gifts/store")
    Observable<GiftResponse> storeGift(@Body SendGiftRequest giftRequest);

    @POST("gifts/send")
    Observable<GiftResponse> sendGift(@Query("access_token") String paramToken);

    /**
     * The reply is parsed into the same TrainingCollectResponse type that HomeScreenApiService
     * uses for training collect, so a change to that class changes both results.
     */
    @POST("gifts/collect")
    Observable<TrainingCollectResponse> collectGift(@Body CollectGiftRequest collectGiftRequest);
}
