/*
 * Tests the match screen opened from a match notification. RxJava's computation scheduler is
 * replaced by one running on the main looper, so timers and countdowns move only when a test moves
 * the looper clock. openMatch signs in, runs NotificationReceiver, builds MatchActivity from the
 * intent it starts and waits for the score, avatars and energy to show. Each test then taps, moves
 * the clock, changes server answers and reads the requests back with next. The controller is kept
 * in a field so the teardown can pause a screen that is still open before the hooks are reset.
 */
package com.veldanix.ligaultras.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.ChatActivity;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.notification.NotificationReceiver;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.popups.EnergyDialog;
import com.veldanix.ligaultras.shop.ShopActivity;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

public class MatchScreenTest extends AppTestBase {

    /** The ten-second timers the app has set (its end-of-play retry). */
    private static final AtomicInteger TEN_SECOND_TIMERS = new AtomicInteger();

    /** RxJava's timers run on the main looper's clock, so a test moves the app's countdowns. */
    private static final Scheduler LOOPER_CLOCK = new Scheduler() {
        // Each worker wraps a fresh main-looper worker, so every action, delayed or not, runs on
        // the main looper under Robolectric's paused clock.
        @Override
        public Worker createWorker() {
            Worker main = AndroidSchedulers.from(Looper.getMainLooper()).createWorker();
            return new Worker() {
                @Override public Subscription schedule(Action0 action) { return main.schedule(action); }
                @Override public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    // Counts only delays of exactly 10000 ms, whatever unit they are given in: 10
                    // SECONDS and 10000 MILLISECONDS both match, while 9999 ms does not.
                    if (unit.toMillis(delay) == 10000) {
                        TEN_SECOND_TIMERS.incrementAndGet();
                    }
                    return main.schedule(action, delay, unit);
                }
                // uptimeMillis moves when the looper clock is idled forward, so RxJava's own time
                // arithmetic agrees with the looper.
                @Override public long now() { return SystemClock.uptimeMillis(); }
                // Unsubscribing the wrapper cancels the main worker's pending actions.
                @Override public void unsubscribe() { main.unsubscribe(); }
                @Override public boolean isUnsubscribed() { return main.isUnsubscribed(); }
            };
        }
    };

    @Before
    public void useLooperClock() {
        // The counter is static, so it is reset or it would carry the previous test's timers.
        TEN_SECOND_TIMERS.set(0);
        // Every later request for the computation scheduler gets LOOPER_CLOCK, until
        // RxJavaHooks.reset in the teardown.
        RxJavaHooks.setOnComputationScheduler(scheduler -> LOOPER_CLOCK);
    }

    @After
    public void resetClock() {
        // The match screen stops its streams, so no late answer moves it on in the next test.
        if (screen != null && !screen.get().isFinishing()) {
            // Only a screen that is not already finishing is paused; tests that close the screen
            // themselves are left alone.
            screen.pause();
        }
        RxJavaHooks.reset();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's debounce reset, which it posts to the main looper. */
    private static void click(View view) {
        // Unlike the login tests' click, this does not idle first, so the view must already be
        // laid out.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void advance(long millis) {
        // Runs everything posted to the main looper that falls due within the span, and moves the
        // clock forward by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Like waitUntil, but the app's clock runs as well (for its debounces). */
    private void waitRunning(BooleanSupplier condition) throws InterruptedException {
        // Each poll moves the clock 10 ms before testing, so delayed app work can fire while the
        // condition is being polled.
        waitUntil(() -> {
            advance(10);
            return condition.getAsBoolean();
        });
    }

    /** The match screen that openMatch opened. */
    private ActivityController<MatchActivity> screen;

    /** Taps the match notification as NotificationReceiver handles it and opens the match it starts. */
    private MatchActivity openMatch() throws InterruptedException {
        // The receiver gets match id 70 and the clicked flag, as a tapped notification would
        // carry.
        LigaUltrasApp app = signIn();
        new NotificationReceiver().onReceive(app, new Intent().putExtra("match_id", "70")
                .putExtra(app.getString(R.string.clicked), "yes"));
        // The controller is kept so the teardown and the lifecycle tests can pause, stop, resume
        // or recreate the same screen.
        screen = Robolectric.buildActivity(MatchActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MatchActivity match = screen.get();
        // The screen loads the match twice (create, then resume): both loads and the phase loads they
        // start must land (the second starts none when it comes while the first still picks its phase).
        settle();
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        // Score text, at least one home avatar and an energy count together mark the match and its
        // first phase as shown.
        waitUntil(() -> text(match.getWindow().getDecorView(), R.id.scoreboard_score_text).length() > 0
                && homeAvatars.getChildCount() > 0
                && text(match.getWindow().getDecorView(), R.id.statusbar_energy_has).length() > 0);
        return match;
    }

    /** The next request to the given path (without the query), skipping the others. */
    private RecordedRequest next(String path) throws InterruptedException {
        for (RecordedRequest r = server.takeRequest(); r != null; r = server.takeRequest()) {
            // Compares only the encoded path, so query parameters such as the access token do not
            // affect which request matches.
            if (r.getRequestUrl().encodedPath().equals("/" + path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one that is still showing counts,
        // and null otherwise.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void waitForDialogText(int id, String expected) throws InterruptedException {
        // Re-reads the latest dialog on each poll, so the check follows a dialog that replaced the
        // previous one.
        waitUntil(() -> shown() != null && shown().findViewById(id) != null
                && text(shown().getWindow().getDecorView(), id).equals(expected));
    }

    /** Whether the match screen's panel with this tag covers what lies under it. */
    private static boolean opaque(MatchActivity match, String tag) {
        // Finds the panel's fragment by tag and checks its root background; no background counts
        // as not opaque.
        View panel = match.getSupportFragmentManager().findFragmentByTag(tag).getView();
        return panel.getBackground() != null && panel.getBackground().getOpacity() == PixelFormat.OPAQUE;
    }

    /** The contrast of a text against the first solid colour behind it (1 when none is). */
    private static double contrast(TextView text) {
        // Walks up from the text view itself through its parents until one has a fully opaque
        // ColorDrawable background.
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                // Contrast ratio of relative luminances: (lighter + 0.05) / (darker + 0.05). White
                // on black gives 1.05 / 0.05 = 21, and equal colours give 1.
                double a = Color.luminance(text.getCurrentTextColor()) + 0.05;
                double b = Color.luminance(((ColorDrawable) v.getBackground()).getColor()) + 0.05;
                return Math.max(a, b) / Math.min(a, b);
            }
        }
        return 1;
    }

    private static String bonus(View root, int id) {
        // Each bonus tile holds its own tv_percent, so the text is read inside the tile found by
        // id.
        return text(root.findViewById(id), R.id.tv_percent);
    }

    /**
     * Club answer for id 8, with one lineup player and one squad player, which the other-club
     * screen lists as two rows.
     */
    private static final String RIVAL_CLUB = """
            {"club": {"id": 8, "name": "Rival FC", "logo_url": "", "iso_code": "ro", "is_active": true, "national": 0,
              "invite_only": 0, "active_squad_players": 2},
             "manager": {"has_manager": true, "name": "Ion Rus"},
             "lineup": [{"id": 31, "user_id": 21, "name": "Ion Rus", "avatar_url": "", "total_influence": 700, "level": 9,
               "nationality": "ro", "training_activity": 2, "in_lineup": 1}],
             "squad": [{"id": 32, "user_id": 22, "name": "Eva Stan", "avatar_url": "", "total_influence": 300, "level": 6,
               "nationality": "ro", "training_activity": 0, "in_lineup": 0}], "not_in_squad": []}""";

    /** Opens the match players panel and returns the home side's five rows. */
    private ViewGroup openPlayersPanel(MatchActivity match) throws InterruptedException {
        click(match.findViewById(R.id.btn_match_players));
        // The panel fills in after its request, so the wait checks that the container exists and
        // that it holds five home rows.
        waitUntil(() -> match.findViewById(R.id.matchplayer_container_home) != null
                && ((ViewGroup) match.findViewById(R.id.matchplayer_container_home)).getChildCount() == 5);
        return match.findViewById(R.id.matchplayer_container_home);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void matchShowsScoreboardTimelineAndInfluenceAndTapSelectsPhase() throws Exception {
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        assertEquals("TFC", text(root, R.id.hometeam_name));
        assertEquals("RFC", text(root, R.id.awayteam_name));
        assertEquals("1:0", text(root, R.id.scoreboard_score_text));
        assertEquals("10'", text(root, R.id.tv_scoreboard_match_status));
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        ViewGroup awayAvatars = match.findViewById(R.id.active_players_container_away);
        // Two home avatars and one away avatar, with influences 100 and 200 on the home side.
        assertEquals(2, homeAvatars.getChildCount());
        assertEquals(1, awayAvatars.getChildCount());
        assertEquals("100", text(homeAvatars.getChildAt(0), R.id.player_influence));
        assertEquals("200", text(homeAvatars.getChildAt(1), R.id.player_influence));
        View awayBar = match.findViewById(R.id.away_progress);
        // The away bar must have a width and still end inside its parent.
        assertTrue(awayBar.getWidth() > 0 && awayBar.getRight() <= ((View) awayBar.getParent()).getWidth());

        RecyclerView timeline = match.findViewById(R.id.timeline_recyclerview);
        // One millisecond lets posted timeline updates run before the rows are counted.
        advance(1);
        assertEquals(2, timeline.getChildCount());
        View live = timeline.getChildAt(0).findViewById(R.id.timeline_phase_header_live);
        assertTrue(live.isShown() && live.getWidth() > 0 && live.getHeight() > 0);

        // Tapping the second phase selects it, loads play 2's data with the token, and clears the
        // first phase's home avatars.
        click(timeline.getChildAt(1));
        // Moves the clock 300 ms so delayed work after the tap can run.
        advance(300);
        View second = timeline.getChildAt(1);
        waitUntil(() -> second.findViewById(R.id.timeline_phase_header_selected).getVisibility() == View.VISIBLE);
        assertTrue(next("match/70/play-data/2/involvedInMatch").getPath().contains("access_token=token-1"));
        waitUntil(() -> homeAvatars.getChildCount() == 0);
    }

    @Test
    public void phasesEndWithStoryGoalAndFinalWhistleThatClosesTheScreen() throws Exception {
        MatchActivity match = openMatch();

        // The end-of-phase dialog steps forward every 3 s: push forward, then the missed shot,
        // then the second phase goes live on the timeline.
        advance(1000);
        waitForDialogText(R.id.dialog_endphase_info, "Test FC push forward");
        assertEquals("10'", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_time));
        advance(3000);
        assertEquals("The shot goes wide", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_info));
        advance(3000);
        RecyclerView timeline = match.findViewById(R.id.timeline_recyclerview);
        waitUntil(() -> timeline.getChildAt(1).findViewById(R.id.timeline_phase_header_live).getVisibility() == View.VISIBLE);

        advance(3000);
        // The second phase shows a break at 55', a goal card at 78', a celebration and then the
        // final whistle, each 3 s apart.
        waitForDialogText(R.id.dialog_endphase_info, "Rival FC break away");
        assertEquals("55'", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_time));
        advance(3000);
        assertEquals("78'", text(shown().getWindow().getDecorView(), R.id.minute_goal_tv));
        assertEquals("Ion Rus scores", text(shown().getWindow().getDecorView(), R.id.scorer_name_tv));
        advance(3000);
        assertEquals("Rival FC celebrate", text(shown().getWindow().getDecorView(), R.id.dialog_endphase_info));
        advance(3000);
        // Closing the final whistle finishes the screen; the end-of-play requests for plays 1 and
        // 2 must both have been made.
        click(shown().findViewById(R.id.finalwhistledialog_closebutton));
        assertTrue(match.isFinishing());
        next("match/end-of-play/1");
        next("match/end-of-play/2");
    }

    @Test
    public void unfinishedPlayShowsAttackingClubAndIsAskedAgainTenSecondsLater() throws Exception {
        // Play 1 is answered as unfinished, so the dialog says the club is attacking and a 10 s
        // retry is set.
        answer("GET match/end-of-play/1", "{\"play\": {\"finished\": false}}");
        openMatch();

        advance(1000);
        waitForDialogText(R.id.dialog_endphase_info, "Test FC is attacking...");
        next("match/end-of-play/1");
        // The unfinished answer sets the retry timer; the clock may move only once it has landed.
        waitUntil(() -> TEN_SECOND_TIMERS.get() > 0);
        // Removes this test's answer so the retry gets a different one, in which the play has
        // finished.
        new File(answers.getRoot(), "GET/match/end-of-play/1.json").delete();
        // Exactly ten seconds fire the retry, and its answer replaces the attacking text with the
        // play's outcome.
        advance(10000);
        waitForDialogText(R.id.dialog_endphase_info, "Test FC push forward");
        next("match/end-of-play/1");
    }

    @Test
    public void liveMatchKeepsRefreshingAfterLeavingAndComingBack() throws Exception {
        // The live play lasts ten minutes, so its end does not pause the refresh.
        String live = shipped("GET match/70").replace("\"ends_in\": 1,", "\"ends_in\": 600,");
        answer("GET match/70", live);
        MatchActivity match = openMatch();
        // Leaves the match (e.g. for the shop) and comes back.
        screen.pause().stop();
        screen.start().resume();
        // Lets the loads started by the resume finish before the play-data answer is changed.
        settle();

        answer("GET match/70/play-data/1/involvedInMatch", shipped("GET match/70/play-data/1/involvedInMatch")
                .replace("\"influence\": 200", "\"influence\": 250"));
        // The avatar shows 250 only if the refresh kept running after the pause and stop;
        // otherwise it keeps 200.
        advance(12000);
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        waitUntil(() -> text(homeAvatars.getChildAt(1), R.id.player_influence).equals("250"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void playSendsChosenSprintAndUpdatesInfluenceEnergyAndGold() throws Exception {
        // Raises the level from 4 to 5; at the default level the sprint button opens nothing.
        answer("GET user/account", shipped("GET user/account").replace("\"current\": 4", "\"current\": 5"));
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        click(match.findViewById(R.id.button_sprint));
        // The third sprint option shows +200 on the play button, and the play then sends sprint 3
        // for play 1.
        click(shown().findViewById(R.id.rl_sprint_button3));
        assertEquals("+200", text(root, R.id.text_playbutton));
        assertTrue(root.findViewById(R.id.text_playbutton).isShown() && root.findViewById(R.id.text_playbutton).getWidth() > 0);
        click(match.findViewById(R.id.button_play));

        String body = next("match/add-influence").getBody().readUtf8();
        assertTrue(body, body.contains("\"play_id\":1") && body.contains("\"sprint\":3"));
        ViewGroup homeAvatars = match.findViewById(R.id.active_players_container_home);
        // The play's answer adds a third home avatar and updates gold to 119, energy to 7 and the
        // second avatar's influence to 150.
        waitUntil(() -> homeAvatars.getChildCount() == 3 && text(root, R.id.statusbar_gold_amount).equals("119"));
        assertEquals("7/", text(root, R.id.statusbar_energy_has));
        assertEquals("150", text(homeAvatars.getChildAt(1), R.id.player_influence));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void belowLevelTwoThePlayButtonShowsItsLockAndTheLevelToReach() throws Exception {
        // Level 1 shows the lock with the level to reach, 2, and hides the play button's text.
        answer("GET user/account", shipped("GET user/account").replace("\"current\": 4", "\"current\": 1"));
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        waitUntil(() -> root.findViewById(R.id.lock_iv).isShown());
        assertTrue(root.findViewById(R.id.lock_iv).getWidth() > 0);
        assertEquals("2", text(root, R.id.statusbar_level));
        assertTrue(root.findViewById(R.id.statusbar_level).isShown());
        assertTrue(!root.findViewById(R.id.text_playbutton).isShown());
    }

    @Test
    public void belowLevelFiveNoSprintOptionsAndPlayErrorsOpenEnergyDialogShopWarningOrToast() throws Exception {
        MatchActivity match = openMatch();
        View play = match.findViewById(R.id.button_play);
        click(match.findViewById(R.id.button_sprint));
        // At the default level the sprint tap opens no dialog.
        assertNull(shown());

        // Each failure type leads somewhere else: no-energy opens EnergyDialog, no-gold and
        // no-cash confirm dialogs open the matching shop tab, and play-finished only shows the
        // error toast.
        answer("POST match/add-influence", "{\"success\": false, \"error\": \"No energy\", \"type\": \"no-energy\", \"next_energy_in_error\": 120}");
        click(play);
        waitUntil(() -> shown() instanceof EnergyDialog);
        for (String type : new String[] {"no-gold", "no-cash"}) {
            answer("POST match/add-influence", "{\"success\": false, \"error\": \"Short\", \"type\": \"" + type + "\"}");
            click(play);
            waitUntil(() -> shown() != null && shown().findViewById(R.id.dialog_confirm_button) != null);
            click(shown().findViewById(R.id.dialog_confirm_button));
            // The confirm button's shop intent carries the tab to open: GOLD for no-gold and CASH
            // for no-cash.
            Intent shop = shadowOf(match).getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
            assertEquals(type.equals("no-gold") ? ShopTabsView.Section.GOLD : ShopTabsView.Section.CASH,
                    shop.getSerializableExtra("initialize_tab_key"));
        }
        answer("POST match/add-influence", "{\"success\": false, \"error\": \"Play is over\", \"type\": \"play-finished\"}");
        click(play);
        waitUntil(() -> "Play is over".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void influenceBonusShowsTilesAndManagerGivesSpeechPoints() throws Exception {
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        click(match.findViewById(R.id.btn_influence_bonus));
        // The total of +30% is the sum of the five tiles: 10 + 5 + 10 + 5 + 0.
        waitUntil(() -> root.findViewById(R.id.tv_total_bonus) != null && text(root, R.id.tv_total_bonus).equals("+30%"));
        assertEquals("+10%", bonus(root, R.id.influence_home_bonus));
        assertEquals("+5%", bonus(root, R.id.influence_lineup_bonus));
        assertEquals("+10%", bonus(root, R.id.influence_form_bonus));
        assertEquals("+5%", bonus(root, R.id.influence_boot_bonus));
        assertEquals("+0%", bonus(root, R.id.influence_double_bonus));
        assertTrue(opaque(match, "InfluenceBonusFragment"));
        TextView homeTitle = root.findViewById(R.id.influence_home_bonus).findViewById(R.id.tv_influence_type);
        // The home tile's title must reach a ratio of at least 4.5 against the first solid
        // background behind it.
        assertTrue(contrast(homeTitle) >= 4.5);

        // The lightning bar opens speech options with 3 points; the second option sends 2 points
        // for match 70, not national, the match reloads and the bonus panel closes.
        click(root.findViewById(R.id.speechbonus_lightningbar));
        assertEquals("3", text(shown().getWindow().getDecorView(), R.id.tv_speech_point_value));
        TextView option = shown().findViewById(R.id.speech2_text);
        assertTrue(option.length() > 0 && option.getWidth() > 0);
        click(shown().findViewById(R.id.rl_speech_button2));
        String body = next("match/give-speech-points").getBody().readUtf8();
        assertTrue(body, body.contains("\"matchID\":70") && body.contains("\"points\":2") && body.contains("\"national\":false"));
        next("match/70");
        waitUntil(() -> match.getSupportFragmentManager().findFragmentByTag("InfluenceBonusFragment") == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void matchPlayersAndSalaryPanels() throws Exception {
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        ViewGroup homeRows = openPlayersPanel(match);
        assertEquals("Ana Pop", text(homeRows.getChildAt(0), R.id.tv_name_player));
        assertEquals("Ion Rus", text(match.findViewById(R.id.matchplayer_container_away), R.id.tv_name_player));
        // +7 counts the home players beyond the rows shown; the away side has none more, so its
        // layout is GONE.
        assertEquals("+7", text(root, R.id.tv_home_players_more));
        assertEquals(View.GONE, root.findViewById(R.id.layout_more_away_players).getVisibility());
        // The user's own row is shown apart from the two teams' rows.
        assertEquals("Tester", text(root.findViewById(R.id.my_matchplayer_view), R.id.tv_name_player));
        assertTrue(homeRows.getChildAt(0).findViewById(R.id.tv_name_player).getWidth() > 0);
        assertTrue(opaque(match, "MatchPlayersFragment"));

        click(match.findViewById(R.id.btn_match_salary));
        waitUntil(() -> root.findViewById(R.id.tv_total_salary) != null && text(root, R.id.tv_total_salary).equals("300"));
        assertEquals("+120", text(root.findViewById(R.id.match_division_salary), R.id.tv_salary));
        assertEquals("+50", text(root.findViewById(R.id.match_bonus_lineup), R.id.tv_salary));
        assertTrue(opaque(match, "MatchSalaryFragment"));
        // Each panel made its own request, in the order it was opened.
        next("match/70/match-players");
        next("match/70/match-salary");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void playersPanelOpensAfterTheScreenIsRecreated() throws Exception {
        openMatch();
        // As on rotation: the screen is made anew from its saved state.
        screen.recreate();
        settle();
        MatchActivity match = screen.get();

        openPlayersPanel(match);
        assertNotNull(match.getSupportFragmentManager().findFragmentByTag("MatchPlayersFragment"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void influenceBonusWithoutPlayerStatusShowsItsTotal() throws Exception {
        // Sets player to null: (?s) lets .*? cross lines, and the lazy match stops at the first
        // closing brace and comma that is followed by "match", which is kept through $1.
        answer("GET match/70", shipped("GET match/70").replaceFirst("(?s)\"player\": \\{.*?\\},(\\s*\"match\")", "\"player\": null,$1"));
        // The player's form comes from the training screen, seen before the match notification is tapped.
        HomeActivity home = openHome().get();
        home.findViewById(R.id.home_fragment_container).findViewById(R.id.menu_training_but).performClick();
        waitUntil(() -> home.findViewById(R.id.training_trainer_listview) != null);
        settle();
        MatchActivity match = openMatch();
        View root = match.getWindow().getDecorView();

        click(match.findViewById(R.id.btn_influence_bonus));
        // With no player status in the match answer, the total is +0%.
        waitUntil(() -> root.findViewById(R.id.tv_total_bonus) != null && text(root, R.id.tv_total_bonus).equals("+0%"));
    }

    @Test
    public void scoreboardOpensOtherClubWithHeaderAndPlayersAndJoinsIt() throws Exception {
        MatchActivity match = openMatch();
        // Answered only after the match is open, so the club tap gets the rival club.
        answer("GET club", RIVAL_CLUB);

        click(match.findViewById(R.id.title_and_flag_away_rl));
        // Uses waitRunning because the other-club screen starts only after app time passes.
        waitRunning(() -> shadowOf(match).peekNextStartedActivity() != null);
        // Two club requests follow the tap, and the second one carries id=8.
        next("club");
        assertTrue(next("club").getPath().endsWith("id=8"));
        Intent intent = shadowOf(match).getNextStartedActivity();
        assertEquals(OtherClubActivity.class.getName(), intent.getComponent().getClassName());
        Activity club = Robolectric.buildActivity(OtherClubActivity.class, intent).setup().get();
        View root = club.getWindow().getDecorView();
        ListView players = club.findViewById(R.id.otherclub_listview);
        // The lineup and squad entries make two rows, the lineup player first.
        waitUntil(() -> players.getCount() == 2);
        assertEquals("Rival FC", text(root, R.id.otherclub_name));
        assertEquals("Ion Rus", text(root, R.id.otherclub_manager_name));
        assertEquals("2", text(root, R.id.otherclub_people_qty));
        assertEquals("Ion Rus", text(players.getAdapter().getView(0, null, players), R.id.player_name));

        View join = club.findViewById(R.id.otherclub_join_button);
        // Join appears once the club has loaded; confirming it sends choose-club with club 8.
        waitUntil(() -> join.getVisibility() == View.VISIBLE);
        click(join);
        click(shown().findViewById(R.id.changeclubdialog_confirm_button));
        String body = next("choose-club").getBody().readUtf8();
        assertTrue(body, body.contains("\"club\":8"));
    }

    @Test
    public void otherClubShowsTheManagerAfterAClubWithout() throws Exception {
        LigaUltrasApp app = signIn();
        // The first club has no manager and the second has one, so the second screen must not keep
        // the first one's missing manager.
        answer("GET club", "{\"club\": {\"id\": 4, \"name\": \"Rivals\", \"logo_url\": \"\", \"is_active\": true}, \"manager\": {\"has_manager\": false}}");
        ActivityController<OtherClubActivity> first = Robolectric.buildActivity(OtherClubActivity.class,
                new Intent(app, OtherClubActivity.class).putExtra(OtherClubActivity.CLUB_ID_KEY, "4")).setup();
        waitUntil(() -> text(first.get().getWindow().getDecorView(), R.id.otherclub_name).equals("Rivals"));
        // The first screen is destroyed completely before the second is built.
        first.pause().stop().destroy();

        answer("GET club", RIVAL_CLUB);
        Activity club = Robolectric.buildActivity(OtherClubActivity.class,
                new Intent(app, OtherClubActivity.class).putExtra(OtherClubActivity.CLUB_ID_KEY, "8")).setup().get();
        TextView manager = club.findViewById(R.id.otherclub_manager_name);
        waitUntil(() -> manager.getText().toString().equals("Ion Rus"));
        assertEquals(View.VISIBLE, manager.getVisibility());
    }

    @Test
    public void clubDeepLinkJoinsTheClub() throws Exception {
        answer("GET club", "{\"club\": {\"id\": 3, \"name\": \"Test FC\", \"is_active\": true}, \"manager\": {\"has_manager\": false}}");
        LigaUltrasApp app = signIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.example/club/8"))).setup().get();
        // Blocks up to 5 s for the first club update, so Home has handled the link before the club
        // answer is changed.
        app.getClubDataModel().getClubUpdate().first().toBlocking().toFuture().get(5, TimeUnit.SECONDS);
        answer("GET club", RIVAL_CLUB);

        Intent intent = shadowOf(home).getNextStartedActivity();
        // The club id passed on is the link's last path segment, 8.
        assertEquals("8", intent.getStringExtra(OtherClubActivity.CLUB_ID_KEY));
        Activity club = Robolectric.buildActivity(OtherClubActivity.class, intent).setup().get();
        View join = club.findViewById(R.id.otherclub_join_button);
        waitUntil(() -> join.getVisibility() == View.VISIBLE);
        // A first join whose answer cannot be read takes the progress away, and the next join is answered.
        answer("POST choose-club", "not json");
        click(join);
        click(shown().findViewById(R.id.changeclubdialog_confirm_button));
        next("choose-club");
        // The progress bar hides again after the unreadable answer, and a second join is possible.
        waitUntil(() -> club.findViewById(R.id.otherclub_progressbar).getVisibility() == View.GONE);
        answer("POST choose-club", shipped("POST choose-club"));
        click(join);
        click(shown().findViewById(R.id.changeclubdialog_confirm_button));
        String body = next("choose-club").getBody().readUtf8();
        assertTrue(body, body.contains("\"club\":8"));
        waitUntil(() -> club.getString(R.string.change_club_successful).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void matchPlayerRowOpensPlayerProfileAndChat() throws Exception {
        MatchActivity match = openMatch();
        ViewGroup homeRows = openPlayersPanel(match);

        // Tapping the first home row loads user 11 and opens that player's profile.
        click(homeRows.getChildAt(0).findViewById(R.id.layout_player));
        waitRunning(() -> shadowOf(match).peekNextStartedActivity() != null);
        next("user/11");
        Intent intent = shadowOf(match).getNextStartedActivity();
        assertEquals(OtherPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(OtherPlayerActivity.class, intent).setup().get();
        View root = player.getWindow().getDecorView();
        RecyclerView career = player.findViewById(R.id.otherplayer_recyclerview);
        // The name and the two career entries arrive separately, so both are awaited.
        waitUntil(() -> text(root, R.id.otherplayer_name).equals("Ana Pop") && career.getAdapter().getItemCount() == 2);
        assertEquals("12", text(root, R.id.otherplayer_level_text));
        assertEquals("Test FC", text(root, R.id.otherplayer_club_text));
        ImageButton message = player.findViewById(R.id.otherplayer_send_message);
        assertTrue(message.getDrawable() != null && message.isShown() && message.getWidth() > 0);

        // The message button opens chat with the player's name and user id 11 as extras.
        click(player.findViewById(R.id.otherplayer_send_message));
        Intent chat = shadowOf(player).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Ana Pop", chat.getStringExtra("UsernameTag"));
        assertEquals(11, chat.getIntExtra("UserIdTag", 0));
    }
}
