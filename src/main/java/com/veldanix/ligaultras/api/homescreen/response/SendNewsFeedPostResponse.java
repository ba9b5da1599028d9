/*
 * Reports a created news feed post: the server message, the new item's id and its realtime date,
 * all read by Gson.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

public class SendNewsFeedPostResponse extends BaseResponse {

    @SerializedName("message")
    private String successMessage;

    /**
     * Both int fields default to 0 when their keys are missing.
     */
    @SerializedName("news_item_id")
    private int newsItemId;

    @SerializedName("realtime_date")
    private int realtimeDate;

    public String getSuccessMessage() {
        return successMessage;
    }

    public int getNewsItemId() {
        return newsItemId;
    }

    public int getRealtimeDate() {
        return realtimeDate;
    }
}
