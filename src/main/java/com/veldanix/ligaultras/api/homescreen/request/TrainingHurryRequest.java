/*
 * Request body that sets its own "access_token" field instead of extending BaseRequest, and names
 * a trainer as "trainer_id".
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;

public class TrainingHurryRequest {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("trainer_id")
    private int trainerId;

    public TrainingHurryRequest(int trainerId, String accessToken) {
        this.trainerId = trainerId;
        this.accessToken = accessToken;

    }

}
