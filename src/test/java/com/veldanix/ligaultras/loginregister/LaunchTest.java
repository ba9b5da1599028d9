/*
 * Starts the app the way the launcher would and checks the first run. The launch intent resolves
 * to the privacy consent screen, whose agree button sits below the policy text; tapping it starts
 * the login screen, which then shows its buttons after a required-version request to the mock
 * server.
 */
package com.veldanix.ligaultras.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.LigaUltrasApp;
import com.veldanix.ligaultras.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class LaunchTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void launcherShowsConsentThenLoginButtons() throws Exception {
        // The intent comes from the package manager, so the screen is reached through the
        // manifest's launcher entry rather than named by the test.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof LigaUltrasApp);
        assertEquals(PrivacyPolicyActivity.class.getName(), launch.getComponent().getClassName());

        Activity consent = Robolectric.buildActivity(PrivacyPolicyActivity.class, launch).setup().get();
        View agree = consent.findViewById(R.id.agree_button);
        // Agree is a button that stands below the text it accepts.
        assertTrue(agree.isShown() && agree.getBackground() != null && agree.getWidth() > 0);
        // Compares the button's top with the policy text's bottom, so a button overlapping the
        // text fails.
        assertTrue(agree.getTop() >= consent.findViewById(R.id.html_textview).getBottom());
        agree.performClick();

        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View buttons = login.findViewById(R.id.login_buttons_container);
        // The buttons appear only after the version check has answered, so the test polls instead
        // of asserting at once.
        waitUntil(() -> buttons.getVisibility() == View.VISIBLE);
        // takeRequest blocks until the next recorded request, so this is the first request the
        // login screen made: the version check, with a string resource as its query value.
        assertEquals("/required-version?api_secret=" + login.getString(R.string.ligaultras_api_secret),
                server.takeRequest().getPath());
    }
}
