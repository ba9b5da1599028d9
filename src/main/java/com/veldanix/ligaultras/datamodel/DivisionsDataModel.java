/*
 * Fetches division data with one stored access token and republishes it. getDivisionByUrl and
 * getIndex each start a request on an io thread and push each response into a BehaviorSubject, and
 * the matching getters expose those subjects. Because a BehaviorSubject keeps its latest value, a
 * screen that subscribes after a response arrived still receives it. Failures are only written to
 * the debug log, so subscribers see neither an error nor a new value.
 */
package com.veldanix.ligaultras.datamodel;

import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.DivisionOptions;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsIndexResponse;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsListResponse;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class DivisionsDataModel implements IDivisionsDataModel {

    private boolean isCompetitionsInitialized;
    /**
     * Not final, because updateAccessToken replaces it. Each request reads the token when it is
     * built, so a request already under way keeps the token it started with.
     */
    private String accessToken;
    private final HomeScreenApiService homeScreenApiService;
    private final BehaviorSubject<DivisionOptions> competitionOptionsSubject = BehaviorSubject.create();
    private final BehaviorSubject<DivisionsListResponse> divisionsResponseSubject = BehaviorSubject.create();
    private final BehaviorSubject<DivisionsIndexResponse> divisionsIndexResponseSubject = BehaviorSubject.create();

    public DivisionsDataModel(HomeScreenApiService homeScreenApiService, String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        this.isCompetitionsInitialized = false;
    }

    @Override
    public void getDivisionByUrl(String url) {
        // Nothing is sent until subscribe below. subscribeOn moves that work onto the io
        // scheduler, and observeOn keeps onNext there, so divisionsResponseSubject emits on an io
        // thread and UI subscribers must switch to the main thread themselves.
        Observable<DivisionsListResponse> divisionsResponseObservable = homeScreenApiService.getDivisionById(url, accessToken);

        divisionsResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<DivisionsListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this subscription ends on failure. The subject is left untouched,
                        // so its earlier value stays available and a later call can still emit.
                        Log.d("testache", "get list error "+ e.toString());
                    }

                    @Override
                    public void onNext(DivisionsListResponse response) {
                        divisionsResponseSubject.onNext(response);
                    }
                });
    }

    @Override
    public Observable<DivisionsListResponse> getDivisionsResponse() {
        // onBackpressureBuffer queues values for a slow subscriber instead of failing it with a
        // missing-backpressure error.
        return divisionsResponseSubject.onBackpressureBuffer();
    }

    @Override
    public void getIndex() {
        Observable<DivisionsIndexResponse> divisionsIndexResponseObservable = homeScreenApiService.getIndex(accessToken);

        divisionsIndexResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<DivisionsIndexResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("testache", "getIndex error "+ e.toString());
                    }

                    @Override
                    public void onNext(DivisionsIndexResponse response) {
                        divisionsIndexResponseSubject.onNext(response);
                    }
                });
    }

    @Override
    public Observable<DivisionsIndexResponse> getIndexResponse() {
        // Returned without onBackpressureBuffer, unlike the other two getters, so subscribers
        // receive the subject directly.
        return divisionsIndexResponseSubject;
    }

    @Override
    public Observable<DivisionOptions> getDivisionOptions() {
        return competitionOptionsSubject.onBackpressureBuffer();
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
