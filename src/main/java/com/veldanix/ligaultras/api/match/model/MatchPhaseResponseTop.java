/*
 * Top-player entries of both sides for a phase, plus the server cache time, read from the keys
 * home, away and cache_time. The cache_time key is the same one MatchPhaseInfo reads into
 * latestUpdateTime.
 */
package com.veldanix.ligaultras.api.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchPhaseResponseTop {

    /**
     * Either side is null when its key is missing, so check it before calling
     * getPlayerInfluencesAsList.
     */
    @SerializedName("home")
    private MatchPhasePlayerInfluences homePlayerInfluences;

    @SerializedName("away")
    private MatchPhasePlayerInfluences awayPlayerInfluences;

    @SerializedName("cache_time")
    private Long latestUpdateTime;

    public MatchPhaseResponseTop(MatchPhasePlayerInfluences homePlayerInfluences,
                                 MatchPhasePlayerInfluences awayPlayerInfluences, Long latestUpdateTime) {
        this.homePlayerInfluences = homePlayerInfluences;
        this.awayPlayerInfluences = awayPlayerInfluences;
        this.latestUpdateTime = latestUpdateTime;
    }

    public MatchPhasePlayerInfluences getHomePlayerInfluences() {
        return homePlayerInfluences;
    }

    public MatchPhasePlayerInfluences getAwayPlayerInfluences() {
        return awayPlayerInfluences;
    }

    public Long getLatestUpdateTime() {
        return latestUpdateTime;
    }
}
