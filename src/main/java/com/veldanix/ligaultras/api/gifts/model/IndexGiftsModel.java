/*
 * Gson fills each field from its @SerializedName key. @Expose matters only if the Gson instance is
 * built with excludeFieldsWithoutExposeAnnotation, and even then all six fields are included.
 */
package com.veldanix.ligaultras.api.gifts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one received gift. created_at is "yyyy-MM-dd HH:mm:ss".
 */
public class IndexGiftsModel {

    /**
     * Boxed types stay null when their key is missing from the JSON, instead of defaulting to 0 or
     * false.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Nested user object, mapped with the same CreateCardsUser type that the card model uses.
     */
    @SerializedName("user")
    @Expose
    private CreateCardsUser user;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("jackpot")
    @Expose
    private Boolean jackpot;

    public Integer getId() {
        return id;
    }

    public CreateCardsUser getUser() {
        return user;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public Boolean getJackpot() {
        return jackpot;
    }

}
