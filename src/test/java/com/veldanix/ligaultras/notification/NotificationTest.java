/*
 * Robolectric tests of push handling. Each test feeds a message to NotificationService, checks
 * that the posted notification carries the body as big text and has an existing channel, then
 * fires its tap or delete intent and checks which activity opens, if any, or which analytics event
 * was recorded last. The token test checks that InstanceIdService is registered for the messaging
 * event, hands it a new token, and reads the resulting request back from the mock server before
 * waiting for the session to store the token.
 */
package com.veldanix.ligaultras.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.SessionManager;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.match.MatchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The notification shown for a push message; on sdk 26+ one without an existing channel never shows. */
    private Notification receive(Map<String, String> data, String body, String clickAction) {
        // Clearing first makes get(0) below the notification from this message rather than one
        // left over from an earlier call.
        notifications.cancelAll();
        Robolectric.buildService(NotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage("server", data, new RemoteMessage.Notification("Liga", body, clickAction)));
        // get(0) throws when nothing was posted, which is how a notification that never showed
        // fails the test.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(body, shadowOf(notification).getBigText().toString());
        assertNotNull(notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    /**
     * Fires the content intent for a tap or the delete intent for a dismissal, and returns the
     * next started activity, or null when nothing was started.
     */
    private Intent opened(Notification notification, boolean tap) throws Exception {
        (tap ? notification.contentIntent : notification.deleteIntent).send();
        // Runs the work queued on the main thread, so any activity start caused by the intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheSectionTheClickActionNames() throws Exception {
        // Each click action must reach the opened intent unchanged.
        for (String action : new String[] {"ACTIVITY_MESSAGE", "ACTIVITY_BETS", "ACTIVITY_TRAINING"}) {
            Intent open = opened(receive(Map.of("name", "reminder"), "News for " + action, action), true);
            assertEquals(action, open.getAction());
            // Resolving through the package manager checks that the manifest routes the plain
            // action to HomeActivity.
            assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        }
    }

    @Test
    public void tapOnMatchOpensTheMatchAndDismissOnlyRecordsTheEvent() throws Exception {
        Notification match = receive(Map.of("name", "match_start", "match_id", "42"), "Kick-off", null);
        Intent open = opened(match, true);
        assertEquals(MatchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("42", open.getStringExtra("match_id"));

        // A dismissal starts nothing. The event name is built from the message name, for example
        // "match_start" gives "notification_match_start_dismissed".
        assertNull(opened(match, false));
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        assertEquals("notification_match_start_dismissed", events.get(events.size() - 1).first);
    }

    @Test
    public void tapWithoutAMatchOrAClickActionOnlyRecordsTheEvent() throws Exception {
        Notification reminder = receive(Map.of("name", "reminder"), "Come back", null);
        // With neither match_id nor a click action, a tap opens nothing but is still counted as
        // "notification_reminder_clicked".
        assertNull(opened(reminder, true));
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        assertEquals("notification_reminder_clicked", events.get(events.size() - 1).first);
    }

    @Test
    public void twoNotificationsShowingEachTapOpensItsOwnMatch() throws Exception {
        notifications.cancelAll();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (String id : new String[] {"42", "43"}) {
            service.onMessageReceived(new RemoteMessage("server", Map.of("name", "match_start", "match_id", id),
                    new RemoteMessage.Notification("Liga", "Kick-off " + id, null)));
        }
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Two notifications with different match ids must both stay shown rather than one
        // replacing the other.
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            String body = shadowOf(notification).getBigText().toString();
            // Each body ends with its match id, so a tap that opened the other notification's
            // match would fail here.
            assertEquals(body, "Kick-off " + opened(notification, true).getStringExtra("match_id"));
        }
    }

    @Test
    public void newTokenOfASignedInUserIsSentAndKept() throws Exception {
        signIn();
        SessionManager session = SessionManager.getInstance(app);
        // The stored token becomes old_token in the request.
        session.setFirebaseToken("fcm-1");
        answer("POST update-device-token", "{\"success\": true}");
        // Firebase starts the app's messaging services that the manifest names for its event.
        List<String> services = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)) {
            services.add(info.serviceInfo.name);
        }
        assertTrue(services.toString(), services.contains(InstanceIdService.class.getName()));

        Robolectric.buildService(InstanceIdService.class).create().get().onNewToken("fcm-2");

        RecordedRequest request = server.takeRequest();
        // Skips any other requests the app sent in the meantime until the token update arrives.
        while (request != null && !request.getPath().equals("/update-device-token")) {
            request = server.takeRequest();
        }
        assertNotNull("no POST update-device-token", request);
        assertEquals("POST", request.getMethod());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("token-1", body.getString("access_token"));
        assertEquals("fcm-1", body.getString("old_token"));
        assertEquals("fcm-2", body.getString("refreshed_token"));
        // The session keeps the new token only after the request, so the test polls for it instead
        // of checking once.
        waitUntil(() -> "fcm-2".equals(session.getFirebaseToken()));
    }
}
