/*
 * Buys with in-game cash and gold on the shop's trainer and upgrades tabs, then checks the request
 * sent, the toast and the home status bar. The status bar is expected to change even though
 * openShop has stopped the home screen. The last two tests change server answers first. One puts
 * the energy upgrade at its limit. The other makes both purchases fail with no-cash and no-gold,
 * where confirming the warning should leave the shop on the matching tab.
 */
package com.veldanix.ligaultras.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.veldanix.ligaultras.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GameMoneyTest extends ShopTestBase {

    /**
     * The fixed 360x640 dp screen gives views a real size, which the check on the Train button's
     * shown state and width needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buyingTrainerSendsItAndUpdatesCashAndTraining() throws Exception {
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(shop.findViewById(R.id.shoptabs_trainer));
        // row waits until the list has laid out position 0, the first trainer listed.
        View train = row(shop, R.id.shoptrainer_listview, 0).findViewById(R.id.shoptraineritem_purchasebutton);
        // The trainer can be bought at the user's level, so its Train button is on screen.
        assertTrue(train.isShown() && train.getWidth() > 0);
        tap(train);

        // The body is compared as one string, so it must have trainer_id before access_token and
        // no spaces.
        assertEquals("{\"trainer_id\":11,\"access_token\":\"token-1\"}", request("POST training/buy-trainer").getBody().readUtf8());
        waitUntil(() -> "Trainer is successfully bought".equals(ShadowToast.getTextOfLatestToast()));
        // The home screen is stopped behind the shop, yet its status bar is expected to show the
        // new cash.
        waitUntil(() -> "23K".equals(text(home, R.id.statusbar_dollar_amount)));
        // This lookup runs after the buy-trainer request has been passed, so the training/android
        // request must arrive after the purchase.
        assertEquals("/training/android?access_token=token-1", request("GET training/android").getPath());
    }

    @Test
    public void energyUpgradeAndSilverBootAreBoughtOnTheUpgradesTab() throws Exception {
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(shop.findViewById(R.id.shoptabs_upgrades));
        tap(row(shop, R.id.shopupgrades_listview, 0).findViewById(R.id.upgradeitem_purchasebutton));
        // Reaching 20 marks the end of the upgrade; the toast and the gold are read only after
        // that, with no wait of their own.
        waitUntil(() -> "20".equals(text(home, R.id.statusbar_energy_max)));
        assertEquals("Item is successfully bought", ShadowToast.getTextOfLatestToast());
        assertEquals("100", text(home, R.id.statusbar_gold_amount));

        // Row 1 on this tab is the silver boot, bought through user/buy-influence-boot.
        tap(row(shop, R.id.shopupgrades_listview, 1).findViewById(R.id.upgradeitem_purchasebutton));
        waitUntil(() -> "20K".equals(text(home, R.id.statusbar_dollar_amount)));
        assertEquals("/user/buy-influence-boot?access_token=token-1", request("GET user/buy-influence-boot").getPath());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void energyUpgradeAtItsLimitSaysSoInsteadOfABuyButton() throws Exception {
        // If the answer lacks this exact text, replace changes nothing and the test fails at the
        // GONE check.
        answer("GET shop/upgrades/mobile", shipped("GET shop/upgrades/mobile").replace("\"can_upgrade\": true", "\"can_upgrade\": false"));
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(shop.findViewById(R.id.shoptabs_upgrades));
        View energyUpgrade = row(shop, R.id.shopupgrades_listview, 0);

        // GONE is required; a button that is only INVISIBLE would fail here.
        assertEquals(View.GONE, energyUpgrade.findViewById(R.id.upgradeitem_purchasebutton).getVisibility());
        View limit = energyUpgrade.findViewById(R.id.upgradeitem_text_max_limit);
        assertTrue(limit.isShown() && limit.getWidth() > 0);
    }

    @Test
    public void notEnoughCashOrGoldWarnsAndLeadsToThatTab() throws Exception {
        // Row 1 (the boot) gets a no-cash answer and row 0 (the energy upgrade) a no-gold one, so
        // each failure should lead to a different tab.
        answer("GET user/buy-influence-boot", "{\"success\": false, \"error\": \"Not enough cash\", \"type\": \"no-cash\"}");
        answer("GET user/upgrade-max-energy", "{\"success\": false, \"error\": \"Not enough gold\", \"type\": \"no-gold\"}");
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(shop.findViewById(R.id.shoptabs_upgrades));

        tap(row(shop, R.id.shopupgrades_listview, 1).findViewById(R.id.upgradeitem_purchasebutton));
        // This first wait also checks for null, because no dialog may have been shown yet.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        // One row in the cash list shows that the confirm moved the shop to the cash tab.
        assertEquals(1, rows(shop, R.id.shopcash_listview));

        // The shop goes back to upgrades, because the confirm left the cash tab showing.
        tap(shop.findViewById(R.id.shoptabs_upgrades));
        tap(row(shop, R.id.shopupgrades_listview, 0).findViewById(R.id.upgradeitem_purchasebutton));
        // No null check is needed here, because the cash warning already made getLatestDialog
        // non-null.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_button));
        assertEquals(1, rows(shop, R.id.shopgold_listview));
    }
}
