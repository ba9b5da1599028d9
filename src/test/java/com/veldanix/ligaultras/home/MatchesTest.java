package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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

@Config(qualifiers = "h3000dp")
public class MatchesTest extends SectionTestBase {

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
        answer("GET match/11", "{\"match_status\": \"after\", \"plays\": [],"
                + " \"match\": {\"id\": 11, \"home_club\": {\"id\": 3, \"logo_url\": \"\"}}}");
        HomeActivity home = openMatches();
        View root = screen(home);

        for (String shown : new String[] {"Match results", "+10", "vs Rivals", "+5", "TRANSFER OFFERS", "Other FC",
                "Friendly matches", "Far FC", "Club matches", "Rivals"}) {
            assertNotNull(shown, text(root, shown));
        }
        near(root, "Rivals", R.id.fixtureitem_scoreboard).performClick();
        request("GET", "match/11");
        started(home, MatchActivity.class);
    }

    @Test
    public void teamLogoOpensThatClubWhichCanBeJoined() throws Exception {
        HomeActivity home = openMatches();
        answer("GET club", "{\"club\": {\"id\": 4, \"name\": \"Rivals\", \"logo_url\": \"\", \"is_active\": true},"
                + " \"lineup\": [], \"squad\": [], \"not_in_squad\": []}");

        near(screen(home), "Rivals", R.id.awayteam_logo).performClick();

        RecordedRequest club;
        do {
            club = request("GET", "club");
        } while (club.getRequestUrl().queryParameter("id") == null);
        assertEquals("4", club.getRequestUrl().queryParameter("id"));
        Activity rivals = Robolectric.buildActivity(OtherClubActivity.class, started(home, OtherClubActivity.class)).setup().get();

        View join = rivals.findViewById(R.id.otherclub_join_button);
        waitUntil(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChangeClubDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.changeclubdialog_confirm_button).performClick();
        assertEquals("{\"club\":4,\"access_token\":\"token-1\"}", request("POST /choose-club").getBody().readUtf8());
    }

    @Test
    public void skillBonusShowsTheMatchReportAndCollects() throws Exception {
        HomeActivity home = openMatches();

        near(screen(home), "vs Rivals", R.id.matchresultitem_result_button).performClick();

        assertEquals("21", request("GET", "news/match-report").getRequestUrl().queryParameter("bonus_id"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View report = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(report, "Tester 23' "));
        assertNotNull(text(report, "100(+5)"));
        report.findViewById(R.id.endofmatch_collect_button).performClick();
        assertEquals("{\"access_token\":\"token-1\",\"bonus_id\":21}",
                request("POST", "news/match-bonus").getBody().readUtf8());
        waitUntil(() -> shown(screen(home), R.id.matchresultitem_skillcontainer).isEmpty());
        assertEquals("Bonus is collected", ShadowToast.getTextOfLatestToast());
        assertEquals("125", ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString());
    }

    @Test
    public void sponsorBonusAndCompetitionRewardAreCollectedDirectly() throws Exception {
        HomeActivity home = openMatches();

        near(screen(home), "+5", R.id.matchresultitem_bonus_button).performClick();
        assertEquals("{\"access_token\":\"token-1\",\"bonus_id\":22}",
                request("POST", "news/match-bonus").getBody().readUtf8());
        waitUntil(() -> shown(screen(home), R.id.matchresultitem_sponsorcontainer).isEmpty());
        assertEquals("Bonus is collected", ShadowToast.getTextOfLatestToast());
        near(screen(home), "+10", R.id.competitionrewarditem_bonus_button).performClick();
        assertEquals("{\"access_token\":\"token-1\",\"id\":31}",
                request("POST", "news/collect-competition-reward").getBody().readUtf8());

        waitUntil(() -> text(screen(home), "+10") == null
                && shown(screen(home), R.id.matchresultitem_sponsorcontainer).isEmpty());
        assertEquals("Competition reward is collected", ShadowToast.getTextOfLatestToast());
        assertEquals("130", ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString());
    }

    @Test
    public void transferOfferIsAcceptedOrDeclined() throws Exception {
        HomeActivity home = openMatches();

        near(screen(home), "Other FC", R.id.accept_transfer_button).performClick();
        assertEquals("{\"club\":8,\"access_token\":\"token-1\"}",
                request("POST", "choose-club").getBody().readUtf8());
        waitUntil(() -> home.getString(R.string.transfer_offer_is_accepted).equals(ShadowToast.getTextOfLatestToast()));
        // Accepting reloads the home screen's data: its news must land before the decline.
        settle();

        near(screen(home), "Other FC", R.id.reject_transfer_button).performClick();
        assertEquals("{\"club_id\":8,\"access_token\":\"token-1\"}",
                request("POST", "news/club-transfer-decline").getBody().readUtf8());
        waitUntil(() -> text(screen(home), "Other FC") == null);
        assertEquals("Transfer offer is rejected", ShadowToast.getTextOfLatestToast());
    }
}
