/*
 * Holds a user's id, names, email and avatar URL. It can be filled by Gson through the keys or
 * built directly with the constructor.
 */
package com.veldanix.ligaultras.api.loginregister.model;

import com.google.gson.annotations.SerializedName;

public class LoginUser {
    /**
     * A String, not a number; a numeric JSON id still maps, because Gson reads a number into a
     * String field as its text.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public LoginUser(String id, String firstName, String lastName, String email, String avatarUrl) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.avatarUrl = avatarUrl;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
