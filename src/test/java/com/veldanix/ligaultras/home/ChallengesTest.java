/*
 * Drives the challenges section of HomeActivity against StandInServer. It covers the ranking and
 * countdown, collecting a won reward, an uncollected achievement that must be collected first, a
 * championship event and its match, the skill challenge stream, and the train button. Each collect
 * goes through a popup whose collect button posts the request. The test then compares the gold in
 * the status bar.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.api.homescreen.model.Challenge;
import com.veldanix.ligaultras.match.MatchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "h3000dp")
public class ChallengesTest extends SectionTestBase {

    private HomeActivity openChallenges() throws Exception {
        return openChallenges("Runner");
    }

    /**
     * shown names a text to wait for. Most tests wait for Runner; the train test waits for Leader.
     */
    private HomeActivity openChallenges(String shown) throws Exception {
        HomeActivity home = openHome().get();
        home.findViewById(R.id.menu_challenges_but).performClick();
        waitUntil(() -> text(screen(home), shown) != null);
        // The section loads the challenges again: the answer must land before a collect changes them.
        settle();
        return home;
    }

    private static String gold(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.statusbar_gold_amount)).getText().toString();
    }

    /**
     * Waits until the latest dialog is showing, then clicks its collect button. A test calls this
     * once for each popup.
     */
    private void collectFromLatestDialog() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.achievementpopup_collectbutton).performClick();
    }

    @Test
    public void rankingAndCountdownShowAndAWonRewardIsCollected() throws Exception {
        HomeActivity home = openChallenges();
        View root = screen(home);

        assertNotNull(text(root, "Leader"));
        assertNotNull(text(root, "Tester"));
        TextView timer = (TextView) near(root, "Leader", R.id.header_challenges_timer_tw);
        // Hours and minutes of 00:59 or 01:00 mean about an hour remains, allowing for the seconds
        // that passed while loading.
        waitUntil(() -> timer.getText().toString().matches("(00:59|01:00):\\d\\d"));

        near(root, "Runner", R.id.collect_btn).performClick();
        collectFromLatestDialog();
        request("POST", "user/challenge_winner");
        waitUntil(() -> gold(home).equals("140"));
        // After the reward is collected, the section asks for GET challenges again.
        request("GET", "challenges");
    }

    @Test
    public void aDueAchievementIsCollectedBeforeTheReward() throws Exception {
        // The shipped challenges answer is reused with its null uncollected_achievement swapped
        // for achievement 61. The overridden achievement answer sets gold to 125.
        answer("GET challenges", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/files/GET/challenges.json"))).replace("\"uncollected_achievement\": null",
                "\"uncollected_achievement\": {\"id\": 61, \"type\": \"skill\", \"level\": 1, \"name\": \"Skill master\","
                        + " \"reward\": 5, \"has_agent\": false, \"all\": {\"gold\": 0, \"silver\": 0, \"bronze\": 1}}"));
        answer("POST user/achievement", "{\"success\": true, \"gold\": 125}");
        HomeActivity home = openChallenges();

        near(screen(home), "Runner", R.id.collect_btn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The first popup belongs to the achievement named Skill master, not to the challenge
        // reward.
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Skill master"));
        collectFromLatestDialog();
        assertEquals("{\"id\":61,\"access_token\":\"token-1\"}",
                request("POST", "user/achievement").getBody().readUtf8());
        // The two answers race on their way back: the achievement's gold lands first here.
        waitUntil(() -> gold(home).equals("125"));
        // The second popup is the challenge reward; collecting it raises gold from 125 to 140.
        collectFromLatestDialog();
        request("POST", "user/challenge_winner");
        waitUntil(() -> gold(home).equals("140"));
    }

    @Test
    public void championshipEventIsCollectedAndItsMatchOpens() throws Exception {
        HomeActivity home = openChallenges();
        View collect = home.findViewById(R.id.championship_event_collect_btn);
        assertEquals("Rivals", ((TextView) home.findViewById(R.id.club_name_1)).getText().toString());
        assertEquals("+150", ((TextView) home.findViewById(R.id.fans_win)).getText().toString());

        collect.performClick();
        request("POST", "collect_championship_event");
        // The button is checked right after the click, before waiting for the answer's gold.
        assertEquals(View.GONE, collect.getVisibility());
        waitUntil(() -> gold(home).equals("135"));

        home.findViewById(R.id.club_logo_1).performClick();
        // The club logo starts MatchActivity with match 51 as a String extra.
        assertEquals("51", started(home, MatchActivity.class).getStringExtra("match_id"));
    }

    /** The challenge card that shows this text. */
    private static View card(View root, String text) {
        // Climbs from the text view through its parents until the parent is the challenges list,
        // so the result is the list item that holds the text.
        View card = text(root, text);
        while (((View) card.getParent()).getId() != R.id.challenges_recyclerview) {
            card = (View) card.getParent();
        }
        return card;
    }

    @Test
    public void loadedChallengesAlsoReachTheSkillChallengeStream() throws Exception {
        HomeActivity home = openChallenges();
        List<List<Challenge>> skillChallenges = new ArrayList<>();
        ((LigaUltrasApp) home.getApplication()).getChallengesDataModel().getSkillChallengesResponse().subscribe(skillChallenges::add);
        // Reading get(0) straight after subscribe needs the stream to hand its latest list to a
        // new subscriber at once. The loaded list holds two skill challenges.
        assertEquals(2, skillChallenges.get(0).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void trainButtonOpensTraining() throws Exception {
        HomeActivity home = openChallenges("Leader");
        // A running challenge offers training, not the ended challenge's reward or its absence.
        View running = card(screen(home), "Leader");
        assertTrue(shown(running, R.id.collect_btn).isEmpty());
        assertNull(text(running, "No reward"));

        near(screen(home), "Leader", R.id.train_btn).performClick();
        // The train button switches to the fragment tagged with the TRAINING section, which must
        // be a TrainingFragment.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(HomeActivity.Section.TRAINING.getTag()) != null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(HomeActivity.Section.TRAINING.getTag())
                instanceof com.veldanix.ligaultras.home.fragment.TrainingFragment);
    }
}
