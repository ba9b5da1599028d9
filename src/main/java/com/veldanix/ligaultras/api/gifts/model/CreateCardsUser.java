/*
 * Plain data holder for one user entry mapped from a JSON object. Each field takes the key in its
 * @SerializedName, which can differ from the Java name, as club_logo maps to clubLogo. All fields
 * are boxed or String, so a key missing from the JSON leaves its field null.
 */
package com.veldanix.ligaultras.api.gifts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCardsUser {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("accord")
    @Expose
    private String accord;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("club_logo")
    @Expose
    private String clubLogo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccord() {
        return accord;
    }

    public void setAccord(String accord) {
        this.accord = accord;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getClubLogo() {
        return clubLogo;
    }

    public void setClubLogo(String clubLogo) {
        this.clubLogo = clubLogo;
    }

}
