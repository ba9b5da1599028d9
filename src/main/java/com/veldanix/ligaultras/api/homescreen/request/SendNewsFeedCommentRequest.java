/*
 * Request body attaching a comment to a news feed item; the item number goes out as "entity_id"
 * and the text as "comment".
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class SendNewsFeedCommentRequest extends BaseRequest {

    @SerializedName("entity")
    private String entity;
    @SerializedName("entity_id")
    private int newsFeedItemId;
    @SerializedName("comment")
    private String newsFeedComment;

    /**
     * The token comes last here, unlike most requests in this package.
     */
    public SendNewsFeedCommentRequest(int newsFeedItemId, String newsFeedComment, String accessToken) {
        super(accessToken);
        this.newsFeedItemId = newsFeedItemId;
        this.newsFeedComment = newsFeedComment;
        // The entity kind is fixed to "news_item"; callers cannot set it.
        this.entity = "news_item";
    }

}
