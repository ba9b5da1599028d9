/*
 * Reads the user's current language from the user data model and sends language changes to the
 * API. sendChangeLanguageRequest pushes a code into a PublishSubject, which changeLanguageRequest
 * maps to a request carrying the access token. Subscribe to the response stream first, or sent
 * codes are lost. The response stream does not refresh the user; updateUser is a separate call the
 * caller makes when it wants that.
 */
package com.veldanix.ligaultras.popups.viewmodel;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.ChangeLanguageRequest;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChangeLanguageViewModel {

    private HomeScreenApiService homeScreenApiService;
    private IUserDataModel userDataModel;
    private String accessToken;

    /**
     * Emits only to current subscribers and keeps no history of earlier codes.
     */
    private PublishSubject<String> languageSubject = PublishSubject.create();

    public ChangeLanguageViewModel(HomeScreenApiService homeScreenApiService,
                                   IUserDataModel userDataModel,
                                   String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.userDataModel = userDataModel;
        this.accessToken = accessToken;
    }

    public Observable<String> getUserLanguage() {
        return userDataModel.getUserLanguage();
    }

    public Observable<BaseResponse> changeLanguageRequest() {
        return languageSubject
                .flatMap(new Func1<String, Observable<BaseResponse>>() {
                    @Override
                    public Observable<BaseResponse> call(String lang) {
                        // Both the request and its result run on the io scheduler.
                        return  homeScreenApiService.sendChangeLanguageRequest(new ChangeLanguageRequest(accessToken, lang))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io());
                    }
                });
    }

    public void sendChangeLanguageRequest(String lang) {
        languageSubject.onNext(lang);
    }

    /**
     * Delegates the refresh entirely to the data model; nothing in this class calls it.
     */
    public void updateUser() {
        userDataModel.updateUser();
    }
}
