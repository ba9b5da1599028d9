/*
 * Request body naming one news item under the key "news_item_id", with the access token passed up
 * to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class NewsFeedDeletePostRequest extends BaseRequest {

    @SerializedName("news_item_id")
    private Integer newsItemID;

    public NewsFeedDeletePostRequest(String accessToken, Integer newsItemID) {
        super(accessToken);
        this.newsItemID = newsItemID;
    }

}
