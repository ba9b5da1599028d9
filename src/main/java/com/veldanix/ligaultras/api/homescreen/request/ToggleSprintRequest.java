/*
 * Request body sending a trainer number and a sprint type as "trainer_id" and "sprint_type", with
 * the access token passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class ToggleSprintRequest extends BaseRequest {

    @SerializedName("sprint_type")
    private int sprintType;

    @SerializedName("trainer_id")
    private int trainerId;

    /**
     * Both are ints and trainerId comes before sprintType here, so swapped arguments still
     * compile.
     */
    public ToggleSprintRequest(String accessToken, int trainerId, int sprintType) {
        super(accessToken);
        this.trainerId = trainerId;
        this.sprintType = sprintType;

    }

}
