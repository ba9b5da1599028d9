package com.veldanix.ligaultras;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldanix.ligaultras.server.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app against the game-server stand-in. A test may answer a request differently from the
 * shipped files with {@link #answer}; {@link #waitUntil} lets the real network threads finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The app keeps its session in a static singleton: each test starts with a new one.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new StandInServer(answers.getRoot()).start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Answers METHOD path (e.g. "POST login") with the given JSON in this test. */
    protected void answer(String request, String json) throws Exception {
        String[] parts = request.split(" ", 2);
        File file = new File(answers.getRoot(), parts[0] + "/" + parts[1] + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
