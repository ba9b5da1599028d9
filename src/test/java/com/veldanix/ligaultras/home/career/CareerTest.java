/*
 * Checks the career section as rows of one RecyclerView: the player's header, an achievements row,
 * season rows listing each club with its stats, and the trophy room. Each test assigns the shared
 * list field through openSection. row then polls until that adapter position has a bound view
 * holder, so row cannot be used before list is set. Clubs inside a season link onward. Another
 * club opens OtherClubActivity, while the player's own club replaces the fragment with a new
 * CareerFragment. The last test injects an uncollected achievement and collects its gold.
 */
package com.veldanix.ligaultras.home.career;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.home.SectionTestBase;
import com.veldanix.ligaultras.home.fragment.CareerFragment;
import com.veldanix.ligaultras.otherclub.OtherClubActivity;
import com.veldanix.ligaultras.popups.AchievementDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen lets the RecyclerView lay out rows down to position 5 without scrolling. The
 * phone-size test overrides this and scrolls instead.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class CareerTest extends SectionTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView list;

    /**
     * findViewHolderForAdapterPosition returns null until that row is laid out, so this polls
     * before taking itemView.
     */
    private View row(int position) throws Exception {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownCareerShowsHeaderAchievementsSeasonsAndTrophiesAndItsClubsOpen() throws Exception {
        list = openSection(R.id.menu_profile_but, R.id.career_recyclerview);
        View career = home.findViewById(R.id.home_fragment_container);
        waitUntil(() -> text(career, R.id.career_name).equals("Tester"));
        assertEquals("4", text(career, R.id.career_level_text));
        assertEquals("Test FC", text(career, R.id.career_club_text));
        // Rows by position: 1 holds the achievements card, 3 the 2024 season and 5 the trophy
        // room.
        assertEquals("Loyal player", text(row(1), R.id.achievements_card_name));
        assertEquals("Season 2024", text(row(3), R.id.careerseasonitem_season_text));
        ViewGroup clubs = row(3).findViewById(R.id.careerseasonitem_clubs_container);
        assertEquals("Test FC", text(clubs.getChildAt(0), R.id.seasonclub_clubname));
        assertEquals("10", text(clubs.getChildAt(0), R.id.seasonclub_matches_text));
        // The first club of the season shows its trophies container. The second hides it with
        // GONE, so it takes no space in the row.
        assertEquals(View.VISIBLE, clubs.getChildAt(0).findViewById(R.id.seasonclub_trophies_container).getVisibility());
        assertEquals("Other FC", text(clubs.getChildAt(1), R.id.seasonclub_clubname));
        assertEquals(View.GONE, clubs.getChildAt(1).findViewById(R.id.seasonclub_trophies_container).getVisibility());
        View trophyRoom = row(5);
        // The trophy room fills its items after the row binds, so the test waits for the count
        // view before reading it.
        waitUntil(() -> trophyRoom.findViewById(R.id.trophiesroom_item_qty) != null);
        assertEquals("1", text(trophyRoom, R.id.trophiesroom_item_qty));

        clubs.getChildAt(1).findViewById(R.id.seasonclub_clubname).performClick();
        Intent club = shadowOf(home).getNextStartedActivity();
        assertEquals(OtherClubActivity.class.getName(), club.getComponent().getClassName());
        // The club id arrives as a String extra, 4 for Other FC.
        assertEquals("4", club.getStringExtra("club_id"));

        // Kept so the wait below can compare by reference. It ends only when a different fragment
        // object sits in the container.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        clubs.getChildAt(0).findViewById(R.id.seasonclub_clubname).performClick();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) != shown);
        // Clicking the player's own club, Test FC, stays inside the app: the replacement fragment
        // must again be a CareerFragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof CareerFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheHeaderNamesAndTheTrophyRoomShowAndTheSeasonCountsStandApart() throws Exception {
        list = openSection(R.id.menu_profile_but, R.id.career_recyclerview);
        View career = home.findViewById(R.id.home_fragment_container);
        waitUntil(() -> text(career, R.id.career_name).equals("Tester"));
        assertTrue(career.findViewById(R.id.career_name).getWidth() > 0);
        assertTrue(career.findViewById(R.id.career_club_text).getWidth() > 0);
        View season = ((ViewGroup) row(3).findViewById(R.id.careerseasonitem_clubs_container)).getChildAt(0);
        TextView matches = season.findViewById(R.id.seasonclub_matches_text);
        TextView goals = season.findViewById(R.id.seasonclub_goals_text);
        TextView mvp = season.findViewById(R.id.seasonclub_mvp_text);
        assertEquals("10", matches.getText().toString());
        assertEquals("3", goals.getText().toString());
        assertEquals("1", mvp.getText().toString());
        float density = home.getResources().getDisplayMetrics().density;
        // Each stat must start at least 16dp after the right edge of the one before it. At a
        // density of 2, for example, that is a gap of 32 pixels.
        assertTrue(left(matches) >= 16 * density);
        assertTrue(left(goals) - (left(matches) + matches.getWidth()) >= 16 * density);
        assertTrue(left(mvp) - (left(goals) + goals.getWidth()) >= 16 * density);
        // On the 640dp screen row 5 is off screen, so it is scrolled in before row waits for its
        // holder.
        list.scrollToPosition(5);
        assertTrue(row(5).findViewById(R.id.trophies_viewpager).getHeight() > 0);
    }

    @Test
    public void firstUncollectedAchievementIsCollectedForGold() throws Exception {
        // Replaces the empty uncollected_achievements array in the shipped user reply with one
        // achievement, id 31 with a reward of 30. The section must then pop it up without any
        // click.
        answer("GET user/", shipped("GET user/").replace("\"uncollected_achievements\": []",
                "\"uncollected_achievements\": [{\"id\": 31, \"type\": \"loyal-player\", \"level\": 2, \"name\": \"Loyal player\", \"reward\": 30,"
                        + " \"has_agent\": false, \"all\": {\"gold\": 1, \"silver\": 1, \"bronze\": 2}}]"));
        list = openSection(R.id.menu_profile_but, R.id.career_recyclerview);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AchievementDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(dialog::isShowing);
        assertEquals("Loyal player", text(dialog.getWindow().getDecorView(), R.id.dialog_achievement_header));
        // The reward is shown with a plus sign, so 30 appears as +30.
        assertEquals("+30", text(dialog.getWindow().getDecorView(), R.id.achievementpopup_gold_reward));
        dialog.findViewById(R.id.achievementpopup_collectbutton).performClick();
        // The body is compared exactly, so the id, the session token and their order are all
        // fixed.
        assertEquals("{\"id\":31,\"access_token\":\"token-1\"}", request("POST /user/achievement").getBody().readUtf8());
        waitUntil(() -> "Reward collected".equals(ShadowToast.getTextOfLatestToast()));
        // After collecting, the status bar gold must read 150, and user data is requested again.
        assertEquals("150", ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString());
        request("GET /user/?");
    }
}
