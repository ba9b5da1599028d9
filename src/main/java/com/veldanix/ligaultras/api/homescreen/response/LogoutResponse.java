/*
 * Carries the server's message text after logging out, on top of what the base response already
 * parses.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class LogoutResponse extends BaseResponse {

    @SerializedName("message")
    private String successMessage;

    public LogoutResponse(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getSuccessMessage() {
        return successMessage;
    }
}
