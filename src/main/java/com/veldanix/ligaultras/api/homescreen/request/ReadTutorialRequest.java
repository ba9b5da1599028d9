/*
 * Request body with no fields of its own beyond the access token.
 */
package com.veldanix.ligaultras.api.homescreen.request;

import com.veldanix.ligaultras.api.BaseRequest;

public class ReadTutorialRequest extends BaseRequest {

    public ReadTutorialRequest(String accessToken) {
        super(accessToken);
    }

}
