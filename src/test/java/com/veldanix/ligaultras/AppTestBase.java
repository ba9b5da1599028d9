package com.veldanix.ligaultras;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldanix.ligaultras.api.loginregister.model.LoginUser;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.server.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs the app against the game-server stand-in. A test may answer a request differently from the
 * shipped files with {@link #answer}; {@link #waitUntil} lets the real network threads finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    protected StandInServer server;

    /** The app's RxJava work not done yet: its server calls and what their answers hand on. */
    private final AtomicInteger work = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // The app keeps its session in a static singleton: each test starts with a new one.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's click debounce is a static that outlives a test whose last click's re-enable never ran.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        server = new StandInServer(answers.getRoot()).start();
        RxJavaHooks.setOnIOScheduler(this::counted);
        RxJavaHooks.setOnComputationScheduler(this::counted);
    }

    /** The scheduler, counting the work handed to it to run now until that work has run or is dropped. */
    private Scheduler counted(Scheduler scheduler) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = scheduler.createWorker();
                CompositeSubscription pending = new CompositeSubscription();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        if (delay > 0) {
                            return worker.schedule(action, delay, unit);
                        }
                        work.incrementAndGet();
                        Subscription done = Subscriptions.create(work::decrementAndGet);
                        pending.add(done);
                        Subscription run = worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                pending.remove(done);
                            }
                        });
                        return Subscriptions.create(() -> {
                            run.unsubscribe();
                            pending.remove(done);
                        });
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                        pending.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    @After
    public void stopServer() throws Exception {
        RxJavaHooks.setOnIOScheduler(null);
        RxJavaHooks.setOnComputationScheduler(null);
        server.stop();
    }

    /** Answers METHOD path (e.g. "POST login") with the given JSON in this test. */
    protected void answer(String request, String json) throws Exception {
        String[] parts = request.split(" ", 2);
        File file = new File(answers.getRoot(), parts[0] + "/" + parts[1] + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The shipped answer to "METHOD path" (or "METHOD/path"), for a test to vary. */
    protected static String shipped(String request) throws Exception {
        return new String(Files.readAllBytes(Paths.get(System.getProperty(StandInServer.FILES_PROPERTY, "stubs/server/files"),
                request.replace(' ', '/') + ".json")), StandardCharsets.UTF_8);
    }

    /** Stores the session as LoginActivity does after a Google sign-in and POST login ("token-1"). */
    protected LigaUltrasApp signIn() {
        LigaUltrasApp app = (LigaUltrasApp) RuntimeEnvironment.getApplication();
        SessionManager session = SessionManager.getInstance(app);
        session.setLoginMethod(SessionManager.LoginMethod.GMAIL);
        session.setUserEmail("test@example.com");
        session.saveLoginUserData(2, new LoginUser("id-1", "Test", "User", "test@example.com", null));
        session.setAccessToken("token-1");
        session.setDefaultSelectedLanguage("en");
        app.updateAccessTokenOfDataModels("token-1");
        return app;
    }

    /** Signs in, starts HomeActivity and waits until the status bar shows GET user/account. */
    protected ActivityController<HomeActivity> openHome() throws InterruptedException {
        LigaUltrasApp app = signIn();
        ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        TextView level = home.get().findViewById(R.id.statusbar_level_amount);
        TextView gold = home.get().findViewById(R.id.statusbar_gold_amount);
        TextView cash = home.get().findViewById(R.id.statusbar_dollar_amount);
        TextView energy = home.get().findViewById(R.id.statusbar_energy_max);
        waitUntil(() -> level.length() > 0 && gold.length() > 0 && cash.length() > 0 && energy.length() > 0);
        return home;
    }

    /**
     * Runs the main looper until every server call the app has made is answered and what the answers
     * hand on has run, so that no late answer replaces what a test does next.
     */
    protected void settle() throws InterruptedException {
        waitUntil(() -> {
            boolean idle = work.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            return idle && work.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The left edge of a view in its window, in px. */
    protected static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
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

    /** Steps of a test that may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /**
     * Runs the steps and returns what was thrown meanwhile on other threads: under Robolectric such
     * a crash is only printed, so it would not fail the test.
     */
    protected static List<Throwable> crashesDuring(Steps steps) throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        return crashes;
    }
}
