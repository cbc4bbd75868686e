/*
 * Drives the game page: its WebView loads the given url, a five-minute countdown runs out and
 * hides the timer, a second visit shows no timer, and back moves through the WebView history
 * before it closes the activity.
 */
package com.games.ea.Activity.HomePage;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.games.ea.AppTestBase;
import com.games.ea.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GeamsTaskActivityTest extends AppTestBase {

    /** The page loads; the getTaskTime countdown ends in mineFreed and hides; then no timer; back steps back, then closes. */
    @Test
    public void countdownChecksInAndBackLeavesPage() {
        newUser("13100000031");
        String url = server.origin() + "/page/g1";
        GeamsTaskActivity task = start(GeamsTaskActivity.class, "type", "home", "url", url, "title", "消除达人");
        assertEquals("消除达人", text(task, R.id.tv_title));
        // The WebView is taken as the first child of the ll_webview container instead of by its
        // own id.
        WebView web = (WebView) ((ViewGroup) task.findViewById(R.id.ll_webview)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> !text(task, R.id.mCountdownView).isEmpty());
        assertEquals("05:00", text(task, R.id.mCountdownView));

        // Moving the main looper on five minutes runs the "05:00" countdown down to zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // What follows the countdown is asynchronous, so the timer's hiding is polled for.
        waitFor(() -> task.findViewById(R.id.ll_jishi).getVisibility() == View.GONE);

        // Same url again: the timer must stay hidden, since the task was already completed.
        GeamsTaskActivity again = start(GeamsTaskActivity.class, "type", "home", "url", url, "title", "消除达人");
        settled();
        assertEquals(View.GONE, again.findViewById(R.id.ll_jishi).getVisibility());

        // The page, then a link followed in it.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(server.origin() + "/page/g2");
        // With /page/g2 current, back should go back to url and keep the activity open.
        click(task, R.id.rl_go_back);
        assertFalse(task.isFinishing());
        assertEquals(url, web.getOriginalUrl());
        // No history is left, so this back press closes the activity.
        click(task, R.id.rl_go_back);
        assertTrue(task.isFinishing());
    }
}
