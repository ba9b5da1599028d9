/*
 * Decoded reply giving the required app version code as an int read from the android key. If the
 * key is absent, the value is 0.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class RequiredVersionResponse extends BaseResponse {
    @SerializedName("android")
    private int requiredVersionCode;

    public int getRequiredVersionCode() {
        return requiredVersionCode;
    }
}
