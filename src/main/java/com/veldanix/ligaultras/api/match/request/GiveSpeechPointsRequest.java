/*
 * Request body that sends speech points for a match, with a flag marking national matches. The
 * token is passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.match.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class GiveSpeechPointsRequest extends BaseRequest {

    /**
     * The JSON key is the mixed-case "matchID", unlike the snake_case keys in the other request.
     */
    @SerializedName("matchID")
    int matchId;
    @SerializedName("points")
    int speechPoints;
    @SerializedName("national")
    boolean isNationalMatch;

    public GiveSpeechPointsRequest(int matchId, int speechPoints, boolean isNationalMatch, String token) {
        super(token);
        this.matchId = matchId;
        this.speechPoints = speechPoints;
        this.isNationalMatch = isNationalMatch;
    }

}
