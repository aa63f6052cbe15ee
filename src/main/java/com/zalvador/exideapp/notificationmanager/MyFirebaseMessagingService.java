/*
 * Turns incoming Firebase data messages into a system notification: onMessageReceived takes the
 * "AppMessage" value from the data payload, and showNotification saves it to MessageStore and
 * posts a notification that opens PushAlertActivity when tapped.
 */
package com.zalvador.exideapp.notificationmanager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.zalvador.exideapp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(String messageBody) {
        Intent intent = new Intent(this, PushAlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Saved before posting so the text is already stored when the notification is tapped; each
        // later message overwrites it.
        new MessageStore(this).saveMessage(messageBody);
        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getApplication().getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 0, so each new notification replaces the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Returns early when there is neither a notification body nor data; a message with only a
        // notification body passes this check, but only the data branch below posts anything.
        if ((remoteMessage.getNotification() == null || remoteMessage.getNotification().getBody() == null)
                && remoteMessage.getData().size() <= 0) {
            return;
        }
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            JSONObject obj = new JSONObject(data);
            try {
                // A data payload without an AppMessage key throws, the exception is caught and
                // printed, and no notification is posted.
                showNotification(obj.getString("AppMessage"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
