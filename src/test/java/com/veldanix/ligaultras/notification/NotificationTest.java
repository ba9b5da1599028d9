package com.veldanix.ligaultras.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.veldanix.ligaultras.AppTestBase;
import com.veldanix.ligaultras.home.HomeActivity;
import com.veldanix.ligaultras.match.MatchActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The notification shown for a push message; on sdk 26+ one without an existing channel never shows. */
    private Notification receive(Map<String, String> data, String body, String clickAction) {
        notifications.cancelAll();
        Robolectric.buildService(NotificationService.class).create().get()
                .onMessageReceived(new RemoteMessage("server", data, new RemoteMessage.Notification("Liga", body, clickAction)));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(body, shadowOf(notification).getBigText().toString());
        assertNotNull(notification.getChannelId());
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        return notification;
    }

    private Intent opened(Notification notification, boolean tap) throws Exception {
        (tap ? notification.contentIntent : notification.deleteIntent).send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheSectionTheClickActionNames() throws Exception {
        for (String action : new String[] {"ACTIVITY_MESSAGE", "ACTIVITY_BETS", "ACTIVITY_TRAINING"}) {
            Intent open = opened(receive(Map.of("name", "reminder"), "News for " + action, action), true);
            assertEquals(action, open.getAction());
            assertEquals(HomeActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        }
    }

    @Test
    public void tapOnMatchOpensTheMatchAndDismissOnlyRecordsTheEvent() throws Exception {
        Notification match = receive(Map.of("name", "match_start", "match_id", "42"), "Kick-off", null);
        Intent open = opened(match, true);
        assertEquals(MatchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("42", open.getStringExtra("match_id"));

        assertNull(opened(match, false));
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).events;
        assertEquals("notification_match_start_dismissed", events.get(events.size() - 1).first);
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
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            String body = shadowOf(notification).getBigText().toString();
            assertEquals(body, "Kick-off " + opened(notification, true).getStringExtra("match_id"));
        }
    }
}
