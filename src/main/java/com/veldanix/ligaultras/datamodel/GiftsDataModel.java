/*
 * Wraps the gift endpoints so that each public request method fires one call and returns at once,
 * with results delivered later through subjects. getGifts, getCards and collectGift publish
 * successful payloads, while storeGiftToUser and sendGift publish nothing on success and only
 * report failures. Each failure that gets reported becomes a LigaUltrasError on errorSubject,
 * tagged with a code string naming the request, or with network_error. Callbacks run on io
 * threads, so subscribers to the getters receive values off the main thread, and the access token
 * is read when each request is built.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.gifts.GiftsApiService;
import com.veldanix.ligaultras.api.gifts.model.CreateModel;
import com.veldanix.ligaultras.api.gifts.model.IndexModel;
import com.veldanix.ligaultras.api.gifts.request.CollectGiftRequest;
import com.veldanix.ligaultras.api.gifts.request.SendGiftRequest;
import com.veldanix.ligaultras.api.gifts.response.GiftResponse;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Runs gift and card requests on io threads and fans out the results: successful payloads go to
 * per-type subjects, and unsuccessful responses, unresolved-host failures and any failure of the
 * gift list or a collect go to errorSubject.
 */
public class GiftsDataModel implements IGiftsDataModel {

    private final GiftsApiService giftsApiService;
    /**
     * Replaced by updateAccessToken. Requests already sent keep the token they were built with.
     */
    private String accessToken;

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes after getCards or
     * getGifts finished still gets the last successful list.
     */
    private final BehaviorSubject<CreateModel> cardListResponseSubject = BehaviorSubject.create();
    private final BehaviorSubject<IndexModel> IndexResponseSubject = BehaviorSubject.create();
    private final PublishSubject<Boolean> successfulGiftListResponseSubject = PublishSubject.create();
    private final BehaviorSubject<Boolean> collectResponseSubject = BehaviorSubject.create();
    private final PublishSubject<Boolean> successfulCardListResponseSubject = PublishSubject.create();
    /**
     * A PublishSubject, unlike the list subjects. A collect result reaches only the subscribers
     * present when it arrives and is not replayed to a screen opened later.
     */
    private final PublishSubject<TrainingCollectResponse> successfulCollectResponseSubject = PublishSubject.create();


    /**
     * Shared by all request methods, so one subscriber sees failures from every request and tells
     * them apart by the code string, such as gift_list or gift_collect. Being a PublishSubject, it
     * does not keep errors that arrive while nobody is subscribed.
     */
    private final PublishSubject<LigaUltrasError> errorSubject = PublishSubject.create();

    public GiftsDataModel(GiftsApiService giftsApiService, String accessToken){
        this.giftsApiService = giftsApiService;
        this.accessToken = accessToken;
    }

    @Override
    public Observable<CreateModel> getCreateModel() {
        return cardListResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<TrainingCollectResponse> getCollectResponse() {

        return successfulCollectResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<IndexModel> getIndexModel() {
        return IndexResponseSubject.onBackpressureBuffer();
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void getGifts() {
        // Returns immediately, like every request method here. The result arrives later on an io
        // thread, through IndexResponseSubject or errorSubject.
        Observable<IndexModel> indexModelObservable = giftsApiService.getIndexModel(accessToken);

        indexModelObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<IndexModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures whose message contains "Unable to resolve host" are reported
                        // as "network_error"; any other exception is reported as "gift_list".
                        // A Toast with a null text throws, so a missing message falls back to the
                        // exception's name.
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        if (message.contains("Unable to resolve host")) {
                            errorSubject.onNext(new LigaUltrasError(message, "network_error", 0));
                        } else {
                            errorSubject.onNext(new LigaUltrasError(message, "gift_list", 0));
                        }
                    }

                    @Override
                    public void onNext(IndexModel indexModel) {

                        // A response can arrive without a transport error and still have
                        // isSuccessful false. In that case the server's error message is forwarded
                        // instead of the model, so IndexResponseSubject keeps its previous value.
                        if (indexModel.isSuccessful()) {
                            IndexResponseSubject.onNext(indexModel);

                        } else {
                            errorSubject.onNext(new LigaUltrasError(indexModel.getErrorMessage(), "gift_list", 0));
                        }
                    }
                });
    }

    @Override
    public void getCards() {
        Observable<CreateModel> indexModelObservable = giftsApiService.getCreateModel(accessToken);

        indexModelObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CreateModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only an unresolved host is reported here; any other failure of the card
                        // request ends the subscription without reaching errorSubject. The null
                        // check keeps contains from being called on a missing message.
                        if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                            errorSubject.onNext(new LigaUltrasError(e.getMessage(), "network_error", 0));
                        }
                    }

                    @Override
                    public void onNext(CreateModel cardList) {

                        // An unsuccessful card list is reported as gift_create, which keeps card
                        // failures distinct from gift-list failures on the shared error stream.
                        if (cardList.isSuccessful()) {
                            cardListResponseSubject.onNext(cardList);
                        } else {
                            errorSubject.onNext(new LigaUltrasError(cardList.getErrorMessage(), "gift_create", 0));
                        }
                    }
                });
    }

    @Override
    public void storeGiftToUser(int giftId) {
        // The token goes inside a SendGiftRequest together with the gift id, rather than as a
        // separate argument as in getGifts.
        Observable<GiftResponse> giftResponseObservable = giftsApiService.storeGift(new SendGiftRequest(accessToken, giftId));

        giftResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<GiftResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                            errorSubject.onNext(new LigaUltrasError(e.getMessage(), "network_error", 0));
                        }
                    }

                    @Override
                    public void onNext(GiftResponse giftResponse) {

                       // Success emits nothing to any subject. Only an unsuccessful response is
                       // reported, tagged gift_store.
                       if (!giftResponse.isSuccessful()) {
                            errorSubject.onNext(new LigaUltrasError(giftResponse.getErrorMessage(), "gift_store", 0));
                        }
                    }
                });
    }

    @Override
    public void sendGift() {
        Observable<GiftResponse> indexModelObservable = giftsApiService.sendGift(accessToken);

        indexModelObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<GiftResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                            errorSubject.onNext(new LigaUltrasError(e.getMessage(), "network_error", 0));
                        }
                    }

                    @Override
                    public void onNext(GiftResponse giftResponse) {

                        if (!giftResponse.isSuccessful()) {
                            // Failures are tagged gift_send. A successful send, like a stored
                            // gift, is not published.
                            errorSubject.onNext(new LigaUltrasError(giftResponse.getErrorMessage(), "gift_send", 0));
                        }
                    }
                });
    }

    @Override
    public void collectGift(int id) {
        Observable<TrainingCollectResponse> collectGiftResponseObservable = giftsApiService.collectGift(new CollectGiftRequest(accessToken, id));
        collectGiftResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureDrop()
                .subscribe(new Subscriber<TrainingCollectResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Handled as in getGifts: a null message falls back to toString, and any
                        // failure other than an unresolved host is reported as gift_collect, the
                        // same code used for an unsuccessful response below.
                        String message = e.getMessage() != null ? e.getMessage() : e.toString();
                        if (message.contains("Unable to resolve host")) {
                            errorSubject.onNext(new LigaUltrasError(message, "network_error", 0));
                        } else {
                            errorSubject.onNext(new LigaUltrasError(message, "gift_collect", 0));
                        }
                    }

                    @Override
                    public void onNext(TrainingCollectResponse response) {

                        if (response.isSuccessful()) {
                            // Only successful collects reach successfulCollectResponseSubject. For
                            // example, a response with isSuccessful false sends its error message
                            // to errorSubject as gift_collect instead.
                            successfulCollectResponseSubject.onNext(response);

                        } else {
                            errorSubject.onNext(new LigaUltrasError(response.getErrorMessage(), "gift_collect", 0));
                        }
                    }
                });

    }

    @Override
    public Observable<LigaUltrasError> getError() {
        // Buffered so that a burst of failures from several concurrent requests queues up for a
        // slow subscriber rather than failing it.
        return errorSubject.onBackpressureBuffer();
    }
}
