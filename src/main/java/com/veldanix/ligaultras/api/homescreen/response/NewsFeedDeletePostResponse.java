/*
 * Exposes the message text returned after deleting a post. Only Gson fills it, since no
 * constructor or setter writes it.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class NewsFeedDeletePostResponse extends BaseResponse {

    @SerializedName("message")
    private String successMessage;

    public String getSuccessMessage() {
        return successMessage;
    }
}
