/*
 * Request body with no fields of its own beyond the access token passed to BaseRequest.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.veldanix.ligaultras.api.BaseRequest;

public class SpecialEventRewardRequest extends BaseRequest {

    public SpecialEventRewardRequest(String accessToken) {
        super(accessToken);
    }
}
