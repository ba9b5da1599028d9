/*
 * Request that confirms a mobile purchase by sending the session cookie plus three string
 * identifiers under the keys "payment_token", "payment_id" and "store_token"; the getters return
 * the same values passed to the constructor.
 */
package com.veldanix.ligaultras.api.shop.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class ConfirmMobilePaymentRequest extends BaseRequest {
    @SerializedName("payment_token")
    private String paymentToken;

    @SerializedName("payment_id")
    private String paymentId;

    /**
     * The Java name differs from the JSON key, so this value is written as "store_token".
     */
    @SerializedName("store_token")
    private String purchaseTokenFromGoogle;

    public ConfirmMobilePaymentRequest(String phpSessionCookie, String paymentToken, String paymentId, String purchaseTokenFromGoogle) {
        super(phpSessionCookie);
        this.paymentToken = paymentToken;
        this.paymentId = paymentId;
        this.purchaseTokenFromGoogle = purchaseTokenFromGoogle;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPurchaseTokenFromGoogle() {
        return purchaseTokenFromGoogle;
    }
}
