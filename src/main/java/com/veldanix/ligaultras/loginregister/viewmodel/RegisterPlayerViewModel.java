/*
 * Sends language changes to the home-screen API for the registration flow.
 * sendChangeLanguageRequest pushes a language string into a subject, and changeLanguageRequest
 * turns each string into one request carrying the access token.
 */
package com.veldanix.ligaultras.loginregister.viewmodel;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.ChangeLanguageRequest;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RegisterPlayerViewModel {
    private LoginRegisterApiService loginRegisterApiService;
    private HomeScreenApiService homeScreenApiService;
    private final PublishSubject<Boolean> progressSubject = PublishSubject.create();
    /**
     * Being a PublishSubject, it drops any language pushed before changeLanguageRequest is
     * subscribed.
     */
    private PublishSubject<String> languageSubject = PublishSubject.create();
    private boolean didLoadCountries;
    private String accessToken;

    public RegisterPlayerViewModel(LoginRegisterApiService loginRegisterApiService, HomeScreenApiService homeScreenApiService, String accessToken){
        this.loginRegisterApiService = loginRegisterApiService;
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        this.didLoadCountries = false;
    }

    public Observable<Boolean> getProgress(){
        return progressSubject;
    }

    public Observable<BaseResponse> changeLanguageRequest(){
        return languageSubject.flatMap(new Func1<String, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(String s) {
                // Each request is subscribed on and delivered on the io scheduler, so subscriber
                // code runs off the calling thread. A failed request ends the outer stream, and
                // later languages are then ignored by that subscription.
                return homeScreenApiService.sendChangeLanguageRequest(new ChangeLanguageRequest(accessToken, s))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        });
    }

    public void sendChangeLanguageRequest(String language){
        languageSubject.onNext(language);
    }
}
