/*
 * Contract for club data: roster changes, kicks and lookups of other clubs are void requests. Each
 * of them has its own Boolean success Observable, alongside the ClubResponse streams and getError.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.response.ClubResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;

public interface IClubDataModel {
    Observable<Boolean> getSuccessfulAddtoLineUpResponse();

    Observable<Boolean> getSuccessfulAddToSquadResponse();

    Observable<Boolean> getSuccessfulRemoveFromLineupResponse();

    Observable<Boolean> getSuccessfulRemoveFromSquadResponse();

    Observable<Boolean> getSuccessfulKickUserResponse();

    Observable<Boolean> getSuccessfulOtherClubResponse();

    void initializeClub();

    void updateAccessToken(String accessToken);

    void updateClub();

    void setClubDataInitialised(boolean isClubInitialised);

    void addToLineUp(int playerId);

    void removeFromLineUp(int playerId);

    void addToSquad(int playerId);

    void removeFromSquad(int playerId);

    /**
     * Takes a free-form reason String besides the user id. Success is read from
     * getSuccessfulKickUserResponse.
     */
    void kickUser(int userId, String reason);

    /**
     * Its data arrives on getOtherClubUpdate, kept apart from getClubUpdate.
     */
    void getOtherClubData(int clubId);

    Observable<ClubResponse> getClubUpdate();

    Observable<ClubResponse> getOtherClubUpdate();

    Observable<LigaUltrasError> getError();
}
