/*
 * Drives CountdownView on Robolectric's paused main looper, moving fake time forward to check the
 * text shown and how many times the end listener fires.
 */
package com.games.ea.CountdownTimer;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {

    /** The end listener runs once, at zero; a start of 0 ms runs no timer. */
    @Test
    public void endsOnceAtZero() {
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication(), null);
        int[] ended = {0};
        view.setOnCountdownEndListener(cv -> ended[0]++);
        // A start of 0 schedules nothing: two seconds later the count is still 0.
        view.start(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ended[0]);

        view.start(61000);
        shadowOf(Looper.getMainLooper()).idle();
        // 61000 ms shows as minutes and seconds, 01:01.
        assertEquals("01:01", view.getText().toString());
        // After 60 s, one second remains, so the listener has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, ended[0]);
        // Five more seconds carry the clock to 65 s, past the 61 s end, so the listener has run
        // exactly once and the text rests at 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ended[0]);
        assertEquals("00:00", view.getText().toString());
    }
}
