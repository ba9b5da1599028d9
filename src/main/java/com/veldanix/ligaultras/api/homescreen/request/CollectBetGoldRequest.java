/*
 * Request body naming a match under the key "match_id", with the access token passed up to
 * BaseRequest; it has the same shape as CollectBetRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class CollectBetGoldRequest extends BaseRequest {

    @SerializedName("match_id")
    private Integer matchId;

    public CollectBetGoldRequest(String accessToken, Integer matchId) {
        super(accessToken);
        this.matchId = matchId;
    }

}
