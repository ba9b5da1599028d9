/*
 * Checks the shop's real-money buys against the Play Billing stub. Each buy button should launch a
 * flow for its own product id, read back through getLaunchedProducts. An unpaid flow, the stub's
 * default, must neither send a payment request nor change the gold. The layout test checks that
 * each offer row's flag, amount and button lie inside the row. The last test gives the stub a
 * purchase, sets the verified purchase by reflection and calls the send step directly, then reads
 * the add-mobile-payment and confirm-mobile-payment bodies in that order.
 */
package com.veldanix.ligaultras.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.veldanix.ligaultras.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ShopPurchaseTest extends ShopTestBase {

    /**
     * Purchase data for gold_1; its orderId and purchaseToken come back as payment_id and
     * store_token in the confirm request.
     */
    private static final String PURCHASE = "{\"orderId\": \"GPA.1\", \"productId\": \"gold_1\", \"purchaseToken\": \"store-token-1\", \"acknowledged\": false}";

    @Test
    public void buyingGoldPackLaunchesItsFlowAndUnpaidCreditsNothing() throws Exception {
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(row(shop, R.id.shopgold_listview, 0).findViewById(R.id.shopgolditem_purchasebutton));
        // With no test purchase set, the stub records gold_1 and at once reports USER_CANCELED.
        waitUntil(() -> BillingClient.getLaunchedProducts().equals(Arrays.asList("gold_1")));

        // sent returns false only once the server falls silent, so this line waits out the whole
        // silence timeout.
        assertFalse(sent("POST user/add-mobile-payment"));
        assertEquals("120", text(home, R.id.statusbar_gold_amount));
    }

    /** The row's view shows with a width, wholly within the row. */
    private static void assertWithinRow(View row, int id) {
        View view = row.findViewById(id);
        // getLocationOnScreen fills x and then y, and only x is compared, so a view may overflow
        // its row vertically.
        int[] at = new int[2];
        int[] rowAt = new int[2];
        view.getLocationOnScreen(at);
        row.getLocationOnScreen(rowAt);
        // Example: for a row at x 0 that is 360 wide, a view at x 300 that is 80 wide fails, since
        // 380 > 360. The failure message names the view's resource entry.
        assertTrue(row.getResources().getResourceEntryName(id), view.isShown() && view.getWidth() > 0
                && at[0] >= rowAt[0] && at[0] + view.getWidth() <= rowAt[0] + row.getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void offerRowsShowTheirAmountAndBuyButtonBesideTheirFlag() throws Exception {
        // One gold offer and two cash offers. The test expects flag_200_iv on the offer_type 3
        // rows and flag_100_iv on the offer_type 2 row.
        answer("GET shop/gold/android", "{\"success\": true, \"packages\": "
                + "[{\"id\": \"gold_1\", \"amount\": 300, \"old_amount\": 100, \"price\": 0.99, \"level\": 1, \"offer_type\": 3}]}");
        answer("GET shop/cash/android", "{\"success\": true, \"packages\": "
                + "[{\"id\": \"cash_1\", \"amount\": 2000, \"old_amount\": 1000, \"price\": 0.99, \"level\": 1, \"offer_type\": 2}, "
                + "{\"id\": \"cash_2\", \"amount\": 9000, \"old_amount\": 3000, \"price\": 2.99, \"level\": 2, \"offer_type\": 3}]}");
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        View gold = row(shop, R.id.shopgold_listview, 0);
        assertWithinRow(gold, R.id.flag_200_iv);
        assertWithinRow(gold, R.id.shopgolditem_newgold);
        assertWithinRow(gold, R.id.shopgolditem_purchasebutton);
        // The gold buy is tapped before switching tabs, which fixes the launch order as gold_1
        // then cash_2.
        tap(gold.findViewById(R.id.shopgolditem_purchasebutton));

        tap(shop.findViewById(R.id.shoptabs_cash));
        for (int position = 0; position < 2; position++) {
            View cash = row(shop, R.id.shopcash_listview, position);
            assertWithinRow(cash, position == 0 ? R.id.flag_100_iv : R.id.flag_200_iv);
            assertWithinRow(cash, R.id.shopcashitem_newcash);
            assertWithinRow(cash, R.id.shopcashitem_purchasebutton);
        }
        tap(row(shop, R.id.shopcash_listview, 1).findViewById(R.id.shopcashitem_purchasebutton));

        // Waiting on the size first and comparing the list afterwards gives a readable failure
        // when an id or the order is wrong.
        waitUntil(() -> BillingClient.getLaunchedProducts().size() == 2);
        assertEquals(Arrays.asList("gold_1", "cash_2"), BillingClient.getLaunchedProducts());
    }

    @Test
    public void cashPackAgentContractBundleAndHomeOfferLaunchTheirProducts() throws Exception {
        // Listing special-bundles brings up the bundles tab needed for the last buy.
        answer("GET shop/additional-tabs", "{\"success\": true, \"additionalTabs\": [\"special-bundles\"]}");
        openHomeScreen();
        tap(home.findViewById(R.id.menu_gold_offer_but));
        // Read without a wait: tap has already run the posted work, so the offer dialog is
        // expected to be open.
        Dialog offer = ShadowDialog.getLatestDialog();
        tap(offer.findViewById(R.id.special_offer_buy_but));

        // home is already set, so openShop taps the dollar icon on the same home screen instead of
        // opening another one.
        ShopActivity shop = openShop(R.id.statusbar_dollar_icon);
        tap(row(shop, R.id.shopcash_listview, 0).findViewById(R.id.shopcashitem_purchasebutton));
        tap(shop.findViewById(R.id.shoptabs_special));
        waitUntil(() -> "4.99€".equals(text(shop, R.id.agentcontract_price)));
        tap(shop.findViewById(R.id.agentcontract_purchasebutton));
        tap(shop.findViewById(R.id.shoptabs_anniversary));
        waitUntil(() -> "50".equals(text(shop, R.id.small_bundle_gold)));
        tap(shop.findViewById(R.id.special_bundle_small_button));

        waitUntil(() -> BillingClient.getLaunchedProducts().size() == 4);
        // The launch order follows the taps: home offer, cash row 0, agent contract, small bundle.
        assertEquals(Arrays.asList("better_pack", "cash_1", "agent_1", "bundle_small"), BillingClient.getLaunchedProducts());
    }

    @Test
    public void refusedSignatureReportsNothingAndHandshakeFollowsAVerifiedPurchase() throws Exception {
        // Given this purchase, the stub ends the flow paid, yet no payment request may follow, so
        // the app is expected to refuse this signature.
        Purchase purchase = new Purchase(PURCHASE, "c2lnbmF0dXJl");
        BillingClient.setTestPurchase(purchase);
        ShopActivity shop = openShop(R.id.statusbar_shop_container);
        tap(row(shop, R.id.shopgold_listview, 0).findViewById(R.id.shopgolditem_purchasebutton));
        waitUntil(() -> BillingClient.getLaunchedProducts().size() == 1);
        assertFalse(sent("POST user/add-mobile-payment"));

        // What onPurchasesUpdated does once Security accepts a purchase: keep it, then send it on.
        Field verified = ShopActivity.class.getDeclaredField("thePurchase");
        verified.setAccessible(true);
        verified.set(shop, purchase);
        // Gold is watched before sending, because a reload may replace the value at once.
        List<String> gold = shown(home, R.id.statusbar_gold_amount);
        shop.sendPurchaseRequest2("gold_1");
        waitUntil(() -> "Purchase Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // 220 must be among the texts shown since the watch began, not necessarily the current
        // one.
        waitUntil(() -> gold.contains("220"));

        // request drops what it skips, so add-mobile-payment must be read first, and the confirm
        // request must arrive after it.
        JSONObject initial = new JSONObject(request("POST user/add-mobile-payment").getBody().readUtf8());
        assertEquals("android", initial.getString("platform"));
        assertEquals("gold_1", initial.getString("package_id"));
        assertFalse(initial.getBoolean("test"));
        JSONObject confirm = new JSONObject(request("POST user/confirm-mobile-payment").getBody().readUtf8());
        // The expected token is computed here the same way, as HMAC-MD5 of "server-token-1" keyed
        // with the api secret resource; a change to either input fails the check.
        assertEquals(hmacMd5(shop.getString(R.string.ligaultras_api_secret), "server-token-1"), confirm.getString("payment_token"));
        assertEquals("GPA.1", confirm.getString("payment_id"));
        assertEquals("store-token-1", confirm.getString("store_token"));
    }

    /**
     * Returns lower-case hex of the HMAC-MD5 of data keyed with key, both taken as UTF-8; the 16
     * MAC bytes give 32 characters.
     */
    private static String hmacMd5(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
            // Formatter adds 256 to a negative byte, so -1 becomes "ff" and 5 becomes "05".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
