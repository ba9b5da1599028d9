package com.veldanix.ligaultras.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.home.HomeActivity;

import org.junit.After;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

/** Opens the shop from the home screen's status bar and finds the requests it sends. */
public abstract class ShopTestBase extends AppTestBase {

    protected HomeActivity home;

    @After
    public void resetBilling() {
        BillingClient.setTestPurchase(null);
    }

    protected ShopActivity openShop(int statusBarView) throws Exception {
        home = openHome().get();
        home.findViewById(statusBarView).performClick();
        return Robolectric.buildActivity(ShopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Row of a shop list once the list has laid it out. */
    protected View row(ShopActivity shop, int listId, int position) throws Exception {
        waitUntil(() -> shop.findViewById(listId) != null && ((ListView) shop.findViewById(listId)).getChildCount() > position);
        return ((ListView) shop.findViewById(listId)).getChildAt(position);
    }

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The next request to "METHOD path" (path without the query), skipping the others; null if none comes. */
    protected RecordedRequest request(String methodAndPath) throws Exception {
        for (RecordedRequest r = server.takeRequest(); r != null; r = server.takeRequest()) {
            if ((r.getMethod() + " " + r.getRequestUrl().encodedPath().substring(1)).equals(methodAndPath)) {
                return r;
            }
        }
        return null;
    }
}
