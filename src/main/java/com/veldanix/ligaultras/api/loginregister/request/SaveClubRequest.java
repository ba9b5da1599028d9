/*
 * Request body that sends a club's integer id under the key club, plus the BaseRequest fields.
 */
package com.veldanix.ligaultras.api.loginregister.request;

import com.veldanix.ligaultras.api.BaseRequest;

@SuppressWarnings("CanBeFinal")
public class SaveClubRequest extends BaseRequest {
    private int club;

    public SaveClubRequest(String apiSecret, int club) {
        super(apiSecret);
        this.club = club;
    }
}
