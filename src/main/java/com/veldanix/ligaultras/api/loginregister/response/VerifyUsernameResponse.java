/*
 * Decoded reply that returns a username string read from the unannotated username key, plus the
 * inherited BaseResponse members.
 */
package com.veldanix.ligaultras.api.loginregister.response;

import com.veldanix.ligaultras.api.BaseResponse;

@SuppressWarnings("CanBeFinal")
public class VerifyUsernameResponse extends BaseResponse {
    private String username;

    public String getUsername() {
        return username;
    }
}
