package com.veldanix.ligaultras.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.R;

import okhttp3.mockwebserver.RecordedRequest;

/** Helpers for the tests that start from the home screen. */
public abstract class HomeTestBase extends AppTestBase {

    /** A shipped server file (e.g. "GET/menu") with one part replaced. */
    static String shipped(String file, String from, String to) throws Exception {
        String json = shipped(file);
        if (!json.contains(from)) {
            throw new IllegalArgumentException(from);
        }
        return json.replace(from, to);
    }

    static String menu(String from, String to) throws Exception {
        return shipped("GET/menu", from, to);
    }

    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /** A view of the section shown in the home screen. */
    static View view(HomeActivity home, int id) {
        return shown(home).getView().findViewById(id);
    }

    /** The last activity the given one started, leaving out the home screen's permission request. */
    static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                last = next;
            }
        }
        return last;
    }

    /** The texts shown under the view, joined by spaces. */
    static String words(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String more = words(((ViewGroup) view).getChildAt(i));
                words.append(words.length() > 0 && !more.isEmpty() ? " " : "").append(more);
            }
        }
        return words.toString();
    }

    /** Takes the server's requests until "METHOD /path" (e.g. "POST /messages/submit"). */
    RecordedRequest request(String methodAndPath) throws InterruptedException {
        for (RecordedRequest request = server.takeRequest(); request != null; request = server.takeRequest()) {
            if ((request.getMethod() + " " + request.getRequestUrl().encodedPath()).equals(methodAndPath)) {
                return request;
            }
        }
        throw new AssertionError("no request " + methodAndPath);
    }
}
