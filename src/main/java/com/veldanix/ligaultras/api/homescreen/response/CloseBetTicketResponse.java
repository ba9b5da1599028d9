/*
 * Gson-mapped response carrying a single message string, which can also be set through the
 * constructor.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class CloseBetTicketResponse extends BaseResponse {

    @SerializedName("message")
    private String message;

    public CloseBetTicketResponse(String message) {
        this.message = message;
    }


    /**
     * Success means getErrorMessage() returned null, independent of the message field.
     */
    @Override
    public boolean isSuccessful() {
        return getErrorMessage() == null;
    }

    public String getMessage() {
        return message;
    }
}
