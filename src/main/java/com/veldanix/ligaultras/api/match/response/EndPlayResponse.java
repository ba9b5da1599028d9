/*
 * Gson-mapped result of ending a play. It carries the finished play, the next play and a
 * timestamp. Success is judged only by whether BaseResponse holds an error message.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.match.model.EndPlayCurrent;
import com.veldanix.ligaultras.api.match.model.EndPlayNext;

public class EndPlayResponse extends BaseResponse {

    @SerializedName("play")
    private EndPlayCurrent currentPlay;

    @SerializedName("next_play")
    private EndPlayNext nextPlay;

    @SerializedName("timestamp")
    private Long endOfPlayTimeStamp;

    public EndPlayResponse(EndPlayCurrent currentPlay, EndPlayNext nextPlay, Long endOfPlayTimeStamp) {
        this.currentPlay = currentPlay;
        this.nextPlay = nextPlay;
        this.endOfPlayTimeStamp = endOfPlayTimeStamp;
    }

    /**
     * Counts as successful exactly when getErrorMessage() is null. Any non-null message marks the
     * response as failed, whatever the other fields hold.
     */
    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }

    public EndPlayCurrent getCurrentPlay() {
        return currentPlay;
    }

    public EndPlayNext getNextPlay() {
        return nextPlay;
    }

    public Long getEndOfPlayTimeStamp() {
        return endOfPlayTimeStamp;
    }
}
