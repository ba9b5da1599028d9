/*
 * Checks which tab and fragment the shop opens from each status bar entry, the rows each tab
 * lists, and that the selected-tab mark moves under the tapped tab. Two tests trim the stock
 * answers with regular expressions, one emptying boots and one removing active_offers. The last
 * test lists special-bundles so that the bundles tab becomes visible.
 */
package com.veldanix.ligaultras.shop;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.veldanix.ligaultras.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ShopTabsTest extends ShopTestBase {

    private String fragmentTag(ShopActivity shop) {
        // Throws a NullPointerException if the container holds no fragment yet.
        return shop.getSupportFragmentManager().findFragmentById(R.id.shopactivity_fragmentcontainer).getTag();
    }

    /** The selected-tab mark, once laid out, stands under the given tab. */
    private void assertMarkUnder(ShopActivity shop, int tabId) throws Exception {
        View mark = shop.findViewById(R.id.shoptabs_selectedtab_bg);
        // Until layout runs, the mark may still sit under the previous tab.
        waitUntil(() -> !mark.isLayoutRequested());
        assertEquals(left(shop.findViewById(tabId)), left(mark));
    }

    /**
     * The 360x640 dp screen gives the tabs real positions for assertMarkUnder to compare.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tabsShowGoldCashAgentUpgradesAndTrainers() throws Exception {
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        assertEquals(1, rows(shop, R.id.shopgold_listview));
        assertEquals("GoldShopFragment", fragmentTag(shop));
        // Without special-bundles among the additional tabs, the bundles tab is expected to be
        // GONE; the last test lists it and sees it VISIBLE.
        assertEquals(View.GONE, shop.findViewById(R.id.shoptabs_anniversary).getVisibility());
        assertMarkUnder(shop, R.id.shoptabs_gold);

        tap(shop.findViewById(R.id.shoptabs_cash));
        assertEquals(1, rows(shop, R.id.shopcash_listview));
        assertMarkUnder(shop, R.id.shoptabs_cash);
        tap(shop.findViewById(R.id.shoptabs_special));
        waitUntil(() -> "4.99€".equals(text(shop, R.id.agentcontract_price)));
        assertMarkUnder(shop, R.id.shoptabs_special);
        tap(shop.findViewById(R.id.shoptabs_upgrades));
        // Emptying boots in the next test drops this count from three to one, so two of these rows
        // come from the boots list.
        assertEquals(3, rows(shop, R.id.shopupgrades_listview));
        assertMarkUnder(shop, R.id.shoptabs_upgrades);
        tap(shop.findViewById(R.id.shoptabs_trainer));
        assertEquals(1, rows(shop, R.id.shoptrainer_listview));
        assertMarkUnder(shop, R.id.shoptabs_trainer);
    }

    @Test
    public void upgradesTabWithoutBootsToBuyListsTheEnergyUpgrade() throws Exception {
        // The dot does not cross line breaks, so boots is emptied only when the array sits on one
        // line; otherwise the answer stays the same. The greedy .* runs to the last ] on that
        // line.
        answer("GET shop/upgrades/mobile", shipped("GET shop/upgrades/mobile").replaceAll("\"boots\": \\[.*\\]", "\"boots\": []"));
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(shop.findViewById(R.id.shoptabs_upgrades));
        assertEquals(1, rows(shop, R.id.shopupgrades_listview));
    }

    @Test
    public void specialTabShowsTheAgentPriceForAnAccountWithoutActiveOffers() throws Exception {
        // Removes active_offers along with its trailing comma. [^}]* stops at the first }, so an
        // object with nested braces would not be removed whole.
        answer("GET user/account", shipped("GET user/account").replaceAll("\"active_offers\": \\{[^}]*\\},", ""));
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        // Compared with an empty list, so any entry that crashesDuring returns fails the test.
        assertEquals(List.of(), crashesDuring(() -> {
            tap(shop.findViewById(R.id.shoptabs_special));
            waitUntil(() -> "4.99€".equals(text(shop, R.id.agentcontract_price)));
            settle();
        }));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cashIconOpensCashTabAndListedSpecialBundlesTabShowsBundles() throws Exception {
        answer("GET shop/additional-tabs", "{\"success\": true, \"additionalTabs\": [\"special-bundles\"]}");
        // Opening the shop from the dollar icon should start it on the cash tab.
        ShopActivity shop = openShop(R.id.statusbar_dollar_icon);
        assertEquals(1, rows(shop, R.id.shopcash_listview));
        assertEquals("CashShopFragment", fragmentTag(shop));

        View bundlesTab = shop.findViewById(R.id.shoptabs_anniversary);
        assertEquals(View.VISIBLE, bundlesTab.getVisibility());
        tap(bundlesTab);
        waitUntil(() -> "50".equals(text(shop, R.id.small_bundle_gold)));
        assertMarkUnder(shop, R.id.shoptabs_anniversary);
        // The price is read after the bundle's gold amount appears, so it needs no wait of its
        // own.
        assertEquals("4.99€", text(shop, R.id.special_bundle_small_button_price));
    }
}
