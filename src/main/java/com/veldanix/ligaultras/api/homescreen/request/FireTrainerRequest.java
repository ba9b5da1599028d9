/*
 * Request body naming a trainer under the key "trainer_id", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class FireTrainerRequest extends BaseRequest {

    @SerializedName("trainer_id")
    private Integer trainerId;

    public FireTrainerRequest(String accessToken, Integer trainerId) {
        super(accessToken);
        this.trainerId = trainerId;
    }

}
