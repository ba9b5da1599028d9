/*
 * Tests the training section. Its ListView holds three trainer rows, showing idle, running and
 * finished trainings, and a fourth row with the add-trainer button. openTraining fills the list
 * field and waits for all four children. row then reads a view inside a child by position, which
 * works because the 1200dp default screen keeps every row laid out. Actions are checked by the
 * exact JSON body posted and then by the status bar values, countdowns and level text the app
 * updates. answer changes server replies before the section opens in order to reach the level-five
 * sprint, the skill-up header and the no-energy and no-gold dialogs.
 */
package com.veldanix.ligaultras.home.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.customviews.ShopTabsView;
import com.veldanix.ligaultras.home.SectionTestBase;
import com.veldanix.ligaultras.popups.EnergyDialog;
import com.veldanix.ligaultras.popups.WarningDialog;
import com.veldanix.ligaultras.shop.ShopActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h1200dp")
public class TrainingTest extends SectionTestBase {

    private ListView list;

    private void openTraining() throws Exception {
        list = openSection(R.id.menu_training_but, R.id.training_trainer_listview);
        waitUntil(() -> list.getChildCount() == 4);
    }

    /**
     * getChildAt counts laid-out children, which match adapter positions only while the list has
     * not scrolled.
     */
    private View row(int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void trainersListStartsATrainingAndCollectsAFinishedOne() throws Exception {
        openTraining();
        assertEquals("4", text(R.id.training_player_level));
        assertEquals("50", text(R.id.training_player_remaininglevel_text));
        TextView countdown = (TextView) row(0, R.id.trainingitem_remaining_time);
        // Row 0 is idle and hides its countdown, while row 1 is running and shows one.
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.trainingitem_remaining_time).getVisibility());
        // Row 2 shows +5 on its end text. Collecting it below takes the level from 4 to 5.
        assertEquals("+5", ((TextView) row(2, R.id.trainingbutton_endtext)).getText().toString());
        // At level 4 the sprint switch is hidden. The sprint test raises the level to 5 to reach
        // it.
        assertEquals(View.GONE, row(0, R.id.trainingbutton_sprintswitchbutton).getVisibility());

        row(0, R.id.trainingbutton_trainbutton).performClick();
        // Starting row 0 posts its trainer id, 11.
        assertEquals("{\"trainer_id\":11,\"access_token\":\"token-1\"}", request("POST /training/start/android").getBody().readUtf8());
        // The row must start counting down from under 30 minutes, read as 00:29, and the dollar
        // amount must then read 24K.
        waitUntil(() -> countdown.getVisibility() == View.VISIBLE && countdown.getText().toString().startsWith("00:29:"));
        assertEquals("24K", text(R.id.statusbar_dollar_amount));

        row(2, R.id.trainingbutton_trainbutton).performClick();
        // Collecting also sends the row position, 2, which matches the row clicked.
        assertEquals("{\"trainer_id\":13,\"trainer_position\":2,\"access_token\":\"token-1\"}", request("POST /training/collect").getBody().readUtf8());
        waitUntil(() -> text(R.id.training_player_level).equals("5"));
        // After collecting, the level must read 5 and the remaining amount 80.
        assertEquals("80", text(R.id.training_player_remaininglevel_text));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHeaderShowsTheLevelAndTheSkillUpRewardApartFromItsProgress() throws Exception {
        // Adds a skill-up milestone of 42 out of 50 with a cash gift of 600, which the header must
        // show as 42/50 and 600.
        answer("GET training/android", shipped("GET training/android").replace("\"challengeMilestoneData\": null",
                "\"challengeMilestoneData\": {\"milestones\": [{\"gift\": 600, \"skill\": 42, \"milestone\": 50, \"skillShortened\": \"42\","
                        + " \"milestoneShortened\": \"50\", \"giftShortened\": \"600\", \"type\": \"cash\", \"hadAgent\": false, \"level\": 1}], \"endsIn\": 3600}"));
        openSection(R.id.menu_training_but, R.id.training_trainer_listview);
        TextView reward = home.findViewById(R.id.skill_up_event_reward_value);
        TextView progress = home.findViewById(R.id.skill_up_event_progress_text);
        waitUntil(() -> progress.getText().toString().equals("42/50") && progress.getWidth() > 0);
        assertEquals("600", reward.getText().toString());
        // The reward view may be wider than its text, so the text end is taken as the left edge
        // plus the left padding plus the measured width of 600. The progress text must start at
        // least 16dp after that point.
        float rewardEnd = left(reward) + reward.getPaddingLeft() + reward.getPaint().measureText("600");
        assertTrue(left(progress) - rewardEnd >= 16 * home.getResources().getDisplayMetrics().density);
        assertTrue(home.findViewById(R.id.training_player_level).getWidth() > 0);
        // The level progress bar must keep at least 100dp of width next to the reward and progress
        // text.
        assertTrue(home.findViewById(R.id.training_player_levelprogress).getWidth() >= 100 * home.getResources().getDisplayMetrics().density);
    }

    @Test
    public void hurryWithGoldFinishesTheTraining() throws Exception {
        openTraining();
        row(1, R.id.trainingbutton_trainbutton).performClick();
        // Hurry posts trainer 12 with the token first. The body is compared exactly, so this key
        // order is fixed.
        assertEquals("{\"access_token\":\"token-1\",\"trainer_id\":12}", request("POST /training/hurry").getBody().readUtf8());
        // Gold must drop to 114, the countdown on row 1 must disappear, and its end text must show
        // +4.
        waitUntil(() -> text(R.id.statusbar_gold_amount).equals("114"));
        waitUntil(() -> row(1, R.id.trainingitem_remaining_time).getVisibility() == View.GONE);
        assertEquals("+4", ((TextView) row(1, R.id.trainingbutton_endtext)).getText().toString());
    }

    @Test
    public void fromLevelFiveASprintOptionIsSentAndItsCostShown() throws Exception {
        // Level 5 is set in both the account reply and the training reply so that the sprint
        // switch appears.
        answer("GET user/account", shipped("GET user/account").replace("\"current\": 4", "\"current\": 5"));
        answer("GET training/android", shipped("GET training/android").replace("\"level\": 4", "\"level\": 5"));
        openTraining();
        row(0, R.id.trainingbutton_sprintswitchbutton).performClick();
        assertEquals(View.VISIBLE, row(0, R.id.ll_sprint_buttons).getVisibility());
        row(0, R.id.rl_sprint_button3).performClick();
        // Choosing sprint button 3 sends sprint_type 3 for trainer 11, after which the row must
        // show a cash cost of -50.
        assertEquals("{\"sprint_type\":3,\"trainer_id\":11,\"access_token\":\"token-1\"}", request("POST /training/toggle-sprint").getBody().readUtf8());
        waitUntil(() -> ((TextView) row(0, R.id.trainingbutton_cash_cost_text)).getText().toString().equals("-50"));
        assertEquals(View.VISIBLE, row(0, R.id.trainingbutton_cash_cost).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTrainerIsFiredFromItsInfoTooltipAfterTheWarning() throws Exception {
        openTraining();
        row(0, R.id.trainingitem_trainer_picture).performClick();
        // The trainer picture opens a PopupWindow, found through the application's shadow rather
        // than as a Dialog.
        waitUntil(() -> shadowOf(home.getApplication()).getLatestPopupWindow() != null);
        View tooltip = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("PHYSICAL TRAINER", ((TextView) tooltip.findViewById(R.id.trainerinfodialog_trainer_type)).getText().toString());
        View fire = tooltip.findViewById(R.id.trainerinfodialog_cross_button);
        // settle runs before the checks so the cross button has been laid out when its size is
        // read.
        settle();
        assertTrue(fire.isShown() && fire.getWidth() > 0 && fire.getHeight() > 0);
        fire.performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof WarningDialog);
        waitUntil(warning::isShowing);
        warning.findViewById(R.id.dialog_confirm_button).performClick();
        // Firing posts trainer 21, and the training data is fetched again before the toast is
        // awaited.
        assertEquals("{\"trainer_id\":21,\"access_token\":\"token-1\"}", request("POST /training/fire-trainer").getBody().readUtf8());
        request("GET /training/android");
        waitUntil(() -> "Trainer fired".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAddTrainerRowOpensTheShopTrainerTab() throws Exception {
        openTraining();
        row(3, R.id.trainingitem_add_trainer_button).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop must open on its trainer tab, passed as the Section enum under
        // initialize_tab_key.
        assertEquals(ShopTabsView.Section.TRAINER, shop.getSerializableExtra("initialize_tab_key"));
    }

    @Test
    public void notEnoughEnergyOrGoldOpensTheirDialogs() throws Exception {
        // Both calls fail with a type field: no-energy must open an EnergyDialog, and no-gold a
        // WarningDialog.
        answer("POST training/start/android", "{\"success\": false, \"error\": \"Not enough energy\", \"type\": \"no-energy\", \"next_energy_in_error\": 120}");
        answer("POST training/hurry", "{\"success\": false, \"error\": \"Not enough gold\", \"type\": \"no-gold\"}");
        openTraining();
        row(0, R.id.trainingbutton_trainbutton).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EnergyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The energy dialog is dismissed before the second click, which must then bring up a
        // WarningDialog titled with the not-enough-gold text.
        ShadowDialog.getLatestDialog().dismiss();
        row(1, R.id.trainingbutton_trainbutton).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog);
        assertEquals(home.getString(R.string.not_enough_gold_big),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }
}
