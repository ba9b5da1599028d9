/*
 * Holds one online user's id, name, club, level, avatar and manager flag, filled either by Gson
 * from JSON or by the constructor. The constructor takes no manager argument, so isManager stays
 * false for objects built that way. id has no SerializedName, so Gson maps it from the key "id".
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class OnlinePlayer {

    private int id;

    @SerializedName("username")
    private String userName;

    @SerializedName("club_id")
    private int clubId;

    @SerializedName("level")
    private int userLevel;

    @SerializedName("avatar_url")
    private String userAvatarUrl;

    @SerializedName("is_manager")
    private boolean isManager;

    public OnlinePlayer(int id, String userName, int clubId, String userAvatarUrl, int userLevel) {
        this.id = id;
        this.userName = userName;
        this.clubId = clubId;
        this.userAvatarUrl = userAvatarUrl;
        this.userLevel = userLevel;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public int getClubId() {
        return clubId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public boolean isManager() {
        return isManager;
    }
}
