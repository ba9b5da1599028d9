/*
 * Request body naming a trainer and the trainer's position as "trainer_id" and "trainer_position",
 * with the access token passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class TrainingCollectRequest extends BaseRequest {

    @SerializedName("trainer_id")
    private int trainerId;
    @SerializedName("trainer_position")
    private int trainerPosition;

    /**
     * The token comes last; the two ints come first and are easy to swap unnoticed.
     */
    public TrainingCollectRequest(int trainerId, int trainerPosition, String accessToken) {
        super(accessToken);
        this.trainerId = trainerId;
        this.trainerPosition = trainerPosition;
    }

}
