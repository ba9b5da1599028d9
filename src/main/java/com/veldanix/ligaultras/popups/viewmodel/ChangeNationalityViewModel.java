/*
 * Loads the parameters for a nationality change and submits the chosen country id to the API. The
 * id goes through a PublishSubject, which getChangeNatinoalityResponse maps to a request carrying
 * the access token. When a response reports success, the returned gold balance is written back to
 * the user data model before subscribers see it. The response stream must be subscribed before
 * sendNationalityChangeRequest is called, or the id is dropped.
 */
package com.veldanix.ligaultras.popups.viewmodel;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.ChangeNationalityRequest;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNationalityParamsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNationalityResponse;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChangeNationalityViewModel {

    private HomeScreenApiService homeScreenApiService;
    private IUserDataModel userDataModel;
    private String accessToken;

    private PublishSubject<Integer> countryIdSubject = PublishSubject.create();

    public ChangeNationalityViewModel(HomeScreenApiService homeScreenApiService,
                                      IUserDataModel userDataModel,
                                      String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.userDataModel = userDataModel;
        this.accessToken = accessToken;
    }

    public Observable<ChangeNationalityParamsResponse> getChangeNationalityParams() {
        // Each subscription issues a fresh parameters request on the io scheduler.
        return homeScreenApiService.getChangeNationalityParams(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Reaches only subscribers already attached to the response stream.
     */
    public void sendNationalityChangeRequest(int countryId) {
        countryIdSubject.onNext(countryId);
    }

    public Observable<ChangeNationalityResponse> getChangeNatinoalityResponse() {
        return countryIdSubject
                .flatMap(new Func1<Integer, Observable<ChangeNationalityResponse>>() {
                    @Override
                    public Observable<ChangeNationalityResponse> call(Integer countryId) {
                        return homeScreenApiService.sendChangeNationalityRequest(
                                new ChangeNationalityRequest(accessToken, countryId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io());
                    }
                })
                .doOnNext(new Action1<ChangeNationalityResponse>() {
                    @Override
                    public void call(ChangeNationalityResponse resp) {
                        // Failed responses leave the locally stored gold unchanged, and they still
                        // pass on to subscribers.
                        if (resp.isSuccessful()) {
                            // Runs on the io thread before the response reaches the subscriber, so
                            // the stored gold is already updated when onNext fires.
                            userDataModel.updateUserGold(resp.getCurrentGold());
                        }
                    }
                });
    }
}
