/*
 * Loads the registration-success data at most once per view model. getRegisterSuccess wraps the
 * API call with progress signals; after the call completes, later calls return a stream that
 * completes without emitting. Progress is published through a PublishSubject that getProgress
 * exposes, so only current subscribers see it.
 */
package com.veldanix.ligaultras.loginregister.viewmodel;

import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.loginregister.response.RegisterSuccessResponse;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RegisterSuccessViewModel {
    private LoginRegisterApiService loginRegisterApiService;
    private PublishSubject<Boolean> progressSubject = PublishSubject.create();
    /**
     * Set only on completion; an error leaves it false so the request can be retried.
     */
    private boolean didLoadSuccess;
    private String accessToken;

    public RegisterSuccessViewModel(LoginRegisterApiService loginRegisterApiService, String accessToken){
        this.loginRegisterApiService = loginRegisterApiService;
        this.accessToken = accessToken;
        this.didLoadSuccess = false;
    }

    public Observable<RegisterSuccessResponse> getRegisterSuccess(){
        if(didLoadSuccess){
            return Observable.empty();
        } else {
            // Because observeOn comes first, the completion and response callbacks and the
            // subscriber run on io threads, so a UI subscriber must switch threads itself.
            // doOnSubscribe still fires on the subscribing thread. A successful load emits
            // progress false twice.
            return loginRegisterApiService.registerSuccess(accessToken)
                    .observeOn(Schedulers.io())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            didLoadSuccess = true;
                        }
                    }).doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            progressSubject.onNext(true);
                        }
                    }).doOnNext(new Action1<RegisterSuccessResponse>() {
                        @Override
                        public void call(RegisterSuccessResponse registerSuccessResponse) {
                            progressSubject.onNext(false);
                        }
                    }).doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            progressSubject.onNext(false);
                        }
                    });
        }

    }

    public Observable<Boolean> getProgress(){
        return progressSubject;
    }
}
