/*
 * Request for the free special bundle; it sends nothing beyond the session cookie handed to the
 * base request.
 */
package com.veldanix.ligaultras.api.shop.request;

import com.veldanix.ligaultras.api.BaseRequest;

public class FreeSpecialBundleRequest extends BaseRequest {

    public FreeSpecialBundleRequest(String phpSessionCookie) {
        super(phpSessionCookie);
    }
}
