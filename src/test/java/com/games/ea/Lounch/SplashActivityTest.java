/*
 * Checks where SplashActivity sends the user once its delay ends: to login when nothing is saved,
 * and to FgmtCusActivity after newUser. When FgmtCusActivity is already open, it goes nowhere.
 * splash() builds and sets up the activity, then steps the main looper to each side of the delay,
 * before the test reads which screen was started.
 */
package com.games.ea.Lounch;

import android.app.Activity;
import android.os.Looper;

import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    /** The splash waits 800 ms (counted from onCreate), then routes and closes. */
    private static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 700 ms is still inside the delay, so the splash stays open. The next 100 ms reach 800
        // ms, and only then must it be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void withNothingSavedOpensLogin() {
        Activity splash = splash();
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    @Test
    public void afterLoginOpensMainScreenOrOnlyCloses() {
        // Run before the splash is built, so the splash sees this user already set up when it
        // decides where to go.
        newUser("13900000001");
        Activity splash = splash();
        assertEquals(FgmtCusActivity.class.getName(), started(splash));

        // A second launch while the main screen lives only closes the splash.
        start(FgmtCusActivity.class);
        // Clears the record of started activities, so the start of FgmtCusActivity just above is
        // not read as the second splash's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertNull(shadowOf(splash()).getNextStartedActivity());
    }
}
