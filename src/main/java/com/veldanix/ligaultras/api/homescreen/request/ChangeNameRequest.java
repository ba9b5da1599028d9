/*
 * Request body sending the new user name under the key "username", with the access token passed up
 * to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

public class ChangeNameRequest extends BaseRequest {

    @SerializedName("username")
    private String newUserName;

    public ChangeNameRequest(String accessToken, String newUserName) {
        super(accessToken);
        this.newUserName = newUserName;
    }

}
