/*
 * Robolectric tests for the home screen: status-bar figures and badges, menu buttons with their
 * labels, alerts and sections, offers, a kicked player's hint and club choice, the tutorial step,
 * and the popups that server answers open. The popups cover level up, division change, cup start,
 * gold and triple offers, new season and a no-cash warning. Other tests cover banners, a banner
 * rotation that must not crash after leaving the menu, and an expired token that signs the player
 * out. Each test edits a shipped answer for GET menu, user/account, club or training before
 * openHome, then acts on the screen. Robolectric records started intents instead of launching
 * them, so lastStarted checks their target class and extras.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.homescreen.model.DivisionInfo;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.fragment.BetsFragment;
import com.veldanix.ligaultras.home.fragment.CareerFragment;
import com.veldanix.ligaultras.home.fragment.ChallengesFragment;
import com.veldanix.ligaultras.home.fragment.ClubFragment;
import com.veldanix.ligaultras.home.fragment.CompetitionFragment;
import com.veldanix.ligaultras.home.fragment.DivisionsFragment;
import com.veldanix.ligaultras.home.fragment.GiftsFragment;
import com.veldanix.ligaultras.home.fragment.MatchesFragment;
import com.veldanix.ligaultras.home.fragment.MenuFragment;
import com.veldanix.ligaultras.home.fragment.SettingsFragment;
import com.veldanix.ligaultras.home.fragment.TrainingFragment;
import com.veldanix.ligaultras.loginregister.LoginActivity;
import com.veldanix.ligaultras.loginregister.RegisterClubActivity;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.popups.CashGold3xPacksDialog;
import com.veldanix.ligaultras.popups.CupStartPopupDialog;
import com.veldanix.ligaultras.popups.DivisionDialog;
import com.veldanix.ligaultras.popups.GoldBigger3xPacksDialog;
import com.veldanix.ligaultras.popups.LevelUpDialog;
import com.veldanix.ligaultras.popups.NewSeasonDialog;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.shop.ShopActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends HomeTestBase {

    private static String text(Activity activity, int id) {
        // Reads the text of a view by id in an activity; the Dialog overload below does the same
        // in a dialog.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the latest dialog is of the given class and returns it. */
    private Dialog dialog(Class<? extends Dialog> type) throws InterruptedException {
        // type.isInstance(null) is false, so this keeps waiting while no dialog has been shown
        // yet.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void statusBarShowsCashGoldEnergyAndLevelFromAccount() throws Exception {
        HomeActivity home = openHome().get();
        // Lets the account and menu answers land before the status bar is read.
        settle();

        // Cash is shown shortened with a K suffix.
        assertEquals("25K", text(home, R.id.statusbar_dollar_amount));
        assertEquals("120", text(home, R.id.statusbar_gold_amount));
        // Energy is split over two views: "8/" and the maximum "10".
        assertEquals("8/", text(home, R.id.statusbar_energy_has));
        assertEquals("10", text(home, R.id.statusbar_energy_max));
        assertEquals("4", text(home, R.id.statusbar_level_amount));
        // No double influence, daily reward, offer or energy upgrade: their marks stay hidden.
        for (int mark : new int[] {R.id.status_bar_double_influence_container, R.id.status_bar_daily_reward_alert,
                R.id.statusbar_promotion_alert, R.id.statusbar_energy_alert}) {
            // isShown is also false when a parent is hidden, so each mark must be out of sight.
            assertFalse(home.findViewById(mark).isShown());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void statusBarBadgesShowADailyRewardAnOfferAndAnEnergyUpgrade() throws Exception {
        // Turns on three account flags (daily reward, the 33 gold offer and energy upgrade), each
        // of which should show its badge.
        answer("GET user/account", shipped("GET/user/account").replace("\"daily_reward\": false", "\"daily_reward\": true")
                .replace("\"33_gold_offer\": \"0\"", "\"33_gold_offer\": \"1\"").replace("\"can_upgrade\": false", "\"can_upgrade\": true"));
        HomeActivity home = openHome().get();
        settle();

        for (int badge : new int[] {R.id.status_bar_daily_reward_alert, R.id.statusbar_promotion_alert, R.id.statusbar_energy_alert}) {
            View shown = home.findViewById(badge);
            // Each badge must be visible and laid out with a size.
            assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withoutAnOfferOrAKickTheMenuShowsNoOfferButtonsAndNoClubChange() throws Exception {
        HomeActivity home = openHome().get();
        settle();

        for (int offer : new int[] {R.id.menu_gold_offer_container, R.id.menu_cash_offer_container,
                R.id.menu_start_offer_container, R.id.menu_season_offer_container}) {
            // With no sales in the menu answer, none of the four offer containers is shown.
            assertFalse(view(home, offer).isShown());
        }
        // The club button inside the kicked-player container stays hidden when the answer gives no
        // kick reason.
        assertFalse(home.findViewById(R.id.kicked_user_container).findViewById(R.id.menu_club_but).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void seasonSaleShowsItsOfferButtonWithItsWordAndTimer() throws Exception {
        // A season sale with 3600 s left, one hour.
        answer("GET menu", menu("\"menu_sales\": {}", "\"menu_sales\": {\"season_sale\": {\"time_left\": 3600, \"title\": \"Summer sale\"}}"));
        HomeActivity home = openHome().get();
        // Waits for the container before settling, so the timer has started.
        waitUntil(() -> view(home, R.id.menu_season_offer_container).isShown());
        settle();

        View offer = view(home, R.id.menu_season_offer_but);
        assertTrue(offer.getWidth() > 0);
        assertEquals("Season offer", word(offer));
        // From 3600 s the timer must read 00:59:xx, already below the full hour.
        assertTrue(text(home, R.id.menu_timer_season_offer).startsWith("00:59:"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void kickedPlayerSeesWhyAndAClubButtonThatOpensTheClubChoice() throws Exception {
        // Adds a kick reason after the club logo.
        String menu = menu("\"club_logo\": \"\"", "\"club_logo\": \"\", \"kicked_reason\": \"Inactive for 30 days\"");
        // Keeps the answer up to menu_popups and from menu_banners on, dropping everything in
        // between.
        answer("GET menu", menu.substring(0, menu.indexOf(" \"menu_popups\"")) + menu.substring(menu.indexOf(" \"menu_banners\"")));
        HomeActivity home = openHome().get();
        View club = home.findViewById(R.id.kicked_user_container).findViewById(R.id.menu_club_but);
        settle();
        // A method reference as the wait's condition: it polls isShown on the club button.
        waitUntil(club::isShown);

        // The hint ends with the server's kick reason after a colon.
        assertTrue(text(home, R.id.hint_text).endsWith(": Inactive for 30 days"));
        assertTrue(club.getWidth() > 0 && club.getHeight() > 0);
        club.performClick();
        Intent choice = lastStarted(home);
        assertEquals(RegisterClubActivity.class.getName(), choice.getComponent().getClassName());
        // The club choice opens with change_club_request set to true.
        assertTrue(choice.getBooleanExtra("change_club_request", false));
    }

    /** The word shown over a menu button, in its row. */
    private static String word(View button) {
        // Looks among the button's siblings: their bounds are relative to the same parent, so they
        // compare with the button's own.
        ViewGroup row = (ViewGroup) button.getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // The first shown TextView lying wholly within the button's bounds is taken as its
            // label.
            if (child instanceof TextView && child.isShown() && child.getLeft() >= button.getLeft() && child.getRight() <= button.getRight()
                    && child.getTop() >= button.getTop() && child.getBottom() <= button.getBottom()) {
                return ((TextView) child).getText().toString();
            }
        }
        // An empty string when no sibling label lies within the button.
        return "";
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void menuButtonsShowTheirStateAndOpenTheirSections() throws Exception {
        // Gifts is made inactive, and training and messages get alerts.
        answer("GET menu", menu("\"gifts\": {\"active\": true", "\"gifts\": {\"active\": false")
                .replace("\"training\": {\"active\": true, \"alert\": false}", "\"training\": {\"active\": true, \"alert\": true}")
                .replace("\"messages\": {\"active\": true, \"alert\": false}", "\"messages\": {\"active\": true, \"alert\": true}"));
        HomeActivity home = openHome().get();
        // The training alert turning visible shows the edited menu has been applied.
        waitUntil(() -> view(home, R.id.menu_training_alert).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, view(home, R.id.menu_bets_alert).getVisibility());
        assertTrue(view(home, R.id.menu_bets_but).isEnabled());
        assertFalse(view(home, R.id.menu_gifts_but).isEnabled());
        // The messages alert is shown on the chat entry as menu_chat_alert.
        assertEquals(View.VISIBLE, view(home, R.id.menu_chat_alert).getVisibility());
        assertTrue(view(home, R.id.menu_chat_alert).getWidth() > 0 && view(home, R.id.menu_training_alert).getWidth() > 0);
        assertEquals("Gifts", word(view(home, R.id.menu_gifts_but)));

        // Each row holds the button id, the fragment it must show, and its label.
        Object[][] sections = {{R.id.menu_matches_but, MatchesFragment.class, "Matches"}, {R.id.menu_competitions_but, CompetitionFragment.class, "Competitions"},
                {R.id.menu_club_but, ClubFragment.class, "Club"}, {R.id.menu_challenges_but, ChallengesFragment.class, "Challenges"},
                {R.id.menu_training_but, TrainingFragment.class, "Training"}, {R.id.menu_profile_but, CareerFragment.class, "Career"},
                {R.id.menu_divisions_but, DivisionsFragment.class, "Divisions"}, {R.id.menu_bets_but, BetsFragment.class, "Bets"},
                {R.id.menu_settings_but, SettingsFragment.class, "Settings"}};
        for (Object[] section : sections) {
            assertEquals(section[2], word(view(home, (Integer) section[0])));
            view(home, (Integer) section[0]).performClick();
            // Waits for that exact fragment class to be resumed.
            waitUntil(() -> section[1].equals(shown(home).getClass()) && shown(home).isResumed());
            // The back button must bring the menu back before the next button is clicked, or that
            // button would not be on screen.
            home.findViewById(R.id.statusbar_backbutton).performClick();
            waitUntil(() -> shown(home) instanceof MenuFragment && shown(home).isResumed());
        }
        view(home, R.id.chat_container).performClick();
        // Chat is its own activity, not a fragment, so it is checked by the started intent.
        assertEquals(ChatActivity.class.getName(), lastStarted(home).getComponent().getClassName());
    }

    @Test
    public void firstNavigationInTheTutorialTellsTheServer() throws Exception {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // At tutorial step 1 the first navigation must tell the server and move the step to 2.
        session.setTutorialStep(1);
        HomeActivity home = openHome().get();

        view(home, R.id.menu_gifts_but).performClick();

        // The body holds only the access token.
        assertEquals("{\"access_token\":\"token-1\"}", request("POST /user-web-tutorials").getBody().readUtf8());
        assertEquals(2, session.getTutorialStep());
        waitUntil(() -> shown(home) instanceof GiftsFragment);
    }

    @Test
    public void levelRiseShowsTheLevelUpDialogWithItsReward() throws Exception {
        // The training answer reports a level-up to 5.
        answer("GET training/android", "{\"success\": true, \"stats\": {\"level\": 5, \"player_level_up\": true, \"salary\": 300}, "
                + "\"training_activity\": 1, \"playerTrainings\": [], \"max_trainers\": 3}");
        HomeActivity home = openHome().get();

        view(home, R.id.menu_training_but).performClick();
        Dialog levelUp = dialog(LevelUpDialog.class);

        assertEquals("5", text(levelUp, R.id.levelup_level));
        // The dialog shows a gold reward of "+10" for the level-up.
        assertEquals("+10", text(levelUp, R.id.levelup_gold_reward));
        levelUp.findViewById(R.id.levelup_collect_button).performClick();
        waitUntil(() -> !levelUp.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void divisionChangeShowsTheDivisionDialogWhoseCollectOpensDivisions() throws Exception {
        // Stores the previous division as 21 while the menu answer moves it to 31, so the two
        // differ.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setDivisionInfo(new DivisionInfo(21, 1, 100, 50, 5, 1.5));
        answer("GET menu", menu("\"division\": {\"division\": 21", "\"division\": {\"division\": 31"));
        HomeActivity home = openHome().get();
        // The popup is a private field, read through reflection to know when the activity has
        // created it.
        Field popup = HomeActivity.class.getDeclaredField("divisionChangePopup");
        popup.setAccessible(true);
        waitUntil(() -> {
            try {
                return popup.get(home) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // Runs the main looper's tasks due within the next 3 seconds, letting a delayed dialog
        // show.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog division = dialog(DivisionDialog.class);

        // The header ends with the new division's name.
        assertTrue(text(division, R.id.dialog_header).endsWith("GOLD I"));
        assertEquals("100", text(division, R.id.number_of_fans));
        // A background on the collect button shows its drawable loaded.
        assertNotNull(division.findViewById(R.id.levelup_collect_button).getBackground());
        division.findViewById(R.id.levelup_collect_button).performClick();
        waitUntil(() -> shown(home) instanceof DivisionsFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cupStartPopupOpensTheMatch() throws Exception {
        // Adds a cup start popup for match 77 after the 3x_gold flag.
        answer("GET menu", menu("\"3x_gold\": false,",
                "\"3x_gold\": false, \"cup_start_popup\": {\"type\": \"national-cup\", \"name\": \"National Cup\", \"reward\": 50, \"matchId\": 77},"));
        HomeActivity home = openHome().get();
        Dialog cup = dialog(CupStartPopupDialog.class);

        assertEquals("National Cup", text(cup, R.id.cup_start_popup_name));
        assertNotNull(cup.findViewById(R.id.cup_start_dialog_confirm_button).getBackground());
        cup.findViewById(R.id.cup_start_dialog_confirm_button).performClick();
        waitUntil(() -> !cup.isShowing());

        Intent match = lastStarted(home);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        // The match id is passed to MatchActivity as a string, "77".
        assertEquals("77", match.getStringExtra("match_id"));
    }

    @Test
    public void threeTimesGoldPopupOpensTheGoldTabAndTellsTheServer() throws Exception {
        // With 3x_gold on, the gold packs popup opens.
        answer("GET menu", menu("\"3x_gold\": false", "\"3x_gold\": true"));
        HomeActivity home = openHome().get();

        dialog(GoldBigger3xPacksDialog.class).findViewById(R.id.get_gold_button).performClick();

        // The server is told to drop the gold popup, by type.
        assertTrue(request("POST /remove-popup-cache").getBody().readUtf8().contains("\"type\":\"gold\""));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent shop = lastStarted(home);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens on its GOLD section through the initialize_gold_tab extra.
        assertEquals(ShopTabsView.Section.GOLD, shop.getSerializableExtra("initialize_gold_tab"));
    }

    @Test
    public void tripleOfferPopupOpensTheShopAndTellsTheServer() throws Exception {
        // A triple offer with an hour left and its popup flag on.
        answer("GET menu", menu("\"tripleOfferPacks\": {\"endsIn\": 0, \"popup\": false}", "\"tripleOfferPacks\": {\"endsIn\": 3600, \"popup\": true}"));
        HomeActivity home = openHome().get();

        dialog(CashGold3xPacksDialog.class).findViewById(R.id.act_now_button).performClick();

        request("POST /hide-triple-offer-popup");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent shop = lastStarted(home);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The triple offer's shop intent carries the GOLD section under initialize_cash_tab.
        assertEquals(ShopTabsView.Section.GOLD, shop.getSerializableExtra("initialize_cash_tab"));
    }

    @Test
    public void bannerButtonsOpenWhatTheyName() throws Exception {
        // Three banner flags are turned on, so three banner pages are expected; 88 is the super
        // cup match id.
        answer("GET menu", menu("\"championship_event\": 0", "\"championship_event\": 1")
                .replace("\"supercup_event\": 0", "\"supercup_event\": 88").replace("\"double_gold_pack\": 0", "\"double_gold_pack\": 1"));
        HomeActivity home = openHome().get();
        ViewPager pager = (ViewPager) view(home, R.id.pager);
        waitUntil(() -> pager.getAdapter().getCount() == 3);

        // Each banner's button is reached by paging until that banner is shown.
        banner(home, pager, R.id.menu_banner_super_cup_view, R.id.banner_friendlymatches_play_button).performClick();
        Intent match = lastStarted(home);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        // The super cup banner opens MatchActivity for match 88.
        assertEquals("88", match.getStringExtra("match_id"));

        banner(home, pager, R.id.menu_banner_double_gold_view, R.id.banner_double_gold_button).performClick();
        assertEquals(ShopTabsView.Section.GOLD, lastStarted(home).getSerializableExtra("initialize_gold_tab"));

        banner(home, pager, R.id.menu_banner_championship_event_view, R.id.banner_championship_event_button).performClick();
        // The championship event banner opens ChallengesFragment instead of another activity.
        waitUntil(() -> shown(home) instanceof ChallengesFragment);
    }

    @Test
    public void bannersKeepRotatingSafelyAfterTheMenuIsLeft() throws Exception {
        // Two banners, so the pager has something to rotate.
        answer("GET menu", menu("\"championship_event\": 0", "\"championship_event\": 1").replace("\"double_gold_pack\": 0", "\"double_gold_pack\": 1"));
        HomeActivity home = openHome().get();
        ViewPager pager = (ViewPager) view(home, R.id.pager);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        // Leaves the menu for the matches section, then waits past one rotation; no crash may be
        // collected.
        assertEquals(List.of(), crashesDuring(() -> {
            view(home, R.id.menu_matches_but).performClick();
            waitUntil(() -> shown(home) instanceof MatchesFragment);
            // The rotation runs on a java.util.Timer thread in real time, every 5 s.
            Thread.sleep(5500);
        }));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newSeasonBannerOpensItsOfferWithWholeAmountsAndBuysThePack() throws Exception {
        BillingClient.setTestPurchase(null); // forgets the flows launched before this test
        // Adds a new season pack with id season_1, 100 gold, 10000 cash and an hour left.
        answer("GET menu", menu("\"double_gold_pack\": 0", "\"double_gold_pack\": 0, \"new_season_pack\": {\"id\": \"season_1\", "
                + "\"price\": \"4.99\", \"old_price\": \"9.99\", \"gold\": 100, \"cash\": 10000, \"double_influence\": 3, \"ends_at\": 3600}"));
        HomeActivity home = openHome().get();
        ViewPager pager = (ViewPager) view(home, R.id.pager);
        waitUntil(() -> pager.getAdapter().getCount() > 0);

        banner(home, pager, R.id.menu_banner_new_season_view, R.id.banner_newseason_actnow_button).performClick();
        Dialog offer = dialog(NewSeasonDialog.class);
        for (int id : new int[] {R.id.gold_tv, R.id.cash_tv}) {
            TextView amount = offer.findViewById(id);
            // Each amount must fit on one line, and the view must be at least as wide as its
            // measured text, so no digits are cut off.
            assertTrue(text(offer, id), amount.getLineCount() == 1 && amount.getWidth() >= amount.getPaint().measureText(text(offer, id)));
        }
        offer.findViewById(R.id.popup_newseason_purchase_button).performClick();
        // The purchase must launch only the pack's product id.
        waitUntil(() -> BillingClient.getLaunchedProducts().equals(Arrays.asList("season_1")));
    }

    /** Pages through the banners until the given one is shown and returns its button. */
    private View banner(HomeActivity home, ViewPager pager, int bannerId, int buttonId) throws InterruptedException {
        // Tries every page of the pager in turn.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            waitUntil(() -> true);
            View banner = view(home, bannerId);
            // A banner that exists but is not shown lies on another page.
            if (banner != null && banner.isShown()) {
                return banner.findViewById(buttonId);
            }
        }
        // The test fails when no page shows the banner.
        throw new AssertionError("no banner " + bannerId);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void noCashErrorOpensTheWarningThatLeadsToTheShop() throws Exception {
        // GET club answers with a no-cash error, which should open a warning.
        answer("GET club", "{\"error\": \"Not enough cash\", \"type\": \"no-cash\"}");
        HomeActivity home = openHome().get();

        Dialog warning = dialog(WarningDialog.class);
        // The confirm button is labelled "VISIT SHOP".
        assertEquals("VISIT SHOP", text(warning, R.id.dialog_confirm_button_text));
        assertNotNull(warning.findViewById(R.id.dialog_confirm_button).getBackground());
        assertNotNull(warning.findViewById(R.id.dialog_close_button).getBackground());
        warning.findViewById(R.id.dialog_confirm_button).performClick();

        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Intent shop = lastStarted(home);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop opens on its CASH section through the initialize_tab_key extra.
        assertEquals(ShopTabsView.Section.CASH, shop.getSerializableExtra("initialize_tab_key"));
    }

    @Test
    public void expiredTokenSignsOut() throws Exception {
        // GET club answers with an expired-token error.
        answer("GET club", "{\"error\": \"Token expired\", \"type\": \"expired_token\"}");
        HomeActivity home = openHome().get();

        // The token-expired toast is waited for before the login intent is read.
        waitUntil(() -> home.getString(R.string.token_expired_message).equals(ShadowToast.getTextOfLatestToast()));
        Intent login = lastStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Tests the CLEAR_TASK bit alone, so other flags on the intent do not matter.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The stored access token is cleared to an empty string.
        assertEquals("", SessionManager.getInstance(home).getAccessToken());
    }
}
