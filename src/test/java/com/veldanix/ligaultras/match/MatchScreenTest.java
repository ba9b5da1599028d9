package com.veldanix.ligaultras.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.notification.NotificationReceiver;
import com.veldanix.ligaultras.popups.EnergyDialog;
import com.veldanix.ligaultras.shop.ShopActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** Clicks and lets ButterKnife's debounce reset, which it posts to the main looper. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

        click(timeline.getChildAt(1));
        advance(300);
        View second = timeline.getChildAt(1);
        waitUntil(() -> second.findViewById(R.id.timeline_phase_header_selected).getVisibility() == View.VISIBLE);
        assertTrue(next("match/70/play-data/2/involvedInMatch").getPath().contains("access_token=token-1"));
        waitUntil(() -> homeAvatars.getChildCount() == 0);
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void waitForDialogText(int id, String expected) throws InterruptedException {
        waitUntil(() -> shown() != null && shown().findViewById(id) != null
                && text(shown().getWindow().getDecorView(), id).equals(expected));
    }

    @Test
    public void phasesEndWithStoryGoalAndFinalWhistleThatClosesTheScreen() throws Exception {
        MatchActivity match = openMatch();

        advance(1000);
        waitForDialogText(R.id.dialog_endphase_info, "Test FC push forward");
        assertEquals("10'", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_time));
        advance(3000);
        assertEquals("The shot goes wide", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_info));
        advance(3000);
        RecyclerView timeline = match.findViewById(R.id.timeline_recyclerview);
        waitUntil(() -> timeline.getChildAt(1).findViewById(R.id.timeline_phase_header_live).getVisibility() == View.VISIBLE);

        advance(3000);
        waitForDialogText(R.id.dialog_endphase_info, "Rival FC break away");
        assertEquals("55'", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_time));
        advance(3000);
        assertEquals("78'", text(shown().getWindow().getDecorView(), R.id.minute_goal_tv));
        assertEquals("Ion Rus scores", text(shown().getWindow().getDecorView(), R.id.scorer_name_tv));
        advance(3000);
        assertEquals("Rival FC celebrate", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_info));
        advance(3000);
        click(shown().findViewById(R.id.finalwhistledialog_closebutton));
        assertTrue(match.isFinishing());
        next("match/end-of-play/1");
        next("match/end-of-play/2");
    }

    private static String shipped(String request) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/files/" + request.replace(' ', '/') + ".json")));
    }

    @Test
    public void unfinishedPlayShowsAttackingClubAndIsAskedAgainTenSecondsLater() throws Exception {
        answer("GET match/end-of-play/1", "{\"play\": {\"finished\": false}}");
        openMatch();

        advance(1000);
        waitForDialogText(R.id.dialog_endphase_info, "Test FC is attacking...");
        next("match/end-of-play/1");
        new File(answers.getRoot(), "GET/match/end-of-play/1.json").delete();
        advance(10000);
        waitForDialogText(R.id.dialog_endphase_info, "Test FC push forward");
        next("match/end-of-play/1");
    }

    @Test
    public void playSendsChosenSprintAndUpdatesInfluenceEnergyAndGold() throws Exception {
        answer("GET user/account", shipped("GET user/account").replace("\"current\": 4", "\"current\": 5"));
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        click(match.findViewById(R.id.button_sprint));
        click(shown().findViewById(R.id.rl_sprint_button3));
        assertEquals("+200", text(root, R.id.text_playbutton));
        click(match.findViewById(R.id.button_play));

        String body = next("match/add-influence").getBody().readUtf8();
        assertTrue(body, body.contains("\"play_id\":1") && body.contains("\"sprint\":3"));
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        waitUntil(() -> homeAvatars.getChildCount() == 3 && text(root, R.id.statusbar_gold_amount).equals("119"));
        assertEquals("7/", text(root, R.id.statusbar_energy_has));
        assertEquals("150", text(homeAvatars.getChildAt(1), R.id.player_influence));
    }

    @Test
    public void playErrorsOpenEnergyDialogShopWarningOrToast() throws Exception {
        MatchActivity match = openMatch();
        View play = match.findViewById(R.id.button_play);

        answer("POST match/add-influence", "{\"success\": false, \"error\": \"No energy\", \"type\": \"no-energy\", \"next_energy_in_error\": 120}");
        click(play);
        waitUntil(() -> shown() instanceof EnergyDialog);
        for (String type : new String[] {"no-gold", "no-cash"}) {
            answer("POST match/add-influence", "{\"success\": false, \"error\": \"Short\", \"type\": \"" + type + "\"}");
            click(play);
            waitUntil(() -> shown() != null && shown().findViewById(R.id.dialog_confirm_button) != null);
            click(shown().findViewById(R.id.dialog_confirm_button));
            Intent shop = shadowOf(match).getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(type.equals("no-gold") ? ShopTabsView.Section.GOLD : ShopTabsView.Section.CASH,
                    shop.getSerializableExtra("initialize_tab_key"));
        }
        answer("POST match/add-influence", "{\"success\": false, \"error\": \"Play is over\", \"type\": \"play-finished\"}");
        click(play);
        waitUntil(() -> "Play is over".equals(ShadowToast.getTextOfLatestToast()));
    }
}
