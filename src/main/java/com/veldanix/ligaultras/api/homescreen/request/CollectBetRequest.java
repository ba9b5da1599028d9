/*
 * Request body naming a match under the key "match_id", with the access token passed up to
 * BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class CollectBetRequest extends BaseRequest {

    @SerializedName("match_id")
    private Integer matchId;

    public CollectBetRequest(String accessToken, Integer matchId) {
        super(accessToken);
        this.matchId = matchId;
    }

}
