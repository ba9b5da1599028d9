package com.veldanix.ligaultras.loginregister;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.veldanix.ligaultras.AppTestBase;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/** Taps, the next screen and the requests sent, for the login and registration tests. */
abstract class ScreenTestBase extends AppTestBase {

    /** Taps the view once it is drawn, then lets the main thread run what the tap posted (ButterKnife's debounce). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent nextScreen(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next request to the given path; the requests before it are skipped. */
    RecordedRequest request(String path) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getRequestUrl().encodedPath().equals("/" + path));
        return request;
    }

    JSONObject sent(String path) throws Exception {
        return new JSONObject(request(path).getBody().readUtf8());
    }
}
