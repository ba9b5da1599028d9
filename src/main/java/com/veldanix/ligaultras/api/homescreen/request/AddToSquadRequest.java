/*
 * Request body naming one player by number, with the access token passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class AddToSquadRequest extends BaseRequest {

    /**
     * Goes out under the key "userID", not playerID.
     */
    @SerializedName("userID")
    private Integer playerID;

    public AddToSquadRequest(String accessToken, Integer playerID) {
        super(accessToken);
        this.playerID = playerID;
    }

}
