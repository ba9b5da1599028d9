/*
 * Club manager record, parsed by Gson or built directly, with whether a manager exists, the
 * manager's user id, name, info and avatar URL, and two flags stored as integers.
 */
package com.veldanix.ligaultras.api.homescreen.model;

import com.google.gson.annotations.SerializedName;

public class Manager {
    @SerializedName("has_manager")
    private boolean hasManager;

    @SerializedName("user_id")
    private int id;

    private String name;

    private int active;

    /**
     * The "new" key feeds appointedAsManager; like active, only a value of exactly 1 reads as
     * true, so 0, 2 or a missing key give false.
     */
    @SerializedName("new")
    private int appointedAsManager;

    private String info;

    @SerializedName("avatar_url")
    private String avatarUrl;

    public Manager(boolean hasManager, int id, String name, int active, int appointedAsManager, String info, String avatarUrl) {
        this.hasManager = hasManager;
        this.id = id;
        this.name = name;
        this.active = active;
        this.appointedAsManager = appointedAsManager;
        this.info = info;
        this.avatarUrl = avatarUrl;
    }

    public boolean hasManager() {
        return hasManager;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active ==1;
    }

    public boolean isAppointedAsManager() {
        return appointedAsManager ==1;
    }

    public String getInfo() {
        return info;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getId() {
        return id;
    }
}
