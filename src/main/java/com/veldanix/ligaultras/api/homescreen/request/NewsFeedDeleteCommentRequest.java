/*
 * Request body naming one comment, with the access token passed up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class NewsFeedDeleteCommentRequest extends BaseRequest {

    /**
     * The value goes out as "comment_id", whatever the field name says.
     */
    @SerializedName("comment_id")
    private Integer newsItemID;

    public NewsFeedDeleteCommentRequest(String accessToken, Integer newsItemID) {
        super(accessToken);
        this.newsItemID = newsItemID;
    }

}
