/*
 * Handles the click and dismiss broadcasts that NotificationService attaches to its notifications.
 * Each broadcast logs an analytics event named from the notification type. A click also opens the
 * match screen when a match id is present, or else starts an activity for the notification's click
 * action.
 */
package com.veldanix.ligaultras.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.veldanix.ligaultras.R;
import com.veldanix.ligaultras.base.BaseActivity;
import com.veldanix.ligaultras.match.MatchActivity;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, " In Receiver ");
        // A null intent or one without extras is dropped with no analytics event.
        if (intent == null) {
            return;
        }

        if (intent.getExtras() == null) {
            return;
        }

        // Each of the three extras is optional and stays null when absent.
        String matchId = null;
        if (intent.getExtras().containsKey("match_id")) {
            matchId = intent.getExtras().getString("match_id");
            Log.d(TAG, "Match_id: " + matchId);
        }

        String notifType = null;
        if (intent.getExtras().containsKey(NotificationService.NOTIF_TYPE)) {
            notifType = intent.getExtras().getString(NotificationService.NOTIF_TYPE);
            Log.d(TAG, "Notification type: " + notifType);
        }

        String clickAction = null;
        if (intent.getExtras().containsKey(NotificationService.CLICK_ACTION)) {
            clickAction = intent.getExtras().getString(NotificationService.CLICK_ACTION);
            Log.d(TAG, "Notification click action: " + clickAction);
        }

        // Only the presence of the clicked key decides; its value is never read. A broadcast with
        // extras but no such key is logged as a dismissal.
        if (intent.getExtras().containsKey(context.getString(R.string.clicked))) {
            // A missing type is concatenated as the text null, giving notification_null_clicked.
            String notifEvent= "notification_" + notifType + "_clicked";

            // Uses the instance shared through BaseActivity when one is set, otherwise one
            // obtained from this context.
            if (BaseActivity.mFirebaseAnalytics != null) {
                BaseActivity.mFirebaseAnalytics.logEvent(notifEvent, null);
            } else {
                FirebaseAnalytics.getInstance(context).logEvent(notifEvent, null);
            }

            Log.d(TAG, "Notification clicked: " + notifEvent);

            Intent return_intent;
            // A match id takes priority and opens the match screen. Otherwise the notification's
            // click action becomes the intent action; with neither, the tap only logs the event.
            if (matchId != null) {
                return_intent = new Intent();
                return_intent.setClass(context, MatchActivity.class);
                return_intent.putExtra("match_id", matchId);
                // NEW_TASK is needed because the activity starts from a receiver context, not from
                // an activity.
                return_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.d(TAG, "Notification intent match_id");
            } else if (clickAction == null) {
                Log.d(TAG, "Notification has no match_id or click action");
                return;
            } else {
                // The click action becomes an implicit intent action, so the activity started is
                // whichever one declares that action.
                return_intent = new Intent(clickAction);
                return_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.d(TAG, "Notification intent " + clickAction);
            }
            context.startActivity(return_intent);
        } else {
            // The dismiss broadcast carries no click action, and none is needed because this
            // branch only logs.
            String notifEvent= "notification_" + notifType + "_dismissed";

            Log.d(TAG, "Notification dismissed: " + notifEvent);

            if (BaseActivity.mFirebaseAnalytics != null) {
                BaseActivity.mFirebaseAnalytics.logEvent(notifEvent, null);
            } else {
                FirebaseAnalytics.getInstance(context).logEvent(notifEvent, null);
            }
        }
    }
}
