/*
 * Request body naming one user under the key "user_id", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class MessagesBlockRequest extends BaseRequest {

    @SerializedName("user_id")
    private Integer userId;

    public MessagesBlockRequest(String accessToken, Integer userId) {
        super(accessToken);
        this.userId = userId;
    }

}
