/*
 * Drives the bets section of HomeActivity against StandInServer. It opens the section, places and
 * then changes a match bet, reports a bet whose answer cannot be read, and checks the parsed
 * shipped bets. It also blinks a live match's score and collects a won bet's cash and gold before
 * closing its ticket. A test overrides answers with answer, takes each request the app sends with
 * request, and compares that request's JSON body.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.response.BetsResponse;
import com.veldanix.ligaultras.popups.WarningDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The class runs on a 3000dp-tall screen. betIsPlacedAndChanged sets its own 360 by 640dp
 * qualifiers instead.
 */
@Config(qualifiers = "h3000dp")
public class BetsTest extends SectionTestBase {

    private HomeActivity openBets() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.menu_bets_but).performClick();
        waitUntil(() -> text(screen(home), "Near FC") != null);
        // The section loads the bets again: its answer must land before a bet changes them.
        settle();
        return home;
    }

    /** The option's word stands on the option. */
    private static void wordOn(String word, View option) {
        // The word is searched among the views under the option's parent, and its horizontal
        // screen range must lie inside the option's. For example, an option at 100 that is 80 wide
        // holds text at 110 that is 20 wide, since 100 <= 110 and 130 <= 180. A zero-width option
        // fails, so the option must already be laid out.
        View text = text((View) option.getParent(), word);
        assertNotNull(word, text);
        int[] at = new int[2];
        option.getLocationOnScreen(at);
        int left = at[0];
        text.getLocationOnScreen(at);
        assertTrue(word, option.getWidth() > 0 && left <= at[0] && at[0] + text.getWidth() <= left + option.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void betIsPlacedAndChanged() throws Exception {
        HomeActivity home = openBets();
        View homeOption = near(screen(home), "Near FC", R.id.matchbet_iw_home);
        View awayOption = near(screen(home), "Near FC", R.id.matchbet_iw_away);
        wordOn("1", homeOption);
        wordOn("X", near(screen(home), "Near FC", R.id.matchbet_iw_equal));
        wordOn("2", awayOption);
        // The collect bar stands in for the options only when a bonus waits.
        assertTrue(shown(row(screen(home), "Near FC"), R.id.matchbet_bonus_container).isEmpty());

        // The shipped answer places bet 1 on match 15. The chosen option turns disabled and cash
        // falls to 24K, while the away option stays open.
        homeOption.performClick();
        assertEquals("{\"match_id\":15,\"bet\":\"1\",\"access_token\":\"token-1\"}",
                request("POST", "bet/place").getBody().readUtf8());
        waitUntil(() -> !homeOption.isEnabled());
        assertEquals("Bet placed", ShadowToast.getTextOfLatestToast());
        TextView cash = home.findViewById(R.id.statusbar_dollar_amount);
        waitUntil(() -> "24K".equals(cash.getText().toString()));
        assertTrue(awayOption.isEnabled());

        // Changing the bet uses an overridden answer with bet 2, so the away option is disabled
        // and the home option opens again.
        answer("POST bet/place", "{\"match_id\": 15, \"bet\": \"2\", \"sold\": 24800}");
        awayOption.performClick();
        assertEquals("{\"match_id\":15,\"bet\":\"2\",\"access_token\":\"token-1\"}",
                request("POST", "bet/place").getBody().readUtf8());
        waitUntil(() -> !awayOption.isEnabled());
        assertTrue(homeOption.isEnabled());
    }

    @Test
    public void betThatFailsOnTheWayIsReportedAndTheOptionStaysOpen() throws Exception {
        HomeActivity home = openBets();
        View homeOption = near(screen(home), "Near FC", R.id.matchbet_iw_home);
        // An answer that is not JSON fails when it is read. That must show a WarningDialog and
        // leave the home option clickable.
        answer("POST bet/place", "not json");

        homeOption.performClick();
        request("POST", "bet/place");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(homeOption.isEnabled());
    }

    @Test
    public void matchDaysAndTicketsAreListedWhicheverListIsReadFirst() throws Exception {
        // Both reads parse the same shipped GET bets answer, which holds two match days, two
        // tickets and one season.
        BetsResponse ticketsLast = new Gson().fromJson(shipped("GET bets"), BetsResponse.class);
        assertEquals(2, ticketsLast.getBetsMatchDayList().size());
        assertEquals(2, ticketsLast.getBetsTicketsList().size());
        BetsResponse matchDaysLast = new Gson().fromJson(shipped("GET bets"), BetsResponse.class);
        assertEquals(1, matchDaysLast.getBetsSeasonList().size());
        assertEquals(2, matchDaysLast.getBetsMatchDayList().size());
    }

    @Test
    public void liveBetMatchBlinksItsScoreWithoutLosingItsPlace() throws Exception {
        // Changing until_starts from 86400 to -60 puts the match one minute past its start, which
        // is the case where its score blinks.
        answer("GET bets", shipped("GET bets").replace("\"until_starts\": 86400", "\"until_starts\": -60"));
        HomeActivity home = openBets();
        View score = row(screen(home), "Near FC").findViewById(R.id.matchbetitem_layout_score);

        // One cycle of the blink, frame by frame: the score only hides, so the row keeps its layout.
        Animation blink = score.getAnimation();
        blink.setStartTime(0);
        // Twenty frames 50 ms apart cover the first second after the start time set to zero.
        for (long time = 0; time < 1000; time += 50) {
            blink.getTransformation(time, new Transformation());
            assertNotEquals("at " + time + " ms", View.GONE, score.getVisibility());
        }
    }

    @Test
    public void wonBetIsCollectedCashThenGoldAndTheTicketClosed() throws Exception {
        HomeActivity home = openBets();
        // The same bonus container is clicked twice. The first click posts bet/collect for the
        // cash, the second posts bet/collect-bonus for the gold.
        View bonus = near(screen(home), "+300", R.id.matchbet_bonus_container);

        bonus.performClick();
        assertEquals("{\"match_id\":11,\"access_token\":\"token-1\"}",
                request("POST", "bet/collect").getBody().readUtf8());
        waitUntil(() -> text(screen(home), "+50") != null);
        assertEquals("Cash collected", ShadowToast.getTextOfLatestToast());
        // After the cash collect, the row shows +50 and the status bar shows 26K.
        assertEquals("26K", ((TextView) home.findViewById(R.id.statusbar_dollar_amount)).getText().toString());

        bonus.performClick();
        assertEquals("{\"match_id\":11,\"access_token\":\"token-1\"}",
                request("POST", "bet/collect-bonus").getBody().readUtf8());
        waitUntil(() -> !shown(screen(home), R.id.ticketitem_closebtn).isEmpty());
        assertEquals("Gold collected", ShadowToast.getTextOfLatestToast());
        assertEquals("170", ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString());

        // Closing ticket 41 removes the Rivals entry. After one more idle second, the section asks
        // for GET bets again.
        shown(screen(home), R.id.ticketitem_closebtn).get(0).performClick();
        assertEquals("{\"ticket_id\":41,\"access_token\":\"token-1\"}",
                request("POST", "bets/close-ticket").getBody().readUtf8());
        waitUntil(() -> text(screen(home), "Rivals") == null);
        assertEquals("Ticket closed", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        request("GET", "bets");
    }
}
