/*
 * Exercises the club section in two views. An ordinary member sees the header and squad list; the
 * manager sees a list where lineup and squad players are added, removed or kicked. Manager tests
 * first rewrite the shipped GET club reply so that the row for user 811 belongs to user 7, named
 * Tester, and then open manager_recyclerview instead of player_listview. Each manager action is
 * checked by the exact JSON body it posts, the toast that follows and, where there is one, the
 * next GET /club request.
 */
package com.veldanix.ligaultras.home.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.home.SectionTestBase;
import com.veldanix.ligaultras.otherplayer.OtherPlayerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall default screen lets long lists lay out many rows at once. The phone-size tests override
 * it.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class ClubTest extends SectionTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shipped club with the user (id 7) as its manager. */
    private void answerAsManager(String lineup) throws Exception {
        // The first replace matches only this exact spacing in the shipped reply. Lineup text is
        // pasted right after the opening bracket, so each entry must end with a comma and a space,
        // and an empty string leaves the lineup as shipped.
        answer("GET club", shipped("GET club").replace("\"user_id\": 811, \"name\": \"Striker\", \"active\"", "\"user_id\": 7, \"name\": \"Tester\", \"active\"")
                .replace("\"lineup\": [", "\"lineup\": [" + lineup));
    }

    /**
     * Polls until the row at that adapter position has a bound view holder, which stays null while
     * the row is not laid out.
     */
    private View row(RecyclerView list, int position) throws Exception {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void headerAndSquadShowAndAPlayerRowOpensTheirProfile() throws Exception {
        ListView list = openSection(R.id.menu_club_but, R.id.player_listview);
        // Four rows are expected for the shipped squad, with Tester first and Rookie last.
        waitUntil(() -> list.getChildCount() == 4);
        View club = home.findViewById(R.id.home_fragment_container);
        assertEquals("Test FC", text(club, R.id.club_name));
        assertEquals("1200", text(club, R.id.home_fans_tv));
        assertEquals("8", text(club, R.id.club_people_qty));
        assertEquals("Tester", text(list.getChildAt(0), R.id.player_name));
        assertEquals("Rookie", text(list.getChildAt(3), R.id.player_name));

        // Row 1 belongs to user 811. Clicking the name must load that user and open
        // OtherPlayerActivity.
        list.getChildAt(1).findViewById(R.id.player_name).performClick();
        request("GET /user/811?");
        started(home, OtherPlayerActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void headerCountsStandApartWithTheirIconsAndNoAlertShowsForAFullSquad() throws Exception {
        ListView list = openSection(R.id.menu_club_but, R.id.player_listview);
        waitUntil(() -> list.getChildCount() > 0);
        View club = home.findViewById(R.id.home_fragment_container);
        TextView players = club.findViewById(R.id.club_people_qty);
        TextView fans = club.findViewById(R.id.home_fans_tv);
        assertEquals("8", players.getText().toString());
        assertEquals("1200", fans.getText().toString());
        float density = home.getResources().getDisplayMetrics().density;
        // The player count must start at least 16dp in, and the fan count must sit at least 16dp
        // past its right edge. At a density of 1.5 that is 24 pixels.
        assertTrue(left(players) >= 16 * density);
        assertTrue(left(fans) - (left(players) + players.getWidth()) >= 16 * density);
        // GONE means the alert keeps no space in the header.
        assertEquals(View.GONE, club.findViewById(R.id.club_alert_container).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void managerAddsToLineupAndToSquadThroughTheAddPlayerScreen() throws Exception {
        answerAsManager("");
        RecyclerView list = openSection(R.id.menu_club_but, R.id.manager_recyclerview);
        // With nothing injected into the lineup, row 1 is the add-to-lineup header, and its
        // selector must show an icon.
        assertEquals(home.getString(R.string.add_player_lineup), text(row(list, 1), R.id.header_add_player_tv));
        assertNotNull(((ImageButton) row(list, 1).findViewById(R.id.player_btn_selector)).getDrawable());
        row(list, 1).findViewById(R.id.player_btn_selector).performClick();
        waitUntil(() -> home.findViewById(R.id.players_recyclerview) != null);
        RecyclerView squad = home.findViewById(R.id.players_recyclerview);
        assertEquals("Keeper", text(row(squad, 0), R.id.player_name));
        // Picking Keeper sends its player id, 52, as playerID to add-to-lineup.
        row(squad, 0).findViewById(R.id.player_btn_selector).performClick();
        assertEquals("{\"playerID\":52,\"access_token\":\"token-1\"}", request("POST /club/add-to-lineup").getBody().readUtf8());
        waitUntil(() -> "Lineup saved".equals(ShadowToast.getTextOfLatestToast()));

        // Once the picker has gone, the manager list is looked up again rather than reusing the
        // earlier view.
        waitUntil(() -> home.findViewById(R.id.manager_recyclerview) != null);
        RecyclerView club = home.findViewById(R.id.manager_recyclerview);
        // Row 5 now holds the add-to-squad header. Its picker lists players not in the squad, with
        // Rookie first.
        assertEquals(home.getString(R.string.add_player_squad), text(row(club, 5), R.id.header_add_player_tv));
        row(club, 5).findViewById(R.id.player_btn_selector).performClick();
        waitUntil(() -> home.findViewById(R.id.players_recyclerview) != null);
        RecyclerView notInSquad = home.findViewById(R.id.players_recyclerview);
        assertEquals("Rookie", text(row(notInSquad, 0), R.id.player_name));
        row(notInSquad, 0).findViewById(R.id.player_btn_selector).performClick();
        // The squad add sends the user id, 813, as userID, whereas the lineup add sent a player id
        // as playerID.
        assertEquals("{\"userID\":813,\"access_token\":\"token-1\"}", request("POST /club/add-to-squad").getBody().readUtf8());
        waitUntil(() -> "Squad saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void managerOfAClubWithOnlyALineupSeesItsPlayers() throws Exception {
        // The second replace empties the squad and not_in_squad arrays. The regex dot stops at a
        // line break, so each match runs greedily to the last bracket on the same line.
        answer("GET club", shipped("GET club").replace("\"user_id\": 811, \"name\": \"Striker\", \"active\"", "\"user_id\": 7, \"name\": \"Tester\", \"active\"")
                .replaceAll("\"(squad|not_in_squad)\": \\[.*\\]", "\"$1\": []"));
        RecyclerView list = openSection(R.id.menu_club_but, R.id.manager_recyclerview);
        // With no squad, rows 1 and 2 are the lineup players themselves, Tester then Striker.
        assertEquals("Tester", text(row(list, 1), R.id.player_name));
        assertEquals("Striker", text(row(list, 2), R.id.player_name));
    }

    @Test
    public void managerTakesAPlayerOutOfAFullLineupAndKicksASquadPlayer() throws Exception {
        // Builds nine lineup players with ids 60 to 68 and user ids 860 to 868; id 60, for
        // example, gets user_id 860 and the name P60. Each entry ends with a comma so the shipped
        // entries can follow.
        StringBuilder nine = new StringBuilder();
        for (int id = 60; id < 69; id++) {
            nine.append("{\"id\": ").append(id).append(", \"name\": \"P").append(id).append("\", \"user_id\": ").append(id + 800)
                    .append(", \"avatar_url\": \"\", \"total_influence\": 900, \"level\": 3, \"nationality\": \"de\", \"training_activity\": 3, \"in_lineup\": 1}, ");
        }
        answerAsManager(nine.toString());
        RecyclerView list = openSection(R.id.menu_club_but, R.id.manager_recyclerview);
        // Prepended entries come first, so row 1 is P60. A selector click on a lineup player takes
        // them out of the lineup.
        assertEquals("P60", text(row(list, 1), R.id.player_name));
        row(list, 1).findViewById(R.id.player_btn_selector).performClick();
        // Removal sends the player id 60, not the user id 860.
        assertEquals("{\"playerID\":60,\"access_token\":\"token-1\"}", request("POST /club/remove-from-lineup").getBody().readUtf8());
        waitUntil(() -> "Lineup saved".equals(ShadowToast.getTextOfLatestToast()));
        // The club is fetched again after the lineup change, before the squad rows are used.
        request("GET /club?");

        // Row 14 is Keeper among the squad rows. Its selector opens a kick dialog that asks for a
        // reason.
        assertEquals("Keeper", text(row(list, 14), R.id.player_name));
        row(list, 14).findViewById(R.id.player_btn_selector).performClick();
        Dialog kick = ShadowDialog.getLatestDialog();
        waitUntil(kick::isShowing);
        ((EditText) kick.findViewById(R.id.reason_et)).setText("Inactive");
        kick.findViewById(R.id.confirm_button).performClick();
        // Kicking sends Keeper's user id, 812, together with the typed reason.
        assertEquals("{\"userID\":812,\"reason\":\"Inactive\",\"access_token\":\"token-1\"}", request("POST /club/kick-player").getBody().readUtf8());
        waitUntil(() -> "Player kicked out".equals(ShadowToast.getTextOfLatestToast()));
        request("GET /club?");
    }
}
