/*
 * Represents one leaderboard user: the three profile keys shared with TopPlayer plus an integer
 * count. RegisterSuccessResponse uses it for its top scorer, top assists and top blocks entries.
 */
package com.veldanix.ligaultras.api.loginregister.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class TopUser {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("user_country_flag")
    private String userFlag;
    /**
     * This is the number paired with this user in whichever entry holds it. When the count key is
     * absent, Gson leaves it at 0.
     */
    @SerializedName("count")
    private int count;

    public TopUser(String userName, String avatarUrl, String userFlag, int count) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.userFlag = userFlag;
        this.count = count;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public int getCount() {
        return count;
    }
}
