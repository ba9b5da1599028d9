/*
 * Result of GiftsApiService.getIndexModel: a gift timer value, a list of gift entries and a
 * success flag. An error message and type come from the error and type keys. Only deserialization
 * fills the error fields, because they have no setters.
 */
package com.veldanix.ligaultras.api.gifts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndexModel {

    @SerializedName("giftTimer")
    @Expose
    private Integer giftTimer;
    @SerializedName("gifts")
    @Expose
    private List<IndexGiftsModel> gifts = null;
    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("error")
    private String errorMessage;

    @SerializedName("type")
    private String errorType;

    /**
     * Boxed Boolean: null when success is absent from the JSON, so a direct if on the result would
     * throw NullPointerException.
     */
    public Boolean isSuccessful() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<IndexGiftsModel> getGifts() {
        return gifts;
    }

    public void setGifts(List<IndexGiftsModel> gifts) {
        this.gifts = gifts;
    }

    public Integer getGiftTimer() {
        return giftTimer;
    }

    public void setGiftTimer(Integer giftTimer) {
        this.giftTimer = giftTimer;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }
}
