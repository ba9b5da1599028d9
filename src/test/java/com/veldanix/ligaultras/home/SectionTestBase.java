package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import okhttp3.mockwebserver.RecordedRequest;

/** Opens a section from the home menu; finds shown views by id or text and the requests the app sent. */
public abstract class SectionTestBase extends AppTestBase {

    protected HomeActivity home;

    /** Signs in, taps the menu's button (activity_home has its own menu_club_but) and waits until the section's view is shown. */
    protected <T extends View> T openSection(int menuButtonId, int viewId) throws Exception {
        home = openHome().get();
        home.findViewById(R.id.home_fragment_container).findViewById(menuButtonId).performClick();
        waitUntil(() -> home.findViewById(viewId) != null);
        // A section loads its data again when shown: the answer must land before the test changes it.
        settle();
        return home.findViewById(viewId);
    }

    /**
     * The next request whose line starts with the given "METHOD /path", skipping the others. The main
     * looper runs meanwhile.
     */
    protected RecordedRequest request(String start) throws Exception {
        RecordedRequest request;
        do {
            FutureTask<RecordedRequest> next = new FutureTask<>(server::takeRequest);
            new Thread(next).start();
            waitUntil(next::isDone);
            request = next.get();
            assertNotNull("no request " + start, request);
        } while (!request.getRequestLine().startsWith(start));
        return request;
    }

    /** The shown views under root with this id. */
    protected static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (!root.isShown()) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    protected static TextView text(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id in the nearest row around the shown text. */
    protected static View near(View root, String text, int id) {
        View row = text(root, text);
        while (shown(row, id).isEmpty()) {
            row = (View) row.getParent();
        }
        return shown(row, id).get(0);
    }

    /** The list or recycler row that shows this text. */
    protected static View row(View root, String text) {
        View row = text(root, text);
        while (!(row.getParent() instanceof android.widget.AdapterView
                || row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Skips the requests before the first one to this path and returns it. */
    protected RecordedRequest request(String method, String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!(request.getMethod().equals(method)
                && request.getRequestUrl().encodedPath().equals("/" + path)));
        return request;
    }

    /** Waits until the activity starts that one and returns its intent. */
    protected Intent started(Activity from, Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent intent; found[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
