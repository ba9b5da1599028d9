/*
 * Body for gifts/store. The token is handed to BaseRequest, and the user id is serialized under
 * the key id, not userId.
 */
package com.veldanix.ligaultras.api.gifts.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class SendGiftRequest extends BaseRequest {

    @SerializedName("id")
    private Integer userId;

    public SendGiftRequest(String accessToken, Integer userId) {
        super(accessToken);
        this.userId = userId;
    }
}
