/*
 * Contract that GiftsDataModel implements: five void requests whose successes appear on three
 * Observables and whose failures share getError.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.gifts.model.CreateModel;
import com.veldanix.ligaultras.api.gifts.model.IndexModel;
import com.veldanix.ligaultras.api.homescreen.response.TrainingCollectResponse;
import com.veldanix.ligaultras.error.LigaUltrasError;

import rx.Observable;

public interface IGiftsDataModel {

    void updateAccessToken(String accessToken);

    void getGifts();

    void getCards();

    /**
     * Only storeGiftToUser and collectGift take an id; the other requests take no arguments.
     */
    void storeGiftToUser(int giftId);

    void sendGift();

    void collectGift(int id);

    Observable<CreateModel> getCreateModel();

    Observable<IndexModel> getIndexModel();

    Observable<TrainingCollectResponse> getCollectResponse();

    Observable<LigaUltrasError> getError();


}
