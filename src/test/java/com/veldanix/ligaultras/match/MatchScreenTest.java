package com.veldanix.ligaultras.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.notification.NotificationReceiver;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

public class MatchScreenTest extends AppTestBase {

    /** RxJava's timers run on the main looper's clock, so a test moves the app's countdowns. */
    private static final Scheduler LOOPER_CLOCK = new Scheduler() {
        @Override
        public Worker createWorker() {
            Worker main = AndroidSchedulers.from(Looper.getMainLooper()).createWorker();
            return new Worker() {
                @Override public Subscription schedule(Action0 action) { return main.schedule(action); }
                @Override public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    return main.schedule(action, delay, unit);
                }
                @Override public long now() { return SystemClock.uptimeMillis(); }
                @Override public void unsubscribe() { main.unsubscribe(); }
                @Override public boolean isUnsubscribed() { return main.isUnsubscribed(); }
            };
        }
    };

    @Before
    public void useLooperClock() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> LOOPER_CLOCK);
    }

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the match notification as NotificationReceiver handles it and opens the match it starts. */
    private MatchActivity openMatch() throws InterruptedException {
        LigaUltrasApp app = signIn();
        new NotificationReceiver().onReceive(app, new Intent().putExtra("match_id", "70")
                .putExtra(app.getString(R.string.clicked), "yes"));
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        waitUntil(() -> text(match.getWindow().getDecorView(), R.id.scoreboard_score_text).length() > 0
                && homeAvatars.getChildCount() > 0
                && text(match.getWindow().getDecorView(), R.id.statusbar_energy_has).length() > 0);
        return match;
    }

    /** The next request to the given path (without the query), skipping the others. */
    private RecordedRequest next(String path) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(); r != null; r = server.takeRequest()) {
            if (r.getRequestUrl().encodedPath().equals("/" + path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void matchShowsScoreboardTimelineAndInfluenceAndTapSelectsPhase() throws Exception {
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        assertEquals("TFC", text(root, R.id.hometeam_name));
        assertEquals("RFC", text(root, R.id.awayteam_name));
        assertEquals("1:0", text(root, R.id.scoreboard_score_text));
        assertEquals("10'", text(root, R.id.tv_scoreboard_match_status));
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        ViewGroup awayAvatars = match.findViewById(R.id.active_players_container_away);
        assertEquals(2, homeAvatars.getChildCount());
        assertEquals(1, awayAvatars.getChildCount());
        assertEquals("100", text(homeAvatars.getChildAt(0), R.id.player_influence));
        assertEquals("200", text(homeAvatars.getChildAt(1), R.id.player_influence));

        RecyclerView timeline = match.findViewById(R.id.timeline_recyclerview);
        advance(1);
        assertEquals(2, timeline.getChildCount());
        assertEquals(View.VISIBLE, timeline.getChildAt(0).findViewById(R.id.timeline_phase_header_live).getVisibility());

        timeline.getChildAt(1).performClick();
        advance(300);
        View second = timeline.getChildAt(1);
        waitUntil(() -> second.findViewById(R.id.timeline_phase_header_selected).getVisibility() == View.VISIBLE);
        assertTrue(next("match/70/play-data/2/involvedInMatch").getPath().contains("access_token=token-1"));
        waitUntil(() -> homeAvatars.getChildCount() == 0);
    }
}
