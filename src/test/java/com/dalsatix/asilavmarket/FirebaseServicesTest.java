/*
 * Drives the two Firebase services under Robolectric and checks what they leave behind: the token
 * in the "Ayarlar" preferences, and the notification they post. Each service is built, created and
 * sent one startCommand, which calls its refresh or message callback and then stops itself. The
 * push helper does this for messages, and the extras of its Intent become the message's data map.
 */
package com.dalsatix.asilavmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRefreshReplacesTheStoredToken() {
        SharedPreferences prefs = app.getSharedPreferences("Ayarlar", Context.MODE_PRIVATE);
        // Seeds a different value so the check proves the refresh wrote the token rather than
        // finding it already there; commit writes synchronously before the service runs.
        prefs.edit().putString("dv", "rotated-away").commit();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // getInstance returns one object per process, so this is the same token the service
        // stored.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("dv", null));
    }

    @Test
    public void eachMessageReplacesTheOneNotificationThatOpensMainActivity() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        push(new Intent().putExtra("message", "Merhaba"));
        // Messages are posted under notification id 1.
        Notification notification = notifications.getNotification(1);
        assertEquals("channel_1", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("channel_1").getImportance());
        assertEquals("Asilav Market", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Merhaba", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // getSavedIntent is the Intent wrapped by the tap's PendingIntent.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Launching with that Intent and reaching RESUMED shows the tap target starts normally.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());

        push(new Intent().putExtra("message", "Yeni"));
        // Still one notification: the second post reused id 1 and replaced the first.
        assertEquals(1, notifications.size());
        assertEquals("Yeni", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Data with no "message" key still posts a notification, now with no text.
        push(new Intent().putExtra("other", "x"));
        assertEquals(1, notifications.size());
        assertNull(notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private void push(Intent message) {
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }
}
