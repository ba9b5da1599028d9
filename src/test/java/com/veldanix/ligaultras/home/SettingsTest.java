/*
 * Drives the home screen's settings section under Robolectric. Each test opens settings through
 * the menu, clicks one row, works the dialog or screen it brings up, and then checks three things:
 * the HTTP request the app sent, the toast it showed and the activity it started. openSettings,
 * open and toast are the shared steps. They poll with waitUntil rather than asserting at once,
 * because fragment changes, dialogs and toasts appear only after queued work has run. The one test
 * that sets a club reply with answer does so before calling openSettings.
 */
package com.veldanix.ligaultras.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.home.fragment.SettingsFragment;
import com.veldanix.ligaultras.loginregister.LoginActivity;
import com.veldanix.ligaultras.loginregister.RegisterClubActivity;
import com.veldanix.ligaultras.popups.ChangeClubStatusDialog;
import com.veldanix.ligaultras.popups.ChangeLanguageDialog;
import com.veldanix.ligaultras.popups.ChangeNationalityDialog;
import com.veldanix.ligaultras.popups.ChangeRoleNameDialog;
import com.veldanix.ligaultras.popups.PrivacyPolicyDialog;
import com.veldanix.ligaultras.popups.WarningDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zendesk.support.guide.HelpCenterActivity;

public class SettingsTest extends HomeTestBase {

    /** Opens the home screen and its settings section from the menu. */
    private HomeActivity openSettings() throws Exception {
        HomeActivity home = openHome().get();
        view(home, R.id.menu_settings_but).performClick();
        // Waits for both the fragment type and isResumed, so rows clicked afterwards belong to a
        // settled SettingsFragment and not to one still being attached.
        waitUntil(() -> shown(home) instanceof SettingsFragment && shown(home).isResumed());
        return home;
    }

    /** Clicks the settings row and waits for the dialog of the given class. */
    private Dialog open(HomeActivity home, int row, Class<? extends Dialog> type) throws InterruptedException {
        view(home, row).performClick();
        // The type check matters because an earlier dialog of another class can still be the
        // latest one. For example, the ChangeRoleNameDialog is still latest when the nationality
        // row is clicked next.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Compares the localized text of the string resource with the latest toast, polling because
     * the toast may arrive after the click has returned.
     */
    private void toast(Activity activity, int text) throws InterruptedException {
        waitUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void changeNameRefusesAnInvalidNameThenSendsTheNewOne() throws Exception {
        HomeActivity home = openSettings();
        Dialog dialog = open(home, R.id.settings_change_username, ChangeRoleNameDialog.class);
        EditText name = dialog.findViewById(R.id.rolenamedialog_name_et);
        // The name field is filled with the current username after the dialog shows, so the test
        // waits for Tester before typing over it.
        waitUntil(() -> name.getText().toString().equals("Tester"));
        // words reads the confirm button's visible text. The name dialog's button carries 10,
        // whereas the role dialog below carries 20.
        assertEquals("CONFIRM 10", words(dialog.findViewById(R.id.rolenamedialog_confirm_button)));

        // Two spaces count as no name and must be refused with a toast. The dialog stays open, so
        // the same confirm button is clicked again with a real name.
        name.setText("  ");
        dialog.findViewById(R.id.rolenamedialog_confirm_button).performClick();
        waitUntil(() -> "Please enter a valid username".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("New Name");
        dialog.findViewById(R.id.rolenamedialog_confirm_button).performClick();

        // Only checks that the JSON body contains the new username, so other fields and their
        // order may differ.
        assertTrue(request("POST /user/change_name").getBody().readUtf8().contains("\"username\":\"New Name\""));
        toast(home, R.string.name_update_successful);
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void changeLanguageSendsItAndRestartsTheScreenInIt() throws Exception {
        HomeActivity home = openSettings();
        Dialog dialog = open(home, R.id.settings_change_language, ChangeLanguageDialog.class);
        ListView languages = dialog.findViewById(R.id.changelanguage_listview);
        waitUntil(() -> languages.getAdapter() != null);

        // Clicks list position 23 with id 23. The request below pins that this entry is German,
        // sent as de.
        languages.performItemClick(null, 23, 23);
        dialog.findViewById(R.id.languagedialog_confirm_button).performClick();

        assertTrue(request("POST /user/change-lang").getBody().readUtf8().contains("\"lang\":\"de\""));
        waitUntil(() -> !dialog.isShowing());
        // Switching language must restart HomeActivity, and the activity's resources must already
        // carry the new locale.
        assertEquals(HomeActivity.class.getName(), lastStarted(home).getComponent().getClassName());
        assertEquals("de", home.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void changeRoleAndNationalityLoadTheChoicesThenSendTheNewOne() throws Exception {
        HomeActivity home = openSettings();
        Dialog role = open(home, R.id.settings_change_role, ChangeRoleNameDialog.class);
        // The role row reuses ChangeRoleNameDialog, and its cost text fills in separately, so the
        // wait for 20 comes before the whole button is read.
        waitUntil(() -> ((TextView) role.findViewById(R.id.rolenamedialog_confirm_button_text)).getText().toString().equals("20"));
        assertEquals("CONFIRM 20", words(role.findViewById(R.id.rolenamedialog_confirm_button)));
        ((Spinner) role.findViewById(R.id.rolenamedialog_role_sp)).setSelection(1);
        // Spinner position 1 must map to the role code ST in the request.
        role.findViewById(R.id.rolenamedialog_confirm_button).performClick();

        assertTrue(request("POST /user/change-role").getBody().readUtf8().contains("\"role\":\"ST\""));
        toast(home, R.string.role_update_successful);

        Dialog nationality = open(home, R.id.settings_change_nationality, ChangeNationalityDialog.class);
        Spinner countries = nationality.findViewById(R.id.nationalitydialog_country_sp);
        // Two countries are served, so position 1 is the second one and is sent as country_id 2.
        waitUntil(() -> countries.getCount() == 2);
        assertEquals("CONFIRM 30", words(nationality.findViewById(R.id.nationalitydialog_confirm_button)));
        countries.setSelection(1);
        nationality.findViewById(R.id.nationalitydialog_confirm_button).performClick();

        assertTrue(request("POST /user/change-nationality").getBody().readUtf8().contains("\"country_id\":2"));
        toast(home, R.string.nationality_update_successful);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void managerChangesClubStatusAndAClubChangeReportsBackToHome() throws Exception {
        // Serves a club with user_id 7 as manager and invite_only 0, which the status dialog must
        // show with the open tick.
        answer("GET club", "{\"club\": {\"id\": 3, \"name\": \"Test FC\", \"invite_only\": 0}, \"manager\": {\"user_id\": 7, \"has_manager\": true}}");
        HomeActivity home = openSettings();

        Dialog status = open(home, R.id.settings_change_club_status, ChangeClubStatusDialog.class);
        View open = status.findViewById(R.id.club_open_checkbox_tick);
        View closed = status.findViewById(R.id.club_closed_checkbox_tick);
        // A width above zero proves the tick was laid out, not merely made visible. The open tick
        // shows first because invite_only is 0.
        waitUntil(() -> open.isShown() && open.getWidth() > 0 && !closed.isShown());
        status.findViewById(R.id.club_closed_checkbox).performClick();
        waitUntil(() -> closed.isShown() && closed.getWidth() > 0 && !open.isShown());
        status.findViewById(R.id.change_club_status_dialog_confirm_button).performClick();
        // Compared exactly, so the key order and the session's access token are both part of what
        // is checked.
        assertEquals("{\"invite_only\":1,\"access_token\":\"token-1\"}", request("POST /club/change-status").getBody().readUtf8());
        toast(home, R.string.club_status_update_successful);

        // Change club starts RegisterClubActivity flagged with change_club_request. The test plays
        // back RESULT_OK itself, which must produce the success toast and a GET /menu request.
        view(home, R.id.settings_change_club).performClick();
        Intent change = lastStarted(home);
        assertEquals(RegisterClubActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("change_club_request", false));
        shadowOf(home).receiveResult(change, Activity.RESULT_OK, null);
        toast(home, R.string.change_club_successful);
        request("GET /menu");
    }

    @Test
    public void privacyPolicyAndContactUsOpenTheirPages() throws Exception {
        HomeActivity home = openSettings();
        Dialog privacy = open(home, R.id.settings_privacy_policy, PrivacyPolicyDialog.class);
        // The privacy dialog loads its page in a WebView, and only the start of the loaded address
        // is checked.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://game.example/popup/privacy"));
        privacy.findViewById(R.id.agree_button).performClick();
        waitUntil(() -> !privacy.isShowing());

        view(home, R.id.settings_contact_us).performClick();
        Intent help = lastStarted(home);
        // Contact us opens the support library's help center. The username goes in a custom field
        // whose key is the library's extra prefix followed by a field id.
        assertEquals(HelpCenterActivity.ACTION_HELP_CENTER, help.getAction());
        assertEquals("Tester", help.getStringExtra(HelpCenterActivity.EXTRA_CUSTOM_FIELD_PREFIX + 360014600211L));
    }

    @Test
    public void logoutSignsOutToTheLoginScreen() throws Exception {
        HomeActivity home = openSettings();
        // The logout row first asks through a WarningDialog, and only its confirm button signs
        // out.
        open(home, R.id.settings_logout, WarningDialog.class).findViewById(R.id.dialog_confirm_button).performClick();

        request("GET /logout");
        // The stored access token must become empty, not just the screen change.
        waitUntil(() -> SessionManager.getInstance(home).getAccessToken().isEmpty());
        Intent login = lastStarted(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the login screen starts in a fresh task without
        // the signed-in screens behind it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
