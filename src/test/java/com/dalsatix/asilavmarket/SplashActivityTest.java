/*
 * Runs SplashActivity twice in one process. The first launch shows its layout, stores the ids and
 * opens MainActivity after a delay. The second launch opens MainActivity at once and leaves the
 * stored ids alone.
 */
package com.dalsatix.asilavmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    // splashLoaded is static: the first and the second launch must run in this order, in one test.
    @Test
    public void firstLaunchWaitsThreeSecondsSecondOpensMainAtOnceAndBothKeepTheIds() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Ayarlar", Context.MODE_PRIVATE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // One child in the content view means the splash layout was set on the first launch.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("dv", null));
        String ck = prefs.getString("ck", null);
        // The device code is six characters from the listed alphabet and is saved under "ck".
        assertTrue(ck.matches("[123456789ABCDEFGHIJKLMNPRSTYZ]{6}"));
        assertEquals(ck, splash.getCihazId());

        // At 2999 ms nothing has started; one more millisecond reaches the 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());

        // A different "dv" value lets the end check show the second launch did not rewrite the
        // token.
        prefs.edit().putString("dv", "stored-before").commit();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags are exactly REORDER_TO_FRONT, so an existing MainActivity is brought forward,
        // not recreated.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.getFlags());
        assertTrue(splash.isFinishing());
        assertEquals("stored-before", prefs.getString("dv", null));
        // The device code survives the second launch unchanged.
        assertEquals(ck, prefs.getString("ck", null));
    }
}
