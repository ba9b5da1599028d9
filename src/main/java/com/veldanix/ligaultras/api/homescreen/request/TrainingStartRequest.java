/*
 * Request body naming a trainer under the key "trainer_id", with the access token passed last to
 * the constructor and up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class TrainingStartRequest extends BaseRequest {

    @SerializedName("trainer_id")
    private int trainterId;

    public TrainingStartRequest(int trainterId, String accessToken) {
        super(accessToken);
        this.trainterId = trainterId;
    }

}
