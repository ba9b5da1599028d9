/*
 * Request body that does not extend BaseRequest, so it carries its own "access_token" field beside
 * the reward number.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;

public class CollectCompetitionRewardRequest {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * The reward number goes out under the plain key "id".
     */
    @SerializedName("id")
    private Integer competitionRewardId;

    public CollectCompetitionRewardRequest(String accessToken, Integer competitionRewardId) {
        this.accessToken = accessToken;
        this.competitionRewardId = competitionRewardId;
    }

}
