/*
 * Handles name and role changes through two independent PublishSubjects. Each subject feeds its
 * own response stream, which calls the API with the access token on the io scheduler. Name
 * responses write the returned gold into the user data model only when successful; role responses
 * pass getCurrentGold to updateUserGold for every response. getChangeRoleParams fetches role
 * options only when asked to. getUserName reads straight through to the data model. Each response
 * stream must be subscribed before its send method is called, because a PublishSubject does not
 * replay.
 */
package com.veldanix.ligaultras.popups.viewmodel;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.request.ChangeNameRequest;
import com.veldanix.ligaultras.api.homescreen.request.ChangeRoleRequest;
import com.veldanix.ligaultras.api.homescreen.response.ChangeNameResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeRoleParamsResponse;
import com.veldanix.ligaultras.api.homescreen.response.ChangeRoleResponse;
import com.veldanix.ligaultras.datamodel.IUserDataModel;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChangeRoleNameViewModel {

    private HomeScreenApiService homeScreenApiService;
    private IUserDataModel userDataModel;
    private String accessToken;

    /**
     * Name and role use separate subjects, so a send reaches only subscribers of the matching
     * response stream.
     */
    private PublishSubject<String> nameSubject = PublishSubject.create();
    private PublishSubject<String> roleSubject = PublishSubject.create();

    public ChangeRoleNameViewModel(HomeScreenApiService homeScreenApiService,
                                   IUserDataModel userDataModel,
                                   String accessToken) {
        this.homeScreenApiService = homeScreenApiService;
        this.userDataModel = userDataModel;
        this.accessToken = accessToken;
    }

    /**
     * Dropped if changeNameRequest has no current subscriber.
     */
    public void sendChangeNameRequest(String name) {
        nameSubject.onNext(name);
    }

    public Observable<ChangeNameResponse> changeNameRequest() {
        return nameSubject
                .flatMap(new Func1<String, Observable<ChangeNameResponse>>() {
                    @Override
                    public Observable<ChangeNameResponse> call(String name) {
                        // Each name emitted becomes its own request; concurrent requests are
                        // merged by flatMap in completion order.
                        return homeScreenApiService.sendChangeNameRequest(
                                new ChangeNameRequest(accessToken, name))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io());
                    }
                })
                .doOnNext(new Action1<ChangeNameResponse>() {
                    @Override
                    public void call(ChangeNameResponse resp) {
                        // Gold is updated only on success, so failed name changes leave the stored
                        // balance as it was.
                        if (resp.isSuccessful()) {
                            userDataModel.updateUserGold(resp.getCurrentGold());
                        }
                    }
                });
    }

    public Observable<ChangeRoleParamsResponse> getChangeRoleParams(boolean shouldChangeRole) {
        // Returns an empty observable that completes at once, so subscribers get onCompleted
        // without any params and no network call is made.
        if (!shouldChangeRole) {
            return Observable.empty();
        }
        // A new request is issued for each subscription.
        return homeScreenApiService.getChangeRoleParams(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Like the name send, this reaches only subscribers already attached to changeRoleRequest.
     */
    public void sendChangeRoleRequest(String role) {
        roleSubject.onNext(role);
    }

    public Observable<ChangeRoleResponse> changeRoleRequest() {
        return roleSubject
                .flatMap(new Func1<String, Observable<ChangeRoleResponse>>() {
                    @Override
                    public Observable<ChangeRoleResponse> call(String role) {
                        return homeScreenApiService.sendChangeRoleRequest(
                                new ChangeRoleRequest(accessToken, role))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io());
                    }
                })
                .doOnNext(new Action1<ChangeRoleResponse>() {
                    @Override
                    public void call(ChangeRoleResponse resp) {
                        // Runs for every role response, before it reaches subscribers, with no
                        // isSuccessful check.
                        userDataModel.updateUserGold(resp.getCurrentGold());
                    }
                });
    }

    /**
     * Exposes the data model's name stream unchanged.
     */
    public Observable<String> getUserName() {
        return userDataModel.getUserName();
    }
}
