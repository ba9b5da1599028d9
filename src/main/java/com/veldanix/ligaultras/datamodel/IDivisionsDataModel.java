/*
 * Contract that DivisionsDataModel implements: getDivisionByUrl and getIndex start requests whose
 * results later appear on getDivisionsResponse and getIndexResponse. There is no error stream
 * here.
 */
package com.veldanix.ligaultras.datamodel;

import com.veldanix.ligaultras.api.homescreen.model.DivisionOptions;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsIndexResponse;
import com.veldanix.ligaultras.api.homescreen.response.DivisionsListResponse;

import rx.Observable;

public interface IDivisionsDataModel {

    void updateAccessToken(String accessToken);

    void getDivisionByUrl(String divisionsUrl);

    Observable<DivisionsListResponse> getDivisionsResponse();

    void getIndex();

    Observable<DivisionsIndexResponse> getIndexResponse();

    Observable<DivisionOptions> getDivisionOptions();
}
