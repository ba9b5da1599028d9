/*
 * Tests the home screen's matches section under Robolectric against the test server. Each test
 * first sets any server answers it needs, then opens the section through openMatches. It then
 * finds rows by their exact shown text and a view id, taps them, and checks what the app sent, the
 * dialog or activity it opened, its toast and the gold amount. Request helpers skip requests that
 * do not match, so the app's other calls don't break the checks.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.popups.ChangeClubDialog;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A very tall screen lets the list lay out every row at once, so text() finds them without
 * scrolling. Tests set to phone size must first scroll with setSelection.
 */
@Config(qualifiers = "h3000dp")
public class MatchesTest extends SectionTestBase {

    /**
     * Taps the activity's own matches button. It waits for "Far FC" because that name comes from
     * the loaded data, so once it shows, the list is filled.
     */
    private HomeActivity openMatches() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.menu_matches_but).performClick();
        waitUntil(() -> text(screen(home), "Far FC") != null);
        // The section loads the news again: its answer must land before a collect changes them.
        settle();
        return home;
    }

    @Test
    public void listShowsEachSectionAndAScoreOpensTheMatch() throws Exception {
        // Set before opening, because the scoreboard tap asks for this match. The plays list is
        // empty and the status is "after".
        answer("GET match/11", "{\"match_status\": \"after\", \"plays\": [],"
                + " \"match\": {\"id\": 11, \"home_club\": {\"id\": 3, \"logo_url\": \"\"}}}");
        HomeActivity home = openMatches();
        View root = screen(home);

        // Passing the expected text as the assertion message names whichever one is missing.
        for (String shown : new String[] {"Match results", "+10", "vs Rivals", "+5", "TRANSFER OFFERS", "Other FC",
                "Friendly matches", "Far FC", "Club matches", "Rivals"}) {
            assertNotNull(shown, text(root, shown));
        }
        // text() matches whole texts only, so "vs Rivals" is not taken for "Rivals". near() climbs
        // from that label to the nearest ancestor that shows a scoreboard.
        near(root, "Rivals", R.id.fixtureitem_scoreboard).performClick();
        // Skips earlier requests until GET /match/11, then waits for the MatchActivity intent.
        request("GET", "match/11");
        started(home, MatchActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void playedRowShowsBothTeamNamesBesideTheScore() throws Exception {
        HomeActivity home = openMatches();
        StickyListHeadersListView list = home.findViewById(R.id.home_stickylist);

        // At 640dp high the last row is off screen until the list is scrolled to it.
        list.setSelection(list.getCount() - 1);
        waitUntil(() -> text(screen(home), "Rivals") != null);

        assertTrue(near(screen(home), "Rivals", R.id.hometeam_name).getWidth() > 0);
        assertTrue(text(screen(home), "Rivals").getWidth() > 0);
        // Keeping the scoreboard under half the list's width leaves room for both team names,
        // which the two width checks above confirm are laid out.
        assertTrue(near(screen(home), "Rivals", R.id.fixtureitem_scoreboard).getWidth() < list.getWidth() / 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void nationalHeaderFlagKeepsItsMatchesInView() throws Exception {
        // Swaps the empty national list in the shipped news for one finished match, so a flagged
        // national header appears.
        answer("GET news", shipped("GET/news").replace("\"previous_national_matches\": []",
                "\"previous_national_matches\": [{\"id\": 61, \"home_score\": 3, \"away_score\": 0,"
                        + " \"starts_at\": \"2020-01-02 12:00:00\", \"ends_at\": \"2020-01-02 14:00:00\", \"until_starts\": -1000, \"finished\": 1,"
                        + " \"home_club\": {\"id\": 100, \"name\": \"Romania\", \"logo_url\": \"\", \"iso_code\": \"ro\"},"
                        + " \"away_club\": {\"id\": 101, \"name\": \"Hungary\", \"logo_url\": \"\", \"iso_code\": \"hu\"},"
                        + " \"tournament\": {\"tournament_type\": \"world-cup\", \"level\": 1}}]"));
        HomeActivity home = openMatches();
        StickyListHeadersListView list = home.findViewById(R.id.home_stickylist);

        list.setSelection(list.getCount() - 2);
        waitUntil(() -> text(screen(home), "National matches") != null && text(screen(home), "Romania") != null);
        ImageView flag = (ImageView) near(screen(home), "National matches", R.id.homeheaderitem_image);
        waitUntil(() -> flag.getDrawable() != null);

        // The flag must fit in 48dp. In pixels that is 48 times the density, e.g. 96 px at density
        // 2.
        assertTrue(flag.getHeight() <= 48 * home.getResources().getDisplayMetrics().density);
        int[] where = new int[2];
        text(screen(home), "Romania").getLocationOnScreen(where);
        // The header must not push the match row below the bottom of the screen.
        assertTrue(where[1] < screen(home).getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anniversaryPlayButtonShowsOnlyWithAnAnniversaryMatchAndOpensIt() throws Exception {
        HomeActivity home = openMatches();
        // The shipped news has anniversaryMatchID 0, so no play button is expected.
        assertTrue(shown(screen(home), R.id.play_button_rl).isEmpty());

        answer("GET news", shipped("GET/news").replace("\"anniversaryMatchID\": 0", "\"anniversaryMatchID\": 77"));
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh, so the
        // reload runs without a swipe gesture. This depends on the library's field name.
        java.lang.reflect.Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(home.findViewById(R.id.home_swiperefreshlayout))).onRefresh();
        waitUntil(() -> !shown(screen(home), R.id.play_button_rl).isEmpty());

        shown(screen(home), R.id.play_button_rl).get(0).performClick();
        // The match id travels as a string extra.
        assertEquals("77", started(home, MatchActivity.class).getStringExtra("match_id"));
    }

    @Test
    public void teamLogoOpensThatClubWhichCanBeJoined() throws Exception {
        HomeActivity home = openMatches();
        // Set after opening but before the tap, so only the logo's club request gets this answer.
        answer("GET club", "{\"club\": {\"id\": 4, \"name\": \"Rivals\", \"logo_url\": \"\", \"is_active\": true},"
                + " \"lineup\": [], \"squad\": [], \"not_in_squad\": []}");

        near(screen(home), "Rivals", R.id.awayteam_logo).performClick();

        // GET /club matches whatever the query is. Requests with no id query are skipped until the
        // one for the tapped club arrives.
        RecordedRequest club;
        do {
            club = request("GET", "club");
        } while (club.getRequestUrl().queryParameter("id") == null);
        assertEquals("4", club.getRequestUrl().queryParameter("id"));
        // Builds the club screen from the intent the logo started. setup() runs it through to
        // resumed, so it loads the club.
        Activity rivals = Robolectric.buildActivity(OtherClubActivity.class, started(home, OtherClubActivity.class)).setup().get();

        View join = rivals.findViewById(R.id.otherclub_join_button);
        // The join button only shows once the club has loaded.
        waitUntil(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChangeClubDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.changeclubdialog_confirm_button).performClick();
        // The chosen club and the signed-in token must be the whole body.
        assertEquals("{\"club\":4,\"access_token\":\"token-1\"}", request("POST /choose-club").getBody().readUtf8());
    }

    @Test
    public void skillBonusShowsTheMatchReportAndCollects() throws Exception {
        HomeActivity home = openMatches();

        // This is the skill bonus button in the "vs Rivals" result row. It asks for the match
        // report of bonus 21 before anything is collected.
        near(screen(home), "vs Rivals", R.id.matchresultitem_result_button).performClick();

        assertEquals("21", request("GET", "news/match-report").getRequestUrl().queryParameter("bonus_id"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View report = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The trailing space is part of the expected text.
        assertNotNull(text(report, "Tester 23' "));
        assertNotNull(text(report, "100(+5)"));
        report.findViewById(R.id.endofmatch_collect_button).performClick();
        assertEquals("{\"access_token\":\"token-1\",\"bonus_id\":21}",
                request("POST", "news/match-bonus").getBody().readUtf8());
        // After collecting, the row's skill part must be hidden.
        waitUntil(() -> shown(screen(home), R.id.matchresultitem_skillcontainer).isEmpty());
        assertEquals("Bonus is collected", ShadowToast.getTextOfLatestToast());
        assertEquals("125", ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString());
    }

    @Test
    public void sponsorBonusAndCompetitionRewardAreCollectedDirectly() throws Exception {
        HomeActivity home = openMatches();

        // The "+5" row collects its sponsor bonus straight away, with no report dialog in between.
        near(screen(home), "+5", R.id.matchresultitem_bonus_button).performClick();
        assertEquals("{\"access_token\":\"token-1\",\"bonus_id\":22}",
                request("POST", "news/match-bonus").getBody().readUtf8());
        waitUntil(() -> shown(screen(home), R.id.matchresultitem_sponsorcontainer).isEmpty());
        assertEquals("Bonus is collected", ShadowToast.getTextOfLatestToast());
        near(screen(home), "+10", R.id.competitionrewarditem_bonus_button).performClick();
        assertEquals("{\"access_token\":\"token-1\",\"id\":31}",
                request("POST", "news/collect-competition-reward").getBody().readUtf8());

        // Both rewards must be gone before the last toast and the gold are checked.
        waitUntil(() -> text(screen(home), "+10") == null
                && shown(screen(home), R.id.matchresultitem_sponsorcontainer).isEmpty());
        assertEquals("Competition reward is collected", ShadowToast.getTextOfLatestToast());
        assertEquals("130", ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void transferOfferIsAcceptedOrDeclined() throws Exception {
        HomeActivity home = openMatches();
        View accept = near(screen(home), "Other FC", R.id.accept_transfer_button);
        View decline = near(screen(home), "Other FC", R.id.reject_transfer_button);
        // Each button's label is its first child.
        assertEquals("Accept", ((TextView) ((ViewGroup) accept).getChildAt(0)).getText().toString());
        assertEquals("Decline", ((TextView) ((ViewGroup) decline).getChildAt(0)).getText().toString());
        int[] at = new int[2];
        decline.getLocationOnScreen(at);
        // Both buttons must have width and end within the 360dp screen.
        assertTrue(decline.getWidth() > 0 && at[0] + decline.getWidth() <= screen(home).getWidth());
        accept.getLocationOnScreen(at);
        assertTrue(accept.getWidth() > 0 && at[0] + accept.getWidth() <= screen(home).getWidth());

        // Looked up again rather than reusing the view found above.
        near(screen(home), "Other FC", R.id.accept_transfer_button).performClick();
        assertEquals("{\"club\":8,\"access_token\":\"token-1\"}",
                request("POST", "choose-club").getBody().readUtf8());
        waitUntil(() -> home.getString(R.string.transfer_offer_is_accepted).equals(ShadowToast.getTextOfLatestToast()));
        // Accepting reloads the home screen's data: its news must land before the decline.
        settle();

        // Found again after the reload, since the rows were redrawn.
        near(screen(home), "Other FC", R.id.reject_transfer_button).performClick();
        // The decline body uses the key club_id, while choose-club uses club.
        assertEquals("{\"club_id\":8,\"access_token\":\"token-1\"}",
                request("POST", "news/club-transfer-decline").getBody().readUtf8());
        // Once declined, the offer's row is removed.
        waitUntil(() -> text(screen(home), "Other FC") == null);
        assertEquals("Transfer offer is rejected", ShadowToast.getTextOfLatestToast());
    }
}
