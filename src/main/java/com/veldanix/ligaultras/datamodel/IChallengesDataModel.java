/*
 * Contract for challenge data: void methods start requests, and four Observables deliver
 * challenges, skill challenges and the two collect results.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.Challenge;
import com.veldanix.ligaultras.api.homescreen.model.Challenges;
import com.veldanix.ligaultras.api.homescreen.response.CollectChampionshipEventResponse;
import com.veldanix.ligaultras.api.homescreen.response.CollectSkillChallengeRewardsResponse;

import java.util.List;

import rx.Observable;

public interface IChallengesDataModel {

    void updateAccessToken(String accessToken);

    void updateChallengesData();

    void initChallengesData();

    void setChallengesDataInitialized(boolean isChallengesInitialized);

    /**
     * Takes no id, so what gets collected is decided by the implementation. The interface has no
     * getError, so failures have no channel here.
     */
    void collectSkillChallengeRequest();

    void collectChampionshipEventRequest();

    Observable<Challenges> getChallengesResponse();

    Observable<List<Challenge>> getSkillChallengesResponse();

    Observable<CollectSkillChallengeRewardsResponse> getCollectSkillChallengeResponse();

    Observable<CollectChampionshipEventResponse> getCollectChampionshipEventResponse();
}
