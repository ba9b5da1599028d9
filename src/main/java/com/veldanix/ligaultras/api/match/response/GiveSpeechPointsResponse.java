/*
 * Single-flag response to giving speech points. It tells the caller whether to show the
 * double-influence banner, read from the key "showDoubleInfluenceBanner".
 */
package com.veldanix.ligaultras.api.match.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class GiveSpeechPointsResponse extends BaseResponse {

    @SerializedName("showDoubleInfluenceBanner")
    boolean showDoubleInfluenceBanner;

    public GiveSpeechPointsResponse(boolean showDoubleInfluenceBanner) {
        this.showDoubleInfluenceBanner = showDoubleInfluenceBanner;
    }

    public boolean isShowDoubleInfluenceBanner() {
        return showDoubleInfluenceBanner;
    }
}
