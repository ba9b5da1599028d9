/*
 * Request body naming one club under the key "club_id", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class RejectTransferRequest extends BaseRequest {

    @SerializedName("club_id")
    private Integer rejectedClubId;

    public RejectTransferRequest(String accessToken, Integer rejectedClubId) {
        super(accessToken);
        this.rejectedClubId = rejectedClubId;
    }

}
