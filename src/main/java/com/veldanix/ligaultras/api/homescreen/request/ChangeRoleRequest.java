/*
 * Request body sending the new role as a string under the key "role", with the access token passed
 * up to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class ChangeRoleRequest extends BaseRequest {

    @SerializedName("role")
    private String newRole;

    public ChangeRoleRequest(String accessToken, String newRole) {
        super(accessToken);
        this.newRole = newRole;
    }

}
