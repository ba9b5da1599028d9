// Stand-in for the Facebook SDK's FacebookSdk: initialising does nothing. Not the library.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void fullyInitialize() {
    }
}
