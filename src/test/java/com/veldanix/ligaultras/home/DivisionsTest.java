/*
 * Robolectric tests for the divisions section: the table's columns, opening a club from a row,
 * picking another division in the spinner, and the rewards page with its figures. Each test opens
 * the section from the home menu and waits for "Rivals" to show. The tall h3000dp qualifier lets
 * lists lay out more rows at once; layout tests replace it with w360dp-h640dp.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.utils.CustomSpinner;
import com.veldanix.ligaultras.utils.Helper;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h3000dp")
public class DivisionsTest extends SectionTestBase {

    private HomeActivity openDivisions() throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.menu_divisions_but).performClick();
        waitUntil(() -> text(screen(home), "Rivals") != null);
        return home;
    }

    private static String text(HomeActivity home, int id) {
        // Reads the text of a view by id in the whole activity, unlike the inherited text(View,
        // String), which finds a view by its text.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The figure's middle stands under its header. */
    private static void under(View root, String header, View figure) {
        // Same check as the competitions table: the figure's horizontal middle must fall within
        // the header's span, and the figure must have a width.
        View title = text(root, header);
        int[] at = new int[2];
        figure.getLocationOnScreen(at);
        int middle = at[0] + figure.getWidth() / 2;
        title.getLocationOnScreen(at);
        assertTrue(header, figure.getWidth() > 0 && at[0] <= middle && middle <= at[0] + title.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void divisionTableShowsAndAClubRowOpensThatClub() throws Exception {
        HomeActivity home = openDivisions();

        // The first table comes from division 21.
        request("GET", "division/list/21");
        under(screen(home), "Influence", near(screen(home), "Test FC", R.id.influence));
        under(screen(home), "Fans", near(screen(home), "Test FC", R.id.fans));
        // Influence is read from the own club's row.
        assertEquals("5000", ((TextView) near(screen(home), "Test FC", R.id.influence)).getText().toString());
        // The click on the Rivals row must start OtherClubActivity with club id "4" as a string
        // extra.
        near(screen(home), "Rivals", R.id.item).performClick();

        assertEquals("4", started(home, OtherClubActivity.class).getStringExtra("club_id"));
    }

    @Test
    public void anotherDivisionIsPickedInTheSpinner() throws Exception {
        // Division 22 holds only "Near FC", so seeing it and no "Rivals" shows the table was
        // replaced, not added to.
        answer("GET division/list/22", "{\"success\": true, \"top\": [{\"id\": 6, \"club_id\": 6, \"name\": \"Near FC\","
                + " \"logo_url\": \"\", \"iso_code\": \"ro\", \"total_influence\": 900, \"position\": 1, \"fans\": 10}]}");
        HomeActivity home = openDivisions();

        ((CustomSpinner) home.findViewById(R.id.competition_spinner)).setSelection(13);

        // Spinner index 13 must lead to a request for division 22.
        request("GET", "division/list/22");
        waitUntil(() -> text(screen(home), "Near FC") != null);
        assertNull(text(screen(home), "Rivals"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rewardsPageShowsTheDivisionBenefits() throws Exception {
        HomeActivity home = openDivisions();
        // The rewards header is checked only after Helper.getRanking() is set, a static value that
        // holds the loaded ranking.
        waitUntil(() -> Helper.getRanking() != null);
        assertEquals("Rewards", text(home, R.id.bottom_header_title));

        // Tapping the bottom header opens the rewards page; division_fans exists only once it is
        // inflated.
        home.findViewById(R.id.bottom_header).performClick();
        waitUntil(() -> home.findViewById(R.id.division_fans) != null);

        assertEquals("Current division: Silver I", text(home, R.id.division_name));
        // Fans read "current / needed" for the next division.
        assertEquals("100 / 400", text(home, R.id.division_fans));
        assertEquals("+1", text(home, R.id.daily_gold));
        assertEquals("+15%", text(home, R.id.match_bonus));
        // Each figure stands in the row of the word that names it.
        String[] words = {"Fans", "Daily cash", "Daily gold", "Match salary", "Training", "Match bonus"};
        int[] figures = {R.id.division_fans, R.id.daily_cash, R.id.daily_gold, R.id.match_salary, R.id.training, R.id.match_bonus};
        for (int i = 0; i < words.length; i++) {
            assertNotNull(words[i], text(screen(home), words[i]));
            // The figure and the word must share the same parent, that is, stand in the same row.
            assertSame(words[i], home.findViewById(figures[i]).getParent(), text(screen(home), words[i]).getParent());
        }
    }
}
