/*
 * Carries a team manager's name, avatar URL and flag value, read from the user_name, avatar_url
 * and user_country_flag keys; the class only stores and returns them.
 */
package com.veldanix.ligaultras.api.loginregister.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class TeamManager {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * The flag is a plain string passed through unchanged.
     */
    @SerializedName("user_country_flag")
    private String userFlag;

    public TeamManager(String userName, String avatarUrl, String userFlag) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.userFlag = userFlag;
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
}
