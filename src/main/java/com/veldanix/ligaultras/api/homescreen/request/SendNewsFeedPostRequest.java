/*
 * Request body for a news post: the constructor turns the chosen PostType into its number and
 * sends it as "post_type" with the text and the access token.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class SendNewsFeedPostRequest extends BaseRequest {

    @SerializedName("text")
    private String postText;
    @SerializedName("post_type")
    private int postType;

    public SendNewsFeedPostRequest(String postText, PostType type, String accessToken) {
        super(accessToken);
        this.postText = postText;
        // A null type throws NullPointerException here; POST_IN_FRIENDS_NEWS, for example, is sent
        // as post_type 3.
        this.postType = type.getPostTypeVal();
    }

    /**
     * Each constant's number is what goes out as "post_type", so changing one changes every
     * request built with it.
     */
    public enum PostType {

        POST_IN_CLUB_NEWS(1),
        POST_IN_NATIONAL_TEAM_NEWS(2),
        POST_IN_FRIENDS_NEWS(3);

        private final int postTypeVal;

        PostType(int postTypeVal) {
            this.postTypeVal = postTypeVal;
        }

        public int getPostTypeVal() {
            return postTypeVal;
        }
    }
}
