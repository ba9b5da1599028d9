// Stand-in for the Facebook SDK's AccessToken: the token with the profile the login result carried. Not the library.
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    final String token;
    final Bundle profile;

    public AccessToken(String token, Bundle profile) {
        this.token = token;
        this.profile = profile;
    }
}
