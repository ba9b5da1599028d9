/*
 * Request body carrying a user number and a message text as "user_id" and "text", with the access
 * token passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class MessagesSubmitRequest extends BaseRequest {

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("text")
    private String text;

    public MessagesSubmitRequest(String accessToken, Integer userId, String text) {
        super(accessToken);
        this.userId = userId;
        this.text = text;
    }

}
