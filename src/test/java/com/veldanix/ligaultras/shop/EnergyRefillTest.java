/*
 * Drives the home and match screens into the energy dialog in three ways and buys a refill from
 * it: tapping the status bar energy icon, a no-energy answer to GET news, and a no-energy answer
 * to GET match/5. Each test waits for the dialog with energyDialog and, where the wait time is
 * known, reads its timer with countdown. Each then ends in refill, which watches the status bar
 * from before the buy tap and looks for the refill request among those the server recorded.
 */
package com.veldanix.ligaultras.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.match.MatchActivity;
import com.veldanix.ligaultras.popups.EnergyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class EnergyRefillTest extends ShopTestBase {

    /**
     * A failed answer of type no-energy with 120 seconds to the next energy, which the dialog
     * should show as 02:00 and then as 01:xx once a second passes.
     */
    private static final String NO_ENERGY = "{\"success\": false, \"error\": \"No energy\", \"type\": \"no-energy\", \"next_energy_in_error\": 120}";

    private Dialog energyDialog() throws Exception {
        // The wait checks the dialog's type as well as whether it is showing, because the latest
        // dialog may be a different one shown earlier.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EnergyDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String countdown(Dialog dialog) {
        // A dialog without the energy_remainingtime view makes this throw a NullPointerException.
        return ((TextView) dialog.findViewById(R.id.energy_remainingtime)).getText().toString();
    }

    /** Buys the refill in the open energy dialog; the status bar then shows the energy and gold it answers. */
    private void refill(Activity screen, Dialog dialog) throws Exception {
        // Both watchers are attached before the tap, so they still record a value that a later
        // refetch overwrites at once.
        List<String> energy = shown(screen, R.id.statusbar_energy_has);
        List<String> gold = shown(screen, R.id.statusbar_gold_amount);
        tap(dialog.findViewById(R.id.energy_purchase_btn));
        // List.contains matches whole texts, so the energy view must at some point show exactly
        // "10/", not merely text that begins with it.
        waitUntil(() -> energy.contains("10/") && gold.contains("110"));
        // request drops every earlier recorded request that does not match, so later lookups in
        // the same test can only find requests sent after this one.
        assertEquals("/user/refill-energy?access_token=token-1", request("GET user/refill-energy").getPath());
    }

    @Test
    public void statusBarEnergyIconCountsDownAndRefillUpdatesEnergyAndGold() throws Exception {
        // The path is relative to the working directory, so the test must run from the directory
        // that holds stubs.
        String account = new String(Files.readAllBytes(Paths.get("stubs/server/files/GET/user/account.json")), "UTF-8");
        // String.replace needs the exact text, so if the file spaces can_upgrade differently the
        // account answer stays unchanged.
        answer("GET user/account", account.replace("\"can_upgrade\": false", "\"can_upgrade\": true"));
        openHomeScreen();
        tap(home.findViewById(R.id.statusbar_energy_icon));

        Dialog dialog = energyDialog();
        // Accepts 05:00 or any 04:xx, so a second ticking by before the read does not fail the
        // test.
        waitUntil(() -> countdown(dialog).startsWith("04:") || countdown(dialog).equals("05:00"));
        refill(home, dialog);
    }

    @Test
    public void noEnergyErrorOnHomeCountsDownFromItsTimeAndRefills() throws Exception {
        openHomeScreen();
        answer("GET news", NO_ENERGY);
        tap(home.findViewById(R.id.menu_matches_but));

        Dialog dialog = energyDialog();
        // The countdown starts from the answer's 120 seconds: 02:00 at once, then 01:59 and lower
        // after the first tick. On failure the message shows the actual text.
        assertTrue(countdown(dialog), countdown(dialog).startsWith("01:") || countdown(dialog).equals("02:00"));
        refill(home, dialog);
    }

    @Test
    public void noEnergyErrorOnMatchScreenOpensTheDialogAndRefills() throws Exception {
        answer("GET match/5", NO_ENERGY);
        openHomeScreen();
        homeController.pause();
        // The id must be "5" to meet the NO_ENERGY answer set for GET match/5.
        Intent intent = new Intent(home, MatchActivity.class).putExtra(MatchActivity.MATCH_ID_KEY, "5");
        ActivityController<MatchActivity> match = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        // The screen asks for the match in onCreate, before its error subscription (onResume); on resume it asks again.
        match.pause().resume();
        // A match error carries no time to the next energy, so each one adds its energy at once.
        settle();

        // refill watches the match screen's own statusbar_energy_has and statusbar_gold_amount
        // views, so that screen must have both or shown throws.
        refill(match.get(), energyDialog());
    }
}
