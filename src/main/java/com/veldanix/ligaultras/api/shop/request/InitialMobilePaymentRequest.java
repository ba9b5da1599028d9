/*
 * Request that starts a mobile payment for one item, sending its id as "package_id" along with a
 * payment token and a test flag.
 */
package com.veldanix.ligaultras.api.shop.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class InitialMobilePaymentRequest extends BaseRequest {
    /**
     * Always "android", since no constructor or method in this class changes it; the initializer
     * runs after super(...) and before the constructor body.
     */
    @SerializedName("platform")
    private String platformName = "android";

    @SerializedName("package_id")
    private String itemId;

    @SerializedName("payment_token")
    private String paymentToken;

    @SerializedName("test")
    private boolean isTestPayment;

    public InitialMobilePaymentRequest(String phpSessionCookie, String itemId, String paymentToken, boolean isTestPayment) {
        super(phpSessionCookie);
        this.itemId = itemId;
        this.paymentToken = paymentToken;
        this.isTestPayment = isTestPayment;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPaymentToken() {
        return paymentToken;
    }
}
