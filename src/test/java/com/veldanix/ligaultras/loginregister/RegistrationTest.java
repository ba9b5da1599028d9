/*
 * Walks a new user's registration through the language, username, club and summary screens against
 * the mock server. The session already holds the access token token-1 and English. Choosing a
 * language restarts the player screen, whose dismiss button leads to club registration. There the
 * username is checked as it is typed, then chosen, and the recommended clubs are filtered by
 * country before the summary opens Home. The setup makes Robolectric spinners report a selection
 * as on a device, and the teardown clears that setting.
 */
package com.veldanix.ligaultras.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.loginregister.model.Club;
import com.veldanix.ligaultras.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends ScreenTestBase {
    /**
     * A system property read by Robolectric; system properties outlive a single test, so it is set
     * before each test and cleared after it.
     */
    private static final String REAL_SPINNER = "robolectric.useRealSpinnerSelection";

    @Before
    public void loggedInAsNewUser() {
        // A spinner reports a selection once, on layout, as on a device (not also at setSelection).
        System.setProperty(REAL_SPINNER, "true");
        // The registration screens read the token and the language from this shared session, so no
        // sign-in step runs.
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setAccessToken("token-1");
        session.setDefaultSelectedLanguage("en");
    }

    @After
    public void defaultSpinner() {
        System.clearProperty(REAL_SPINNER);
    }

    /**
     * Reads a view's text by id; the id must belong to a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void registrationFromLanguageToSummaryOpensHome() throws Exception {
        RegisterPlayerActivity player = Robolectric.buildActivity(RegisterPlayerActivity.class).setup().get();
        ExpandableListView languages = player.findViewById(R.id.language_lvexp);
        languages.expandGroup(0);
        languages.performItemClick(null, 24, 0); // German, the 24th language below the header
        // Choosing a language sends it at once, and the screen then starts a restart intent that
        // is used to rebuild it.
        assertEquals("{\"lang\":\"de\",\"access_token\":\"token-1\"}", sent("user/change-lang").toString());
        Intent restart = nextScreen(player);
        // The choice is also stored locally, so the rebuilt screen comes up in German.
        assertEquals("de", SessionManager.getInstance(player).getDefaultSelectedLanguage());

        player = Robolectric.buildActivity(RegisterPlayerActivity.class, restart).setup().get();
        // The dismiss button starts club registration and finishes the player screen.
        click(player.findViewById(R.id.register_splash_but_dismiss));
        RegisterClubActivity club = Robolectric.buildActivity(RegisterClubActivity.class, nextScreen(player)).setup().get();
        assertTrue(player.isFinishing());

        // The field starts filled with manager1 from the server, and that name is checked before
        // the test types anything.
        waitUntil(() -> "Username is available".equals(text(club, R.id.registerclub_username_status)));
        assertEquals("manager1", text(club, R.id.registerclub_username_et));
        ((EditText) club.findViewById(R.id.registerclub_username_et)).setText("Ana FC");
        // The check requests arrive in typing order, the prefilled name first and then Ana FC, so
        // each request() call moves on to the next one.
        assertEquals("manager1", sent("user/verify-username").getString("username"));
        assertEquals("Ana FC", sent("user/verify-username").getString("username"));
        waitUntil(() -> "Username is available".equals(text(club, R.id.registerclub_username_status)));
        // Next sends choose-username with the typed name once it has been reported as available.
        click(club.findViewById(R.id.registerclub_username_next_bt));
        assertEquals("{\"username\":\"Ana FC\",\"access_token\":\"token-1\"}", sent("choose-username").toString());

        ListView clubs = club.findViewById(R.id.registerclub_club_listview);
        Spinner countries = club.findViewById(R.id.registerclub_country_spinner);
        // The club list first holds two clubs, with the first country selected.
        waitUntil(() -> clubs.getAdapter().getCount() == 2 && countries.getSelectedItemPosition() == 0);
        assertEquals(View.VISIBLE, club.findViewById(R.id.registerclub_club_container).getVisibility());
        // Selecting the second country makes a new recommended-clubs request with country=2, which
        // leaves one club in the list.
        countries.setSelection(1);
        waitUntil(() -> clubs.getAdapter().getCount() == 1);
        assertEquals("access_token=token-1&country=2", request("recommended-clubs").getRequestUrl().encodedQuery());
        assertEquals("Monte Alto", ((Club) clubs.getAdapter().getItem(0)).getName());
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        clubs.performItemClick(clubs.getAdapter().getView(0, null, clubs), 0, 0);
        click(club.findViewById(R.id.registerclub_club_next_bt));
        // The club id sent, 21, comes from the chosen Club item.
        assertEquals("{\"club\":21,\"access_token\":\"token-1\"}", sent("choose-club").toString());

        Activity summary = Robolectric.buildActivity(RegisterFinishActivity.class, nextScreen(club)).setup().get();
        waitUntil(() -> "Monte Alto".equals(text(summary, R.id.registerfinish_clubname)));
        assertEquals("manager1", text(summary, R.id.register_name_manager));
        View secondBest = summary.findViewById(R.id.top_player_view_2);
        assertEquals("Leo", ((TextView) secondBest.findViewById(R.id.top_player_name)).getText().toString());
        // The third top-player view stays GONE for this data, while the second shows a player.
        assertEquals(View.GONE, summary.findViewById(R.id.top_player_view_3).getVisibility());
        click(summary.findViewById(R.id.registerfinish_ok_bt));
        Intent home = nextScreen(summary);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP means any screens above an existing Home in the task are cleared
        // when it opens.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void indonesianShowsIndonesiasFlagAfterTheRestart() throws Exception {
        RegisterPlayerActivity player = Robolectric.buildActivity(RegisterPlayerActivity.class).setup().get();
        ExpandableListView languages = player.findViewById(R.id.language_lvexp);
        languages.expandGroup(0);
        languages.performItemClick(null, 25, 0); // Indonesian, the 25th language below the header
        assertEquals("{\"lang\":\"id\",\"access_token\":\"token-1\"}", sent("user/change-lang").toString());

        player = Robolectric.buildActivity(RegisterPlayerActivity.class, nextScreen(player)).setup().get();
        ImageView flag = player.findViewById(R.id.language_flag);
        // getCreatedFromResId gives the resource the flag drawable was made from; the Indonesian
        // flag is R.mipmap.id.
        assertEquals(R.mipmap.id, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void invalidOrTakenUsernameIsRefused() throws Exception {
        // Every username check is answered as taken, so the status shows the server's error and
        // the next button only shows a toast.
        answer("POST user/verify-username", "{\"success\": false, \"error\": \"Username taken\"}");
        RegisterClubActivity club = Robolectric.buildActivity(RegisterClubActivity.class).setup().get();
        waitUntil(() -> "Username taken".equals(text(club, R.id.registerclub_username_status)));
        click(club.findViewById(R.id.registerclub_username_next_bt));
        assertEquals("This username is not available", ShadowToast.getTextOfLatestToast());

        ((EditText) club.findViewById(R.id.registerclub_username_et)).setText(" ");
        click(club.findViewById(R.id.registerclub_username_next_bt));
        assertEquals("Please enter a valid username", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, club.findViewById(R.id.registerclub_club_container).getVisibility());
    }
}
