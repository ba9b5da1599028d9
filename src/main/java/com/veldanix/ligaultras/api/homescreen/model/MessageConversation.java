/*
 * Holds one direct message between two users as parsed from JSON, with the sender and receiver
 * details nested as User objects. Timestamps are kept as raw strings and parsed to Date only when
 * asked, with each call building its own formatter. Parsing uses the device's default locale and
 * time zone. A string that fails to parse makes the method print the stack trace and return null.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageConversation {
    @SerializedName("id")
    private int id;
    @SerializedName("sender_id")
    private int senderId;
    @SerializedName("receiver_user_id")
    private int receiverId;
    @SerializedName("text")
    private String text;
    /**
     * An int here, while the message list rows read unread as a boolean.
     */
    @SerializedName("unread")
    private int unread;
    @SerializedName("created_at")
    private String createdDate;
    @SerializedName("updated_at")
    private String updatedDate;
    @SerializedName("sender")
    private User sender;
    @SerializedName("receiver")
    private User receiver;

    public MessageConversation(int id, int senderId, int receiverId, String text,
                               int unread, String createdDate, String updatedDate,
                               User sender, User receiver) {
        this.id = id;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.text = text;
        this.unread = unread;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.sender = sender;
        this.receiver = receiver;
    }

    public int getId() {
        return id;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public String getText() {
        return text;
    }

    public int getUnread() {
        return unread;
    }

    public String getCreatedDateString() {
        return createdDate;
    }

    public String getUpdatedDateString() {
        return updatedDate;
    }

    /**
     * Returns null instead of throwing when created_at does not match yyyy-MM-dd HH:mm:ss, so
     * callers must check the result.
     */
    public Date getCreatedDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsedDate = null;
        try {
            parsedDate = formatter.parse(createdDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Same parsing and null-on-failure rule as getCreatedDate, applied to updated_at.
     */
    public Date getUpdatedDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsedDate = null;
        try {
            parsedDate = formatter.parse(updatedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    public User getSender() {
        return sender;
    }

    public User getReceiver() {
        return receiver;
    }

    /**
     * Declared as an inner class, not a static one; Gson fills its public fields from the user_id,
     * user_name and user_avatar keys.
     */
    public class User {
        @SerializedName("user_id")
        public int userId;
        @SerializedName("user_name")
        public String userName;
        @SerializedName("user_avatar")
        public String userAvatar;
    }
}
