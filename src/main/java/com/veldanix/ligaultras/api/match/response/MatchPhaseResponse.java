/*
 * Gson-mapped state of a match phase. It holds a finished flag, the top block, the per-phase
 * influences and the user's own influence. Success means no error message, and the user influence
 * can be replaced after parsing.
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;
import com.veldanix.ligaultras.api.match.model.MatchPhaseInfluence;
import com.veldanix.ligaultras.api.match.model.MatchPhaseResponseTop;

public class MatchPhaseResponse extends BaseResponse {

    /**
     * Integer flag from the JSON, exposed as a boolean through isFinished.
     */
    private int finished;
    private MatchPhaseResponseTop top;
    @SerializedName("influences")
    private MatchPhaseInfluence matchPhaseInfluence;
    @SerializedName("my_influence")
    private Long userInfluence;

    public MatchPhaseResponse(int finished, MatchPhaseResponseTop top, MatchPhaseInfluence matchPhaseInfluence, Long userInfluence) {
        this.finished = finished;
        this.top = top;
        this.matchPhaseInfluence = matchPhaseInfluence;
        this.userInfluence = userInfluence;
    }

    @Override
    public boolean isSuccessful() {
        return (getErrorMessage() == null);
    }

    /**
     * Only the value 1 means finished: 0, 2 or a missing key (left at 0) all return false.
     */
    public boolean isFinished() {
        return (finished == 1);
    }

    public MatchPhaseResponseTop getTop() {
        return top;
    }

    public MatchPhaseInfluence getMatchPhaseInfluence() {
        return matchPhaseInfluence;
    }

    public Long getUserInfluence() {
        return userInfluence;
    }

    /**
     * Lets callers overwrite the parsed "my_influence" value on this same instance.
     */
    public void setUserInfluence(Long userInfluence) {
        this.userInfluence = userInfluence;
    }
}
