/*
 * Request body for buying a trainer: it hands the session cookie to the base request and sends the
 * chosen trainer id under the JSON key "trainer_id".
 */
package com.veldanix.ligaultras.api.shop.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class BuyTrainerRequest extends BaseRequest {
    @SerializedName("trainer_id")
    private Integer trainerId;

    public BuyTrainerRequest(String phpSessionCookie, Integer trainerId) {
        super(phpSessionCookie);
        this.trainerId = trainerId;
    }
}
