/*
 * Robolectric tests for the competitions section. They cover the league table's columns, the page
 * bullets, the pager's pages, switching to the cup or the world cup in the spinner, and rows that
 * open club, match and player screens. Each test opens the section from the home menu and waits
 * for a known text before it reads views. The tall h3000dp qualifier lets lists lay out more rows
 * at once; tests that need a phone width replace it with w360dp-h640dp. Setup switches Robolectric
 * to real spinner selection and answers GET club with the player's own club, and teardown clears
 * that switch again.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;
import com.veldanix.ligaultras.utils.CustomSpinner;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h3000dp")
public class CompetitionsTest extends SectionTestBase {
    /**
     * System property that Robolectric reads to decide how spinner selection is reported.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    @Before
    public void ownClub() throws Exception {
        // A spinner reports a selection once, on layout, as on a device (not also at setSelection):
        // a second request's late answer would reset the pages.
        System.setProperty(REAL_SPINNER, "true");
        // The own club is id 3, "Test FC"; its empty lineup and squad keep the answer small, and
        // the tests look for "Test FC" rows in the tables.
        answer("GET club", "{\"club\": {\"id\": 3, \"name\": \"Test FC\", \"logo_url\": \"\"},"
                + " \"lineup\": [], \"squad\": [], \"not_in_squad\": []}");
    }

    @After
    public void defaultSpinner() {
        // Cleared after each test so other test classes get Robolectric's default spinner
        // behaviour.
        System.clearProperty(REAL_SPINNER);
    }

    private HomeActivity openCompetitions() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.menu_competitions_but).performClick();
        // "Rivals" appears once the first page's table has loaded.
        waitUntil(() -> text(screen(home), "Rivals") != null);
        return home;
    }

    private void page(HomeActivity home, int page, String shown) throws Exception {
        ((ViewPager) home.findViewById(R.id.competitions_viewpager)).setCurrentItem(page, false);
        waitUntil(() -> text(screen(home), shown) != null);
    }

    /** The played, goal-difference and points figures of the club's row each stand under their header. */
    private static void figuresUnderTheirHeaders(View root, String club) {
        // The three column ids line up index by index with the header words below.
        int[] columns = {R.id.championshipitem_matchesplayed, R.id.championshipitem_gd, R.id.championshipitem_points};
        String[] headers = {"P", "GD", "Pts"};
        for (int i = 0; i < headers.length; i++) {
            View header = text(root, headers[i]);
            assertNotNull(headers[i], header);
            View figure = near(root, club, columns[i]);
            int[] at = new int[2];
            figure.getLocationOnScreen(at);
            // The horizontal middle of the figure: a figure at x 100 that is 40 wide gives 120,
            // which passes under a header spanning 110 to 140.
            int middle = at[0] + figure.getWidth() / 2;
            header.getLocationOnScreen(at);
            // The width check stops a collapsed figure from passing with its middle at its left
            // edge.
            assertTrue(headers[i], figure.getWidth() > 0 && at[0] <= middle && middle <= at[0] + header.getWidth());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void leagueStandingsShowAndAClubRowOpensThatClub() throws Exception {
        HomeActivity home = openCompetitions();

        // The table for league 71 must have been requested.
        request("GET", "league/71");
        figuresUnderTheirHeaders(screen(home), "Rivals");
        // One bullet per page, the first one marked.
        View bullets = home.findViewById(R.id.slider_bullets_view);
        // Four pages, four bullets; each one must be shown with a width.
        int[] ids = {R.id.competition_slider_bullet_1, R.id.competition_slider_bullet_2, R.id.competition_slider_bullet_3, R.id.competition_slider_bullet_4};
        for (int id : ids) {
            assertTrue(bullets.findViewById(id).isShown() && bullets.findViewById(id).getWidth() > 0);
        }
        assertTrue(bullets.findViewById(ids[0]).isSelected());
        // Points are read from the own club's row.
        assertEquals("6", ((TextView) near(screen(home), "Test FC", R.id.championshipitem_points)).getText().toString());
        assertEquals("Rankings", ((TextView) home.findViewById(R.id.competition_header_title)).getText().toString());

        row(screen(home), "Rivals").performClick();
        RecordedRequest club;
        // GET club is also requested without an id for the own club, so requests are skipped until
        // one carries an id; for Rivals that id must be 4.
        do {
            club = request("GET", "club");
        } while (club.getRequestUrl().queryParameter("id") == null);
        assertEquals("4", club.getRequestUrl().queryParameter("id"));
        started(home, OtherClubActivity.class);
    }

    @Test
    public void leagueMatchesAndTopPlayersOpenTheirScreens() throws Exception {
        answer("GET match/16", "{\"match_status\": \"before\", \"plays\": [],"
                + " \"match\": {\"id\": 16, \"home_club\": {\"id\": 6, \"logo_url\": \"\"}}}");
        answer("GET user/9", "{\"success\": true}");
        HomeActivity home = openCompetitions();

        // Page 1 holds the fixtures; the scoreboard of the "Near FC" row opens match 16, answered
        // above.
        page(home, 1, "Near FC");
        near(screen(home), "Near FC", R.id.fixtureitem_scoreboard).performClick();
        request("GET", "match/16");
        started(home, MatchActivity.class);

        // Page 2 lists top players; "Tester" must appear there, and the "Leader" row opens user 9.
        page(home, 2, "Leader");
        assertNotNull(text(screen(home), "Tester"));
        row(screen(home), "Leader").performClick();
        request("GET", "user/9");
        started(home, OtherPlayerActivity.class);

        page(home, 3, "Captain");
        // The header title follows the page: page 0 reads "Rankings" and page 3 reads "Top club".
        assertEquals("Top club", ((TextView) home.findViewById(R.id.competition_header_title)).getText().toString());
    }

    @Test
    public void cupShowsOnePagePerFrame() throws Exception {
        HomeActivity home = openCompetitions();

        ((CustomSpinner) home.findViewById(R.id.competition_spinner)).setSelection(1);
        // Spinner index 1 switches to the cup; "Far FC" shows once its pages have loaded.
        waitUntil(() -> text(screen(home), "Far FC") != null);
        assertEquals("Final", ((TextView) home.findViewById(R.id.competition_header_title)).getText().toString());
        // The cup has two pages and opens on the one headed "Final"; page 0 is headed
        // "Semi-finals".
        assertEquals(2, ((ViewPager) home.findViewById(R.id.competitions_viewpager)).getAdapter().getCount());
        page(home, 0, "Near FC");
        assertEquals("Semi-finals", ((TextView) home.findViewById(R.id.competition_header_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void worldCupShowsRankingsMatchesAndTopNationalPlayers() throws Exception {
        HomeActivity home = openCompetitions();

        ((CustomSpinner) home.findViewById(R.id.competition_spinner)).setSelection(2);
        // Spinner index 2 switches to the world cup; "Romania" shows in its rankings, which come
        // from a world-cup/ request.
        waitUntil(() -> text(screen(home), "Romania") != null);
        request("GET", "world-cup/");
        figuresUnderTheirHeaders(screen(home), "Romania");
        // Page 1 shows matches ("Hungary") and page 2 top national players ("Tester").
        page(home, 1, "Hungary");
        page(home, 2, "Tester");
        assertEquals("Top national", ((TextView) home.findViewById(R.id.competition_header_title)).getText().toString());
    }
}
