/*
 * Holds one comment on a news feed item as Gson fills it from the JSON keys named on each field.
 * The fields are private and only read through getters, so the object is not changed after
 * parsing. Absent numeric keys leave 0 and absent strings leave null.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class NewsFeedComment {

    @SerializedName("id")
    private int commentId;

    @SerializedName("comment")
    private String commentStr;

    @SerializedName("user_id")
    private int senderUserId;

    @SerializedName("user_name")
    private String senderUserName;

    @SerializedName("user_avatar")
    private String senderImageUrl;

    @SerializedName("manager_id")
    private int managerId;

    @SerializedName("club_img")
    private int senderClubId;

    @SerializedName("posted_at")
    private long commentTimestamp;

    public int getCommentId() {
        return commentId;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public int getSenderUserId() {
        return senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    /**
     * Derived rather than stored: any nonzero manager_id counts as a manager, so 0 or a missing
     * key reads false.
     */
    public boolean isSenderManager() {
        return (managerId != 0);
    }

    public int getSenderClubId() {
        return senderClubId;
    }

    public long getCommentTimestamp() {
        return commentTimestamp;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }
}
