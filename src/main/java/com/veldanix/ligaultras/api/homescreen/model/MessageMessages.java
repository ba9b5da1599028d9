/*
 * One row of the message list: the other user's id, name and avatar, a preview of the latest
 * message, and unread, blocked and online flags, all read from JSON. created_at is kept as a raw
 * string and parsed only when getDate is called.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageMessages {
    @SerializedName("user_id")
    private int userID;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_avatar")
    private String avatarURL;
    @SerializedName("message_preview")
    private String messagePreview;
    @SerializedName("unread")
    private boolean unreadFlag;
    @SerializedName("blocked")
    private boolean blocked;
    @SerializedName("online")
    private boolean online;
    @SerializedName("created_at")
    private String date;


    public MessageMessages(int userID, String userName, String avatarURL,
                           String messagePreview, boolean unreadFlag, boolean blocked,
                           String date, boolean online) {
        this.userID = userID;
        this.userName = userName;
        this.avatarURL = avatarURL;
        this.messagePreview = messagePreview;
        this.unreadFlag = unreadFlag;
        this.blocked = blocked;
        this.date = date;
        this.online = online;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getMessagePreview() {
        return messagePreview;
    }

    public boolean isUnreadFlag() {
        return unreadFlag;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isOnline() {
        return online;
    }

    public String getDateString() {
        return date;
    }

    /**
     * Parses created_at in the device's default zone and locale on each call; a string that does
     * not match prints its stack trace and returns null.
     */
    public Date getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsedDate = null;
        try {
            parsedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }
}
