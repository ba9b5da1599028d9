/*
 * Result of GiftsApiService.getCreateModel: a success flag and a list of card entries, plus an
 * error message and type read from the error and type keys.
 */
package com.veldanix.ligaultras.api.gifts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateModel {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("cards")
    @Expose
    private List<CreateCardsModel> cards = null;

    @SerializedName("error")
    private String errorMessage;

    @SerializedName("type")
    private String errorType;

    /**
     * Returns a boxed Boolean that is null when the reply has no success key, and unboxing null
     * throws NullPointerException.
     */
    public Boolean isSuccessful() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<CreateCardsModel> getCards() {
        return cards;
    }

    public void setCards(List<CreateCardsModel> cards) {
        this.cards = cards;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }
}
