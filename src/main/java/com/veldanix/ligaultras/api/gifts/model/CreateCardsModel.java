package com.veldanix.ligaultras.api.gifts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one gift card. user_id is the user the gift goes to; active marks the card
 * already picked.
 */
public class CreateCardsModel {

    @SerializedName("user")
    @Expose
    private CreateCardsUser user;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("jackpot")
    @Expose
    private Boolean jackpot;
    @SerializedName("active")
    @Expose
    private Boolean active;

    public CreateCardsUser getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public Boolean getJackpot() {
        return jackpot;
    }

    public Boolean getActive() {
        return active;
    }

}
