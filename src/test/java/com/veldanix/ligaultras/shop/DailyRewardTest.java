/*
 * Robolectric test of the shop's daily reward. Both the gold and cash list responses carry the
 * same reward block, so each tab shows a reward mark and a collect button in its first row.
 * Collecting on the gold tab is checked through the POST body, the toast and the status bar
 * balances. The test then switches to the cash tab and collects again.
 */
package com.veldanix.ligaultras.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veldanix.ligaultras.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class DailyRewardTest extends ShopTestBase {

    /**
     * This fragment is put in front of both package answers, so each list offers the reward.
     */
    private static final String REWARD = "\"daily_reward\": {\"gold_amount\": 5, \"cash_amount\": 1000, \"training_activity\": 1}, ";

    /** The daily-reward mark shows on its tab. */
    private static void assertOnTab(ShopActivity shop, int alertId, int tabId) {
        // The check is horizontal only: the mark must be shown, have a width, and lie within the
        // tab's left and right edges. For example, a tab at x 0 with width 180 accepts a mark at x
        // 150 with width 20, since 170 ≤ 180.
        View alert = shop.findViewById(alertId);
        View tab = shop.findViewById(tabId);
        int[] at = new int[2];
        int[] tabAt = new int[2];
        alert.getLocationOnScreen(at);
        tab.getLocationOnScreen(tabAt);
        assertTrue(alert.isShown() && alert.getWidth() > 0 && at[0] >= tabAt[0] && at[0] + alert.getWidth() <= tabAt[0] + tab.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void collectingOnGoldAndCashTabsShowsToastAndUpdatesBalances() throws Exception {
        answer("GET shop/gold/android", "{\"success\": true, " + REWARD
                + "\"packages\": [{\"id\": \"gold_1\", \"amount\": 100, \"price\": 0.99, \"level\": 1, \"offer_type\": 0}]}");
        answer("GET shop/cash/android", "{\"success\": true, " + REWARD
                + "\"packages\": [{\"id\": \"cash_1\", \"amount\": 1000, \"price\": 0.99, \"level\": 1, \"offer_type\": 0}]}");
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        assertOnTab(shop, R.id.shoptabs_alert_dailygold, R.id.shoptabs_gold);
        assertOnTab(shop, R.id.shoptabs_alert_dailycash, R.id.shoptabs_cash);

        View goldReward = row(shop, R.id.shopgold_listview, 0);
        // The first row is the reward row only when its collect button is visible.
        assertEquals(View.VISIBLE, goldReward.findViewById(R.id.shopgolditem_collectbutton).getVisibility());
        tap(goldReward.findViewById(R.id.shopgolditem_collectbutton));
        // The gold collect sends bonus 3; the cash collect below sends 4.
        assertEquals("{\"bonus\":3,\"access_token\":\"token-1\"}", request("POST user/daily-reward").getBody().readUtf8());
        waitUntil(() -> "Daily reward is collected".equals(ShadowToast.getTextOfLatestToast()));
        // The toast and the balances update after the response arrives, so both are polled.
        waitUntil(() -> text(home, R.id.statusbar_gold_amount).equals("125"));
        assertEquals("26K", text(home, R.id.statusbar_dollar_amount));
        // The collect reloads both lists, and the shop picks its tab from them.
        settle();

        // The cash list's row is tapped only after its tab is selected.
        tap(shop.findViewById(R.id.shoptabs_cash));
        tap(row(shop, R.id.shopcash_listview, 0).findViewById(R.id.shopcashitem_collectbutton));
        assertEquals("{\"bonus\":4,\"access_token\":\"token-1\"}", request("POST user/daily-reward").getBody().readUtf8());
    }
}
