/*
 * Common response fields that Gson fills from JSON: the success flag, the error message and type,
 * and the next_energy_in_error seconds count. Fields absent from the JSON stay false, null or 0.
 */
package com.veldanix.ligaultras.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("success")
    private boolean isSuccessful;
    @SerializedName("error")
    private String errorMessage;
    @SerializedName("type")
    private String errorType;
    @SerializedName("next_energy_in_error")
    private int remainingSecForEnergyUpdate;

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() { return errorType;}

    public int getErrorEnergyRefillSec(){ return remainingSecForEnergyUpdate;}
}
