// Stand-in for Google Analytics' Tracker: records the screen names it is given. Not the library.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    /** For tests: every setScreenName call, in order. */
    public final List<String> screenNames = new ArrayList<>();

    Tracker() {
    }

    public void setScreenName(String screenName) {
        screenNames.add(screenName);
    }
}
