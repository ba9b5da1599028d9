package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void divisionTableShowsAndAClubRowOpensThatClub() throws Exception {
        HomeActivity home = openDivisions();

        request("GET", "division/list/21");
        assertEquals("5000", ((TextView) near(screen(home), "Test FC", R.id.influence)).getText().toString());
        near(screen(home), "Rivals", R.id.item).performClick();

        assertEquals("4", started(home, OtherClubActivity.class).getStringExtra("club_id"));
    }

    @Test
    public void anotherDivisionIsPickedInTheSpinner() throws Exception {
        answer("GET division/list/22", "{\"success\": true, \"top\": [{\"id\": 6, \"club_id\": 6, \"name\": \"Near FC\","
                + " \"logo_url\": \"\", \"iso_code\": \"ro\", \"total_influence\": 900, \"position\": 1, \"fans\": 10}]}");
        HomeActivity home = openDivisions();

        ((CustomSpinner) home.findViewById(R.id.competition_spinner)).setSelection(13);

        request("GET", "division/list/22");
        waitUntil(() -> text(screen(home), "Near FC") != null);
        assertNull(text(screen(home), "Rivals"));
    }

    @Test
    public void rewardsPageShowsTheDivisionBenefits() throws Exception {
        HomeActivity home = openDivisions();
        waitUntil(() -> Helper.getRanking() != null);

        home.findViewById(R.id.bottom_header).performClick();
        waitUntil(() -> home.findViewById(R.id.division_fans) != null);

        assertEquals("Current division: Silver I", text(home, R.id.division_name));
        assertEquals("100 / 400", text(home, R.id.division_fans));
        assertEquals("+1", text(home, R.id.daily_gold));
        assertEquals("+15%", text(home, R.id.match_bonus));
    }
}
