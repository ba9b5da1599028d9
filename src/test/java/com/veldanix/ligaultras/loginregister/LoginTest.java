/*
 * Drives the consent and login screens against the mock server and checks each way out of login.
 * Google and Facebook sign-ins are faked by feeding results back through receiveResult. Other
 * tests cover a forced update, a failed version check, a refused login, the under-16 age gate, and
 * a later start that signs in by itself and registers the device and a campaign. startLogin and
 * signInWithGoogle are shared steps. startLogin drains the version-check request, so the next
 * request a test reads belongs to the login itself.
 */
package com.veldanix.ligaultras.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.api.loginregister.model.LoginUser;
import com.veldanix.ligaultras.home.HomeActivity;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScreenTestBase {

    /**
     * Builds the same launcher intent the system would send, so PrivacyPolicyActivity is reached
     * through the manifest.
     */
    private static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Opens login directly, skipping consent, and returns once it is ready for a sign-in tap.
     */
    private LoginActivity startLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // The buttons stay hidden until the version check has answered, so this wait also means
        // that request has been made.
        waitUntil(() -> buttonsShown(login));
        // Discards the version-check request; a test that then calls server.takeRequest directly
        // reads the login request instead.
        server.takeRequest();
        return login;
    }

    /**
     * True only while the sign-in buttons are VISIBLE; the update alert and the age question keep
     * them hidden.
     */
    private static boolean buttonsShown(Activity login) {
        return login.findViewById(R.id.login_buttons_container).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps the Google button, checks that the sign-in intent was started, and returns a successful
     * result with a fixed test profile; the caller asserts the login request that follows.
     */
    private void signInWithGoogle(LoginActivity login) {
        click(login.findViewById(R.id.login_googlelogin));
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "g-7").putExtra(GoogleSignIn.EXTRA_EMAIL, "ana@example.com")
                .putExtra(GoogleSignIn.EXTRA_GIVEN_NAME, "Ana").putExtra(GoogleSignIn.EXTRA_FAMILY_NAME, "Lee"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void policyLinksOpenTheirPagesAndNextStartSkipsConsent() throws Exception {
        Activity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class, launchIntent()).setup().get();
        TextView text = consent.findViewById(R.id.html_textview);
        Spanned spanned = (Spanned) text.getText();
        StringBuilder opened = new StringBuilder();
        // Each link in the consent text is clicked in span order, and its text and the path its
        // dialog's WebView loaded are appended to the log.
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            link.onClick(text);
            Dialog policy = ShadowDialog.getLatestDialog();
            WebView page = policy.findViewById(R.id.webview);
            opened.append(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)))
                    .append(" ").append(Uri.parse(shadowOf(page).getLastLoadedUrl()).getPath()).append(";");
            // Idles the main looper so the dialog is laid out before its agree button's width is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            View agree = policy.findViewById(R.id.agree_button);
            assertTrue(agree.isShown() && agree.getBackground() != null && agree.getWidth() > 0);
            // The agree button must close the policy dialog before the next link is tried.
            click(agree);
            assertFalse(policy.isShowing());
        }
        // Two links in this order: Terms of Use opens /popup/tos, then Privacy Policy opens
        // /popup/privacy.
        assertEquals("Terms of Use /popup/tos;Privacy Policy /popup/privacy;", opened.toString());

        // Agreeing on the consent screen is remembered, so the next launch finishes
        // PrivacyPolicyActivity at once and forwards to login.
        click(consent.findViewById(R.id.agree_button));
        Activity nextStart = Robolectric.buildActivity(PrivacyPolicyActivity.class, launchIntent()).setup().get();
        assertTrue(nextStart.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(nextStart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requiredVersionAboveTheAppsShowsUpdateAlertThatCannotBeCancelled() throws Exception {
        // The test name relies on 214 being above the app's own version, which is what brings up
        // the alert.
        answer("GET required-version", "{\"success\": true, \"android\": 214}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable: back or an outside tap cannot dismiss the update alert, and the buttons
        // stay hidden behind it.
        assertFalse(shadowOf(alert).isCancelable());
        assertFalse(buttonsShown(login));

        // The positive button starts a VIEW intent whose id query parameter is the app's package
        // name.
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.veldanix.ligaultras", store.getData().getQueryParameter("id"));
    }

    @Test
    public void failedVersionCheckSaysSoAndShowsTheButtons() throws Exception {
        // An unreadable body makes the version check fail; the screen shows a generic error toast
        // but still reveals the buttons.
        answer("GET required-version", "not json");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> buttonsShown(login));
        assertEquals("An error occurred, please try again later!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInLogsInAndOpensHome() throws Exception {
        LoginActivity login = startLogin();
        signInWithGoogle(login);

        // With the default login answer the next screen is Home, and sent("login") reads the body
        // of the /login request.
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        JSONObject sent = sent("login");
        // Google sign-in sends platform 2; the Facebook test expects 1.
        assertEquals(2, sent.getInt("platform"));
        JSONObject profile = sent.getJSONObject("profile_data");
        // The four profile fields are joined so that one assertion checks that each was passed on
        // from the sign-in result.
        assertEquals("g-7 ana@example.com Ana Lee", profile.getString("id") + " " + profile.getString("email")
                + " " + profile.getString("first_name") + " " + profile.getString("last_name"));
    }

    @Test
    public void failedLoginShowsServerErrorAndButtonsThenChooseClubOpensClubChoice() throws Exception {
        LoginActivity login = startLogin();
        // A refused login shows the server's error text as a toast, brings back the buttons and
        // starts no screen.
        answer("POST login", "{\"success\": false, \"error\": \"Account suspended\"}");
        signInWithGoogle(login);
        waitUntil(() -> "Account suspended".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(buttonsShown(login));
        // getNextStartedActivity gives null when nothing was started, so login stayed where it
        // was.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The second attempt succeeds with home_screen choose-club, and that value sends the user
        // to RegisterClubActivity.
        answer("POST login", "{\"success\": true, \"access_token\": \"token-1\", \"is_under_age\": false, \"home_screen\": \"choose-club\", \"language\": \"en\"}");
        signInWithGoogle(login);
        assertEquals(RegisterClubActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void facebookSignInAfterACancelledOneLogsInWithTheMeProfile() throws Exception {
        // Here home_screen is choose-username, which the test expects to lead to
        // RegisterPlayerActivity.
        answer("POST login", "{\"success\": true, \"access_token\": \"token-1\", \"is_under_age\": false, \"home_screen\": \"choose-username\", \"language\": \"en\"}");
        LoginActivity login = startLogin();
        click(login.findViewById(R.id.login_facebooklogin));
        Intent facebook = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, facebook.getAction());
        // A cancelled result with no data must return the screen to its buttons without sending a
        // login.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(buttonsShown(login));

        click(login.findViewById(R.id.login_facebooklogin));
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_USER_ID, "f-9")
                .putExtra(LoginManager.EXTRA_EMAIL, "rui@example.com").putExtra(LoginManager.EXTRA_FIRST_NAME, "Rui")
                .putExtra(LoginManager.EXTRA_LAST_NAME, "Sa").putExtra(LoginManager.EXTRA_PICTURE_URL, "https://game.example/rui.png"));

        assertEquals(RegisterPlayerActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // Read straight from the server: after the startLogin drain, the next request must be
        // /login, which also shows that the cancelled attempt sent nothing.
        RecordedRequest next = server.takeRequest();
        assertEquals("/login", next.getPath());
        JSONObject sent = new JSONObject(next.getBody().readUtf8());
        // Facebook sends platform 1 and, unlike Google, an avatar_url taken from the picture
        // extra.
        assertEquals(1, sent.getInt("platform"));
        JSONObject profile = sent.getJSONObject("profile_data");
        assertEquals("f-9 rui@example.com Rui Sa https://game.example/rui.png", profile.getString("id") + " " + profile.getString("email")
                + " " + profile.getString("first_name") + " " + profile.getString("last_name") + " " + profile.getString("avatar_url"));
    }

    @Test
    public void nextStartFromCampaignLinkSignsInByItselfRegistersDeviceAndReportsCampaign() throws Exception {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // Seeds the session with the first-time flag and saved Google login data (platform 2), so
        // the screen can sign in without a tap.
        session.setFirstTime(true);
        session.saveLoginUserData(2, new LoginUser("g-7", "Ana", "Lee", "ana@example.com", null));
        // The launch carries a link whose utm_campaign value, spring, is later reported.
        Intent link = launchIntent().setData(Uri.parse("https://game.example/join?utm_campaign=spring"));
        Activity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class, link).setup().get();
        // Login is built from the intent that consent started, using the counting subclass so that
        // repeated finish calls show up.
        FinishCountingLoginActivity login = Robolectric.buildActivity(FinishCountingLoginActivity.class,
                shadowOf(consent).getNextStartedActivity()).setup().get();

        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        // Signing in by itself, the screen never shows the buttons.
        assertFalse(buttonsShown(login));
        JSONObject sent = sent("login");
        assertEquals(2, sent.getInt("platform"));
        assertEquals("g-7", sent.getJSONObject("profile_data").getString("id"));

        // After login the device token is registered with the access token from the login answer
        // and the platform string android.
        JSONObject device = sent("register-device-token");
        assertEquals("token-1 android", device.getString("access_token") + " " + device.getString("platform"));
        // Only its presence is checked, because its value does not come from the test.
        assertFalse(device.getString("device_token").isEmpty());

        // The campaign report goes out only after a delay, so the looper clock is moved one second
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONObject campaign = sent("register-ad-campaign");
        assertEquals("token-1 spring", campaign.getString("access_token") + " " + campaign.getString("ad_campaign"));
        // With the login and the campaign done the screen closes once, and its check stops.
        settle();
        // Three more seconds give any repeated check time to run; exactly one finish proves the
        // screen closed once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, login.finishes);
    }

    /** The login screen, counting the calls that close it. */
    public static class FinishCountingLoginActivity extends LoginActivity {
        /**
         * Counts every finish call, including calls made while the screen is already finishing,
         * because super.finish runs after the increment.
         */
        int finishes;

        @Override
        public void finish() {
            finishes++;
            super.finish();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void ageGateUnder16IsRefusedAndOver16ConsentsAndGoesOn() throws Exception {
        // is_under_age true makes login show the age question instead of moving on.
        answer("POST login", "{\"success\": true, \"access_token\": \"token-1\", \"is_under_age\": true, \"home_screen\": \"news\", \"language\": \"en\"}");
        LoginActivity login = startLogin();
        View ageQuestion = login.findViewById(R.id.gdpr_popup_container);
        signInWithGoogle(login);
        waitUntil(() -> ageQuestion.getVisibility() == View.VISIBLE);
        assertFalse(buttonsShown(login));

        // Choosing under 16 opens a refusal dialog with the under-16 message; closing it hides the
        // question and brings back the buttons.
        click(login.findViewById(R.id.under_16_but));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.under_16_error_msg),
                ((TextView) refusal.findViewById(R.id.dialog_detail_text)).getText().toString());
        View close = refusal.findViewById(R.id.dialog_close_button);
        assertTrue(close.isShown() && close.getBackground() != null && close.getWidth() > 0);
        click(close);
        assertTrue(buttonsShown(login));
        assertFalse(ageQuestion.getVisibility() == View.VISIBLE);

        // A second sign-in asks again, and over 16 sends an age consent holding only the access
        // token before opening Home.
        signInWithGoogle(login);
        waitUntil(() -> ageQuestion.getVisibility() == View.VISIBLE);
        click(login.findViewById(R.id.over_16_but));
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertEquals("{\"access_token\":\"token-1\"}", sent("user/age-consent").toString());
    }
}
