/*
 * Request body naming a user and giving a reason text, with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class KickUserRequest extends BaseRequest {

    /**
     * Sent under the key "userID" although the field is named playerID.
     */
    @SerializedName("userID")
    private Integer playerID;
    @SerializedName("reason")
    private String reason;

    public KickUserRequest(String accessToken, Integer playerID, String reason) {
        super(accessToken);
        this.playerID = playerID;
        this.reason = reason;
    }

}
