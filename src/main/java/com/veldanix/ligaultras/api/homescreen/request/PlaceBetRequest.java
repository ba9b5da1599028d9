/*
 * Request body pairing a match number with a bet string, sent as "match_id" and "bet", with the
 * access token passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class PlaceBetRequest extends BaseRequest {

    @SerializedName("match_id")
    private Integer matchId;
    @SerializedName("bet")
    private String bet;

    public PlaceBetRequest(String accessToken, Integer matchId, String bet) {
        super(accessToken);
        this.matchId = matchId;
        this.bet = bet;
    }

}
