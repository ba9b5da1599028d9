/*
 * Request body naming a player under the key "playerID", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class RemoveFromLineupRequest extends BaseRequest {

    @SerializedName("playerID")
    private Integer playerID;

    public RemoveFromLineupRequest(String accessToken, Integer playerID) {
        super(accessToken);
        this.playerID = playerID;
    }

}
