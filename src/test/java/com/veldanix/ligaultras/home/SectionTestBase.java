package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.server.StandInServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;

/** Opens a section from the home menu; finds the requests the app sent. */
public abstract class SectionTestBase extends AppTestBase {

    protected HomeActivity home;

    /** ButterKnife's click debounce is a static that outlives a test whose last click's re-enable never ran. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Signs in, taps the menu's button (activity_home has its own menu_club_but) and waits until the section's view is shown. */
    protected <T extends View> T openSection(int menuButtonId, int viewId) throws Exception {
        home = openHome().get();
        home.findViewById(R.id.home_fragment_container).findViewById(menuButtonId).performClick();
        waitUntil(() -> home.findViewById(viewId) != null);
        return home.findViewById(viewId);
    }

    /** The shipped answer to "METHOD path", for a test to vary. */
    protected static String shipped(String request) throws Exception {
        return new String(Files.readAllBytes(Paths.get(System.getProperty(StandInServer.FILES_PROPERTY, "stubs/server/files"), request.replace(' ', '/') + ".json")), StandardCharsets.UTF_8);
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
}
