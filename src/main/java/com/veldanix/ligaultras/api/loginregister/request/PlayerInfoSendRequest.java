/*
 * Request body that sends a user name under the username key. The api_secret string goes to
 * BaseRequest's constructor.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

@SuppressWarnings("CanBeFinal")
public class PlayerInfoSendRequest extends BaseRequest {
    @SerializedName("username")
    private String userName;
    public PlayerInfoSendRequest(String apiSecret, String userName) {
        super(apiSecret);
        this.userName = userName;
    }
}
