package com.veldanix.ligaultras.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

/** Opens the shop from the home screen's status bar and finds the requests it sends. */
public abstract class ShopTestBase extends AppTestBase {

    protected ActivityController<HomeActivity> homeController;
    protected HomeActivity home;

    @After
    public void resetBilling() {
        BillingClient.setTestPurchase(null);
    }

    protected void openHomeScreen() throws Exception {
        homeController = openHome();
        home = homeController.get();
    }

    /** Taps a status bar view of the home screen (opened first if needed) and starts the shop it asks for. */
    protected ShopActivity openShop(int statusBarView) throws Exception {
        if (home == null) {
            openHomeScreen();
        }
        tap(home.findViewById(statusBarView));
        homeController.pause();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        homeController.stop();
        // The buy buttons ignore taps in the first two seconds of the clock, which a device is long past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The shop reloads the user and its lists: a late answer would undo what the test buys next.
        settle();
        return shop;
    }

    /** Clicks as a user does: the click, then what it posted (ButterKnife re-enables its clicks there). */
    protected void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Number of entries in a shop list once it has any. */
    protected int rows(ShopActivity shop, int listId) throws Exception {
        waitUntil(() -> shop.findViewById(listId) != null && ((ListView) shop.findViewById(listId)).getCount() > 0);
        return ((ListView) shop.findViewById(listId)).getCount();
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

    /** Every text the view shows from now on (a later refetch may replace a value at once). */
    protected static List<String> shown(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        ((TextView) activity.findViewById(id)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        return texts;
    }

    /** Whether a request to "METHOD path" comes before the server falls silent (five seconds). */
    protected boolean sent(String methodAndPath) throws Exception {
        return request(methodAndPath) != null;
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
