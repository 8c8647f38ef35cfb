/*
 * Turns each incoming Firebase data message into a system notification: onMessageReceived takes
 * the "message" entry from the data payload, and showNotification builds a notification whose tap
 * opens MainActivity. On Android O and later it first registers a low-importance channel and uses
 * the platform builder, while older versions use NotificationCompat without a channel.
 */
package com.dalsatix.asilavmarket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("-----BILDIRIM------", "------GELDI-----s");
        // Only the data map is read, so the shown text comes from the "message" key and not from
        // any notification payload the message carries.
        final String msg = message.getData().get("message");
        showNotification(msg);
    }

    private void showNotification(String msg) {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed so it ends up on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must declare its mutability, so that branch passes
        // FLAG_MUTABLE. Request code 0 with the same intent means every notification shares one
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        NotificationManager noti = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering the same channel id on each message still leaves a single channel.
            NotificationChannel notificationChannel = new NotificationChannel("channel_1", "143",
                    NotificationManager.IMPORTANCE_LOW);
            noti.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(this, "channel_1")
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(msg)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            // The fixed id (1 here, 0 on older versions) makes each new message replace the
            // previous notification instead of adding another.
            noti.notify(1, notification);
        } else {
            Notification notification = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(msg)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .build();
            noti.notify(0, notification);
        }

    }


}
