/*
 * Request body naming one bet ticket under the key "ticket_id", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class CloseBetTicketRequest extends BaseRequest {

    @SerializedName("ticket_id")
    private Integer ticketId;

    public CloseBetTicketRequest(String accessToken, Integer ticketId) {
        super(accessToken);
        this.ticketId = ticketId;
    }

}
