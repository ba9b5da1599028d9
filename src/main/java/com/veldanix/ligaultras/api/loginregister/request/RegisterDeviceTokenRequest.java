/*
 * Request body that registers a device token under device_token, together with a fixed platform
 * string.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

@SuppressWarnings("CanBeFinal")
public class RegisterDeviceTokenRequest  extends BaseRequest {

    private String platform = "android";
    @SerializedName("device_token")
    private String firebaseToken;

    /**
     * Takes the token before the key, the reverse of the other BaseRequest constructors here. Both
     * are Strings, so swapped arguments still compile.
     */
    public RegisterDeviceTokenRequest(String firebaseToken, String apiSecret) {
        super(apiSecret);
        this.firebaseToken = firebaseToken;
    }
}
