/*
 * Models one news feed entry parsed by Gson, with its nested NewsFeedItemData payload and a list
 * of NewsFeedComment objects. The raw integer type is kept as parsed and mapped to the Type enum
 * on each getNewsFeedType call. The manager flag is likewise derived from manager_id. Comments can
 * be appended locally with addComment, which creates the list on first use; numberOfComments is a
 * separate parsed count that addComment does not change.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedItem {

    /**
     * Each constant carries the integer the server sends in the type key.
     */
    public enum Type {

        WALL_POST(1),
        ADMIN_POST(2),
        AUTOMATIC_MESSAGE(3),
        NEW_PLAYER_POST(4),
        BANNER_POST(5),
        FRIEND_POST(6),
        SPEECH_POINT(7);

        private final int typeValue;

        Type(int typeValue) {
            this.typeValue = typeValue;
        }

        /**
         * Linear scan over the constants; an unknown value such as 0 or 9 falls back to WALL_POST
         * instead of throwing or returning null.
         */
        public static Type getTypeFromValue(int typeValue) {
            for (Type type : Type.values()) {
                if (type.typeValue == typeValue) {
                    return type;
                }
            }

            return Type.WALL_POST;
        }
    }

    @SerializedName("news_item_id")
    private int newsFeedItemId;

    @SerializedName("type")
    private int newsFeedItemType;

    @SerializedName("club_id")
    private int recipientClubId;

    @SerializedName("national")
    private boolean isNational;

    @SerializedName("data")
    private NewsFeedItemData newsFeedItemData;

    @SerializedName("manager_id")
    private int managerId;

    @SerializedName("posted_at")
    private long newsFeedTimestamp;

    @SerializedName("nocomments")
    private int numberOfComments;

    @SerializedName("comments")
    private List<NewsFeedComment> commentList;

    @SerializedName("sender_name")
    private String senderName;

    @SerializedName("sender_avatar")
    private String senderImageUrl;

    /**
     * Shared by getSenderId and getUserOrClubId, which return the same value.
     */
    @SerializedName("sender_id")
    private int userOrClubId;

    @SerializedName("is_sender")
    private boolean isSentByAPlayer;

    /**
     * id and text have no SerializedName, so Gson maps them from keys of the same names; the
     * constructor also copies id into newsFeedItemId.
     */
    private int id;
    private String text;

    /**
     * Sets only id (also as the news item id), timestamp, sender and text. Every other field keeps
     * its default, so the type reads as WALL_POST and isPostedByManager as false.
     */
    public NewsFeedItem(int id, long timestamp, int sender_id, String text) {
        this.id = id;
        newsFeedItemId = id;
        newsFeedTimestamp = timestamp;
        userOrClubId = sender_id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<NewsFeedComment> getCommentList() {
        return commentList;
    }

    public long getNewsFeedTimestamp() {
        return newsFeedTimestamp;
    }

    public int getNewsFeedItemId() {
        return newsFeedItemId;
    }

    public Type getNewsFeedType() {
        return Type.getTypeFromValue(newsFeedItemType);
    }

    public NewsFeedItemData getNewsFeedItemData() {
        return newsFeedItemData;
    }

    public int getRecipientClubId() {
        return recipientClubId;
    }

    public boolean isNational() {
        return isNational;
    }

    public boolean isPostedByManager() {
        return (managerId != 0);
    }

    public int getNumberOfComments() {
        return numberOfComments;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getSenderId() {
        return userOrClubId;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }

    public boolean isSentByAPlayer() {
        return isSentByAPlayer;
    }

    public int getUserOrClubId() {
        return userOrClubId;
    }

    /**
     * Creates the list lazily so an item parsed without a comments key, where the field is null,
     * can still take comments; getCommentList returns null until then.
     */
    public void addComment(NewsFeedComment comment) {

        if (commentList == null) {
            commentList = new ArrayList<>();
        }

        commentList.add(comment);
    }
}
