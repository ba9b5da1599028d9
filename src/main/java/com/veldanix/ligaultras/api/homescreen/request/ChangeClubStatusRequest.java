package com.veldanix.ligaultras.api.homescreen.request;

import com.veldanix.ligaultras.api.BaseRequest;

/**
 * Carries no fields of its own; only what BaseRequest holds is sent.
 */
public class ChangeClubStatusRequest extends BaseRequest {

    public ChangeClubStatusRequest(String accessToken) {
        super(accessToken);
    }

}
