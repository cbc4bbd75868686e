/*
 * Exercises the main tabbed activity under Robolectric: tab switching, choosing a tab through a
 * sticky event, routing back presses through the current fragment, and the update prompt. Each
 * test registers its own phone number, starts the activity, then inspects fragments by their tags
 * "tab0" to "tab3" through assertShown. The update test changes a server setting and puts it back
 * in a finally block, so later tests again see version 1.
 */
package com.games.ea.Activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.games.ea.Activity.Fragment.EcologyFragment;
import com.games.ea.Activity.Fragment.HomeFragment;
import com.games.ea.Activity.Fragment.MineFragment;
import com.games.ea.Activity.Fragment.TradeFragment;
import com.games.ea.AppTestBase;
import com.games.ea.Base.FragmentBackHandler;
import com.games.ea.Event.FgmtCusEvent;
import com.games.ea.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FgmtCusActivityTest extends AppTestBase {

    /** A tab fragment that keeps the first back press for itself. */
    public static class KeepsBack extends Fragment implements FragmentBackHandler {
        /**
         * Counts back presses; only the first returns true, so the first back is consumed and the
         * second falls through to the activity.
         */
        int asked;

        @Override
        public boolean onBackPressed() {
            return ++asked == 1;
        }
    }

    /** Each tab shows its fragment and keeps the others; a sticky FgmtCusEvent selects a tab; back asks the fragment first. */
    @Test
    public void tabsEventAndBack() {
        newUser("13100000020");
        FgmtCusActivity main = start(FgmtCusActivity.class);
        FragmentManager fm = main.getSupportFragmentManager();
        // Home is expected to be visible right after start, with no click.
        assertShown(fm, 0, HomeFragment.class);
        click(main, R.id.tvEcology);
        Fragment ecology = assertShown(fm, 1, EcologyFragment.class);
        click(main, R.id.tvTrade);
        assertShown(fm, 2, TradeFragment.class);
        click(main, R.id.tvMine);
        assertShown(fm, 3, MineFragment.class);
        click(main, R.id.tvEcology);
        // assertSame shows that returning to a tab reuses the fragment instance it made the first
        // time.
        assertSame(ecology, assertShown(fm, 1, EcologyFragment.class));
        assertEquals(9, ((RecyclerView) ecology.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // Detach then attach destroys and rebuilds the view but keeps the instance; the second
        // count must still be 9, so a list left empty (0) or filled twice (18) fails.
        fm.beginTransaction().detach(ecology).commitNow();
        fm.beginTransaction().attach(ecology).commitNow();
        assertEquals(9, ((RecyclerView) ecology.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        EventBus.getDefault().postSticky(new FgmtCusEvent(0));
        // Idling the main looper lets the event be delivered before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fm, 0, HomeFragment.class);
        // The activity is expected to remove the sticky event once handled, so a later subscriber
        // is not switched to tab 0 again.
        assertNull(EventBus.getDefault().getStickyEvent(FgmtCusEvent.class));

        KeepsBack keeps = new KeepsBack();
        // Puts KeepsBack under the same tag and container as the visible tab, so it is the
        // fragment the back presses reach.
        fm.beginTransaction().remove(fm.findFragmentByTag("tab0")).add(R.id.fl_content, keeps, "tab0").commitNow();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // asked is now 2, so onBackPressed returns false and the activity finishes.
        main.onBackPressed();
        assertEquals(2, keeps.asked);
        assertTrue(main.isFinishing());
    }

    /** A server version above versionCode 1 shows the update dialog, whose button opens appurl; an equal one shows nothing. */
    @Test
    public void newerVersionPromptsUpdate() {
        newUser("13100000021");
        FgmtCusActivity same = start(FgmtCusActivity.class);
        // Letting startup work settle means a missing dialog was never shown, not just still
        // pending.
        settled();
        assertNull(same.getSupportFragmentManager().findFragmentByTag("ShowUpdateApkDialog"));

        server.setSetting("version_num", "2");
        server.setSetting("update_content", "修复若干问题");
        try {
            FgmtCusActivity main = start(FgmtCusActivity.class);
            // The version check is asynchronous, so the dialog is polled for.
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShowUpdateApkDialog") != null);
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShowUpdateApkDialog");
            assertEquals("修复若干问题", text(dialog.getView(), R.id.tv_update_content));
            dialog.getView().findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.origin() + "/page/download", view.getDataString());
        } finally {
            // Runs even if an assert fails, so other tests never see version 2.
            server.setSetting("version_num", "1");
        }
    }

    /**
     * Tags for tabs never opened are null and are skipped; every other tab must be hidden exactly
     * when it is not the selected one. The selected tab must exist with exactly cls, and a
     * subclass fails. For example, after opening tabs 0 and 1, tab0 is hidden, tab1 is shown, and
     * tab2 and tab3 are null.
     */
    private static Fragment assertShown(FragmentManager fm, int tab, Class<?> cls) {
        for (int i = 0; i < 4; i++) {
            Fragment fragment = fm.findFragmentByTag("tab" + i);
            assertTrue(fragment == null || fragment.isHidden() == (i != tab));
        }
        Fragment shown = fm.findFragmentByTag("tab" + tab);
        assertEquals(cls, shown.getClass());
        return shown;
    }
}
