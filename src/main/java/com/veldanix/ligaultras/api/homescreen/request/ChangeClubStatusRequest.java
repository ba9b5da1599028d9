package com.veldanix.ligaultras.api.homescreen.request;

import com.google.gson.annotations.SerializedName;
import com.veldanix.ligaultras.api.BaseRequest;

/**
 * Sends the chosen status under the key the club answer uses: 1 is invite only, 0 is open.
 */
public class ChangeClubStatusRequest extends BaseRequest {

    @SerializedName("invite_only")
    private int clubStatus;

    public ChangeClubStatusRequest(String accessToken, int clubStatus) {
        super(accessToken);
        this.clubStatus = clubStatus;
    }

}
