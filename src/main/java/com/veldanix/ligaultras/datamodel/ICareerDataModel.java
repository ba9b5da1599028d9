/*
 * Contract for career data, both the signed-in user's own and that of other users, with void
 * requests and Observable results.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.UncollectedAchievement;
import com.veldanix.ligaultras.api.homescreen.response.AchievementPopupCollectedResponse;
import com.veldanix.ligaultras.api.homescreen.response.CareerResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import java.util.List;

import rx.Observable;

public interface ICareerDataModel {
    void updateAccessToken(String accessToken);

    void updateUserCareerData();

    void initializeUserCareerData();

    void setUserCareerDataInitialized(boolean isUserCareerDataInitialized);

    /**
     * Results for another user come through getOtherUserCareerResponse, kept separate from
     * getUserCareerResponse, so the two streams do not mix.
     */
    void getOtherUserCareerData(int userId);

    void achievementCollected(int achievementId);

    Observable<CareerResponse> getUserCareerResponse();

    Observable<List<UncollectedAchievement>> getCareerUncollectedAchievementListResponse();

    Observable<CareerResponse> getOtherUserCareerResponse();

    Observable<AchievementPopupCollectedResponse> getAchievementPopupRewardResponse();

    Observable<Boolean> getSuccessfulOtherUserCareerResponse();

    /**
     * A plain int rather than an Observable, so it can be read synchronously.
     */
    int getLastOtherUserId();

    Observable<LigaUltrasError> getError();
}
