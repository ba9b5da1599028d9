/*
 * Sends club status changes to the home screen API. Each status passed to
 * sendClubStatusChangeRequest goes into a PublishSubject, and getChangeClubStatusResponse turns it
 * into a request built with the stored access token. A PublishSubject replays nothing, so the
 * response stream must be subscribed before a status is sent, or that status is lost. Every
 * subscriber gets its own flatMap chain and so issues its own request per status. flatMap merges
 * concurrent requests, so their responses may arrive out of order.
 */
package com.veldanix.ligaultras.popups.viewmodel;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.ChangeClubStatusRequest;
import com.veldanix.ligaultras.api.homescreen.response.ChangeClubStatusResponse;
import com.veldanix.ligaultras.datamodel.IClubDataModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChangeClubStatusViewModel {

    private HomeScreenApiService homeScreenApiService;
    private IClubDataModel clubDataModel;
    private String accessToken;

    /**
     * A hot source with no buffering: values pushed while nobody is subscribed are dropped.
     */
    private PublishSubject<Integer> clubStatusSubject = PublishSubject.create();

    public ChangeClubStatusViewModel(HomeScreenApiService homeScreenApiService,
                                     IClubDataModel clubDataModel,
                                     String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.clubDataModel = clubDataModel;
        this.accessToken = accessToken;
    }

    public void sendClubStatusChangeRequest(int newClubStatus) {
        clubStatusSubject.onNext(newClubStatus);
    }

    public Observable<ChangeClubStatusResponse> getChangeClubStatusResponse() {
        return clubStatusSubject
                .flatMap(new Func1<Integer, Observable<ChangeClubStatusResponse>>() {
                    @Override
                    public Observable<ChangeClubStatusResponse> call(Integer clubStatus) {
                        // The call runs on the io scheduler and its result is delivered there too,
                        // so subscribers that touch the UI must switch threads themselves.
                        return homeScreenApiService.sendChangeClubStatusRequest(new ChangeClubStatusRequest(accessToken, clubStatus))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io());
                    }
                })
                .doOnNext(new Action1<ChangeClubStatusResponse>() {
                    @Override
                    public void call(ChangeClubStatusResponse response) {
                    }
                });
    }

}
