/*
 * Request body for adding influence on a play: the play and sprint ids are serialized, and the
 * token goes to BaseRequest.
 */
package com.veldanix.ligaultras.api.match.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class AddInfluenceRequest extends BaseRequest{

    @SerializedName("play_id")
    private int playId;
    /**
     * Sent under the JSON key "sprint", not under the field name.
     */
    @SerializedName("sprint")
    private int sprintStateId;


    public AddInfluenceRequest(int playId, int sprintStateId, String token) {
        super(token);
        this.playId = playId;
        this.sprintStateId = sprintStateId;
    }
}
