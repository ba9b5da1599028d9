/*
 * Turns incoming FCM messages into system notifications, but only for messages with a notification
 * payload. The data payload supplies the match id and the notification type, which is read from
 * the name key. When a type is present, the notification gets click and dismiss broadcasts aimed
 * at NotificationReceiver, carrying the extras it reads. The notification id comes from hashing
 * title and body, so a repeat of the same message replaces the earlier one instead of adding
 * another.
 */
package com.veldanix.ligaultras.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.veldanix.ligaultras.R;

import java.util.Map;

/**
 * Shows notifications for incoming FCM messages
 */

public class NotificationService extends FirebaseMessagingService {
    private static final String TAG = "NotificationService";
    /**
     * Extra keys shared with NotificationReceiver, which reads them back from the broadcast
     * intents.
     */
    public static final String NOTIF_TYPE = "NOTIF_TYPE";
    public static final String CLICK_ACTION = "CLICK_ACTION";
    /**
     * The channel every notification from this service is posted to.
     */
    public static final String CHANNEL_ID = "ligaultras";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        String matchId = null;
        String notifType = null;
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();

            // Missing keys leave matchId and notifType null, which later decides whether
            // broadcasts are attached.
            if (data.containsKey("match_id")) {
                matchId = remoteMessage.getData().get("match_id");
            }

            if (data.containsKey("name")) {
                notifType = remoteMessage.getData().get("name");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message notification body: " + remoteMessage.getNotification().getBody());

            String clickAction = remoteMessage.getNotification().getClickAction();
            Log.d(TAG, "Message notification click action: " + remoteMessage.getNotification().getClickAction());

            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), matchId, notifType, clickAction);
        }

    }

    private void sendNotification(String title, String body, String match_id, String notifType, String clickAction) {
        // The same title and body always give the same id, so notify below replaces an earlier
        // identical notification.
        int notificationId = calculateNotificationId(title, body);
        Log.d(TAG, "Notification id=" + notificationId);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setSound(defaultSoundUri)
                .setContentText(body);

        // Without a type the notification gets no content or delete intent and no auto-cancel, so
        // tapping it opens nothing and leaves it in place.
        if (notifType != null) {
            Log.d(TAG, "Notification type=" + notifType);

            Intent clickIntent = new Intent(getApplicationContext(), NotificationReceiver.class);
            // Marks the broadcast as a click; the receiver checks only that the key exists.
            clickIntent.putExtra(getApplicationContext().getString(R.string.clicked), true);

            if (match_id != null) {
                clickIntent.putExtra("match_id", match_id);
            }

            // Only the click intent carries the action, because the receiver uses it only on
            // clicks.
            if (clickAction != null) {
                clickIntent.putExtra(CLICK_ACTION, clickAction);
            }

            clickIntent.putExtra(NOTIF_TYPE, notifType);

            PendingIntent clickedPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request codes 2 * id + 1 here and 2 * id for dismissal keep the two
                // PendingIntents apart, since both target the same receiver and extras do not make
                // intents distinct. Being made from the notification id, they also keep each
                // notification's intents its own, so FLAG_UPDATE_CURRENT updates only a repeat of
                // the same notification.
                clickedPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2 * notificationId + 1, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                clickedPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2 * notificationId + 1, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Built with the dismissed key and no clicked key, so the receiver takes its dismissal
            // branch.
            Intent dismissIntent = new Intent(getApplicationContext(), NotificationReceiver.class);
            dismissIntent.putExtra(getApplicationContext().getString(R.string.dismissed), true);

            if (match_id != null) {
                dismissIntent.putExtra("match_id", match_id);
            }

            dismissIntent.putExtra(NOTIF_TYPE, notifType);

            PendingIntent dismissedPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dismissedPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2 * notificationId, dismissIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                dismissedPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2 * notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notificationBuilder.setContentIntent(clickedPendingIntent);
            notificationBuilder.setDeleteIntent(dismissedPendingIntent);

            // Removes the notification when it is tapped, which works only because a content
            // intent is set above.
            notificationBuilder.setAutoCancel(true);
        }

        Notification notification = notificationBuilder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * calculate notification id from message title and content
     */
    private int calculateNotificationId(String title, String body) {
        // When either title or body is null the id is 0, so all such notifications share id 0 and
        // replace each other.
        if (title == null || body == null) {
            return 0;
        }

        String idStr = null;
        if (title == null) {
            idStr = body;
        } else if (body == null) {
            idStr = title;
        } else {
            // Body Goal and title Match give the string Goal+Match, whose hash is the id.
            idStr = body + "+" + title;
        }

        // The hash can be any int, including negative values. Doubling it for the request codes
        // may wrap, but wrapping keeps parity, so the click code 2 * id + 1 stays odd and the
        // dismiss code 2 * id stays even.
        return idStr.hashCode();
    }
}
