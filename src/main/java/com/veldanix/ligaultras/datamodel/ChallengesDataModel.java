/*
 * Loads the challenges data from HomeScreenApiService and runs two reward-collection calls,
 * publishing the results to subjects that callers read through the getters. A challenges load
 * feeds two BehaviorSubjects, one for the whole Challenges object and one for its challenge list,
 * so late subscribers still get the latest of each. Unlike the bets and career models, this class
 * has no error stream: failed requests are only logged or ignored, and unsuccessful collect
 * responses are dropped.
 */
package com.veldanix.ligaultras.datamodel;

import android.content.Context;
import android.util.Log;

import com.veldanix.ligaultras.api.homescreen.HomeScreenApiService;
import com.veldanix.ligaultras.api.homescreen.model.Challenge;
import com.veldanix.ligaultras.api.homescreen.model.Challenges;
import com.veldanix.ligaultras.api.homescreen.response.CollectChampionshipEventResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectSkillChallengeRewardsResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ChallengesDataModel implements IChallengesDataModel{
    private final HomeScreenApiService homeScreenApiService;
    private String accessToken;

    /**
     * Set by any response from getChallenges, because no isSuccessful check is made.
     * initChallengesData skips the load while it is true.
     */
    private boolean isChallengesDataInitialized;
    private final BehaviorSubject<Challenges> challengesResponseSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<Challenge>> skillChallengeResponseSubject = BehaviorSubject.create();
    private final PublishSubject<CollectSkillChallengeRewardsResponse> collectSkillChallengeRewardsResponsePublishSubject = PublishSubject.create();
    private final PublishSubject<CollectChampionshipEventResponse> collectChampionshipEventRewardsResponsePublishSubject = PublishSubject.create();

    public ChallengesDataModel(HomeScreenApiService homeScreenApiService, String accessToken, Context context){
        this.homeScreenApiService = homeScreenApiService;
        this.accessToken = accessToken;
        isChallengesDataInitialized = false;
    }

    @Override
    public void updateChallengesData() {
        // Same io threading as the other requests: observers receive emissions on an io thread.
        homeScreenApiService.getChallenges(accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Challenges>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged. The flag stays as it was, so if it is still false the next
                        // initChallengesData retries.
                        Log.d("Challenges", "error");
                    }

                    @Override
                    public void onNext(Challenges challenges) {
                        // Every Challenges object received counts as loaded. The whole object is
                        // emitted before its challenge list, each to its own BehaviorSubject.
                        isChallengesDataInitialized = true;
                        challengesResponseSubject.onNext(challenges);
                        skillChallengeResponseSubject.onNext(challenges.getChallengeList());
                    }
                });
    }

    @Override
    public void collectSkillChallengeRequest() {
        homeScreenApiService.collectSkillChallengeRewards(accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CollectSkillChallengeRewardsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed collect produces no emission on any subject, so a caller waiting on
                    // getCollectSkillChallengeResponse receives nothing for it.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CollectSkillChallengeRewardsResponse collectSkillChallengeRewardsResponse) {
                        // An unsuccessful response is dropped rather than reported.
                        if (collectSkillChallengeRewardsResponse.isSuccessful())
                            collectSkillChallengeRewardsResponsePublishSubject.onNext(collectSkillChallengeRewardsResponse);
                    }
                });
    }

    @Override
    public void collectChampionshipEventRequest() {
        homeScreenApiService.collectChampionshipEventRewards(accessToken)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<CollectChampionshipEventResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Despite the parameter name, this holds the championship event response.
                    @Override
                    public void onNext(CollectChampionshipEventResponse collectSkillChallengeRewardsResponse) {
                        // As with skill rewards, an unsuccessful response emits nothing.
                        if (collectSkillChallengeRewardsResponse.isSuccessful())
                            collectChampionshipEventRewardsResponsePublishSubject.onNext(collectSkillChallengeRewardsResponse);
                    }
                });
    }

    @Override
    public void initChallengesData() {
        // Once any response has arrived, later calls do nothing until
        // setChallengesDataInitialized(false).
        if (isChallengesDataInitialized) return;
        updateChallengesData();
    }

    @Override
    public void setChallengesDataInitialized(boolean isInitialized) {
        // false forces the next initChallengesData to reload.
        isChallengesDataInitialized = isInitialized;
    }

    @Override
    public void updateAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Observable<Challenges> getChallengesResponse() {
        // Replays the latest Challenges to each new subscriber and buffers emissions for slow
        // consumers.
        return challengesResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<List<Challenge>> getSkillChallengesResponse() {
        return skillChallengeResponseSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CollectSkillChallengeRewardsResponse> getCollectSkillChallengeResponse() {
        // Backed by a PublishSubject: only subscribers present when a collect succeeds receive the
        // response.
        return collectSkillChallengeRewardsResponsePublishSubject.onBackpressureBuffer();
    }

    @Override
    public Observable<CollectChampionshipEventResponse> getCollectChampionshipEventResponse() {
        return collectChampionshipEventRewardsResponsePublishSubject.onBackpressureBuffer();
    }
}
