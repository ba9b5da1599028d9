/*
 * Gson-mapped role parameters: the current role string, the list of role strings offered and a
 * gold cost taken from the JSON "cost" field, which is 0 when absent. The no-arg constructor
 * serves Gson.
 */
package com.veldanix.ligaultras.api.homescreen.response;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseResponse;

import java.util.List;

public class ChangeRoleParamsResponse extends BaseResponse {

    @SerializedName("my_role")
    private String currentRole;

    @SerializedName("roles")
    private List<String> availableRoles;

    @SerializedName("cost")
        private int goldCost;

    public ChangeRoleParamsResponse() {}

    public String getCurrentRole() {
        return currentRole;
    }

    public List<String> getAvailableRoles() {
        return availableRoles;
    }

    public int getGoldCost() {
        return goldCost;
    }
}
