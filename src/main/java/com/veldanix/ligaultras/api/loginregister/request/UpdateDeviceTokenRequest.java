/*
 * Request body carrying a device token change: the earlier token goes under old_token, the new one
 * under refreshed_token, and a fixed platform string of android is sent with them.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

@SuppressWarnings("CanBeFinal")
public class UpdateDeviceTokenRequest extends BaseRequest {

    private String platform = "android";
    @SerializedName("old_token")
    private String oldFirebaseToken;
    @SerializedName("refreshed_token")
    private String newFirebaseToken;

    /**
     * The old token comes before the new one. Both are Strings, so the compiler cannot catch them
     * being swapped.
     */
    public UpdateDeviceTokenRequest(String apiSecret, String oldFirebaseToken, String newFirebaseToken) {
        super(apiSecret);
        this.oldFirebaseToken = oldFirebaseToken;
        this.newFirebaseToken = newFirebaseToken;
    }
}
