/*
 * Reply to starting a mobile payment; its only field is the "payment_token" value, the same key
 * the payment requests send.
 */
package com.veldanix.ligaultras.api.shop.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class InitialMobilePaymentResponse extends BaseResponse {
    @SerializedName("payment_token")
    private String paymentToken;

    public InitialMobilePaymentResponse() {

    }

    public String getPaymentToken() {
        return paymentToken;
    }
}
