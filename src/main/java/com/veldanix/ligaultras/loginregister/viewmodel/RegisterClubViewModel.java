/*
 * Exposes the registration screen's server calls as RxJava streams. The club list and the
 * suggested username are single requests. Country changes, club saves, player info and username
 * checks are pushed into subjects by the void methods, and the matching Observable methods turn
 * them into API calls, so results appear only for subscribers of those methods. getClubs,
 * saveClub, sendPlayerInfo and getChosenUserName report busy state through one shared progress
 * subject: true when work starts, false on a response and again on termination.
 */
package com.veldanix.ligaultras.loginregister.viewmodel;

import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.api.loginregister.model.Country;
import com.veldanix.ligaultras.api.loginregister.request.PlayerInfoSendRequest;
import com.veldanix.ligaultras.api.loginregister.request.SaveClubRequest;
import com.veldanix.ligaultras.api.loginregister.request.VerifyUsernameRequest;
import com.veldanix.ligaultras.api.loginregister.response.ChooseClubResponse;
import com.veldanix.ligaultras.api.loginregister.response.ChooseNameResponse;
import com.veldanix.ligaultras.api.loginregister.response.VerifyUsernameResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class RegisterClubViewModel {
    private LoginRegisterApiService loginRegisterApiService;
    /**
     * Set only when the club request completes, so a failed or abandoned request leaves it false
     * and the next getClubs call tries again.
     */
    private boolean didLoadClubs;
    private final BehaviorSubject<Country> changeCountrySubject = BehaviorSubject.create();
    private final BehaviorSubject<SaveClubRequest> saveClubSubject = BehaviorSubject.create();
    private final BehaviorSubject<PlayerInfoSendRequest> playerInfoSendSubject = BehaviorSubject.create();
    /**
     * A PublishSubject keeps no value, so a view that subscribes to progress late misses the
     * current busy state.
     */
    private final PublishSubject<Boolean> progressSubject = PublishSubject.create();
    /**
     * Because this is a BehaviorSubject, each new subscriber to verifyUserName immediately checks
     * the last entered name again.
     */
    private final BehaviorSubject<String> userNameEntry = BehaviorSubject.create();
    /**
     * Every request object built in this class carries this token.
     */
    private String accessToken;

    public RegisterClubViewModel(LoginRegisterApiService loginRegisterApiService, String accessToken){
        this.loginRegisterApiService =loginRegisterApiService;
        this.accessToken = accessToken;
        didLoadClubs = false;
    }

    public Observable<Boolean> getProgress()
    {
        return progressSubject;
    }

    /**
     * The API call is not started until the returned stream is subscribed. After one completed
     * load, later calls return a stream that completes without emitting. A successful load emits
     * false twice: once on the response and once on completion.
     */
    public Observable<ChooseClubResponse> getClubs(){
        if(this.didLoadClubs) {
            return Observable.empty();
        } else {
            return loginRegisterApiService.chooseClub(this.accessToken)
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            didLoadClubs = true;
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            progressSubject.onNext(true);
                        }
                    }).doOnNext(new Action1<ChooseClubResponse>() {
                        @Override
                        public void call(ChooseClubResponse chooseClubResponse) {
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

    /**
     * Each later country triggers one recommended-clubs request started on the io scheduler.
     * flatMap does not cancel earlier requests, so results for quick successive changes can arrive
     * out of order. Any failed request ends the whole stream.
     */
    public Observable<List<Club>> getRecommendedClubs(){
        // The first country emitted is ignored; only later changes trigger a request.
        return changeCountrySubject.skip(1)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Country, Observable<List<Club>>>() {
                    @Override
                    public Observable<List<Club>> call(Country country) {
                        return loginRegisterApiService.recommendedClub(accessToken, country.getId());
                    }
                });

    }

    /**
     * Has an effect only while something subscribes to getRecommendedClubs, or later through the
     * subject's replay of this value.
     */
    public void changeCountry(Country country){
        changeCountrySubject.onNext(country);
    }

    /**
     * Progress true is emitted on the thread that calls sendSaveClubRequest, because doOnNext
     * comes before observeOn. The request itself is started on an io thread. The subject replays
     * its last request, so calling sendSaveClubRequest(5) and then subscribing sends the save for
     * club 5 at once. An error ends the stream, and later saves are not sent through that
     * subscription.
     */
    public Observable<BaseResponse> saveClub(){
        return saveClubSubject.doOnNext(new Action1<SaveClubRequest>() {
            @Override
            public void call(SaveClubRequest saveClubRequest) {
                progressSubject.onNext(true);
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<SaveClubRequest, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(SaveClubRequest saveClubRequest) {
                return loginRegisterApiService.saveClub(saveClubRequest);
            }
        }).doOnNext(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {
                progressSubject.onNext(false);
            }
        }).doOnTerminate(new Action0() {
            @Override
            public void call() {
                progressSubject.onNext(false);
            }
        });
    }

    /**
     * Only builds and queues the request; saveClub performs it.
     */
    public void sendSaveClubRequest(int clubId){
        saveClubSubject.onNext(new SaveClubRequest(this.accessToken, clubId));
    }

    /**
     * Same name as the Observable overload below. This one only queues the players string with the
     * token.
     */
    public void sendPlayerInfo(String players){
        playerInfoSendSubject.onNext(new PlayerInfoSendRequest(this.accessToken, players));
    }

    /**
     * Works like saveClub: progress true on the caller's thread, request on io, false on each
     * response and on termination, and a replay of the last queued request for new subscribers.
     */
    public Observable<BaseResponse> sendPlayerInfo(){
        return playerInfoSendSubject.doOnNext(new Action1<PlayerInfoSendRequest>() {
            @Override
            public void call(PlayerInfoSendRequest playerInfoSendRequest) {
                progressSubject.onNext(true);
            }
        }).observeOn(Schedulers.io()).flatMap(new Func1<PlayerInfoSendRequest, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(PlayerInfoSendRequest playerInfoSendRequest) {
                return loginRegisterApiService.sendPlayerInfo(playerInfoSendRequest);
            }
        }).doOnNext(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse baseResponse) {
                progressSubject.onNext(false);
            }
        }).doOnTerminate(new Action0() {
            @Override
            public void call() {
                progressSubject.onNext(false);
            }
        });
    }

    /**
     * Each entered name becomes one check on an io thread. A failed check emits nothing rather
     * than an error. flatMap lets earlier checks keep running, so the latest response may belong
     * to an earlier name.
     */
    public Observable<VerifyUsernameResponse> verifyUserName(){
        return userNameEntry.observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<VerifyUsernameResponse>>() {
                    @Override
                    public Observable<VerifyUsernameResponse> call(String s) {
                        // Errors are swallowed so the username stream keeps running.
                        return loginRegisterApiService.verifyUserName(new VerifyUsernameRequest(accessToken, s))
                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends VerifyUsernameResponse>>() {
                                        @Override
                                        public Observable<? extends VerifyUsernameResponse> call(Throwable throwable) {
                                            return Observable.empty();
                                        }
                                    });
                    }
                });
    }

    /**
     * Has no effect until verifyUserName is subscribed, apart from being kept for replay.
     */
    public void enterNewUsername(String username){
        userNameEntry.onNext(username);
    }

    /**
     * Unlike getClubs, there is no loaded flag, so every subscription sends a new request.
     * onBackpressureBuffer holds responses a slow subscriber has not yet requested.
     */
    public Observable<ChooseNameResponse> getChosenUserName(){
        return loginRegisterApiService.chooseUserName(this.accessToken)
                .onBackpressureBuffer()
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressSubject.onNext(true);
                    }
                }).doOnNext(new Action1<ChooseNameResponse>() {
                    @Override
                    public void call(ChooseNameResponse chooseNameResponse) {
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
