/*
 * Checks that the Home tab builds nested lists from server data and that tapping a game cell
 * starts GeamsTaskActivity with that game's type, url and title.
 */
package com.games.ea.Activity.Fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.HomePage.GeamsTaskActivity;
import com.games.ea.AppTestBase;
import com.games.ea.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestBase {

    /** The Home tab lists the game rows with their grids; a cell opens its game task. */
    @Test
    public void gameCellOpensItsTask() {
        newUser("13100000030");
        FgmtCusActivity main = start(FgmtCusActivity.class);
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // The rows load asynchronously, so the test waits until both are laid out before reading
        // them.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("休闲益智", ((TextView) list.getChildAt(1).findViewById(R.id.tvGameName)).getText().toString());
        // The first row holds its own RecyclerView under the same id, so the search starts from
        // the row rather than the activity.
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.mRecyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("欢乐棋牌", ((TextView) grid.getChildAt(1).findViewById(R.id.tvGameName)).getText().toString());

        // Tapping the second cell should pass "home", that cell's server page /page/g2 and the
        // cell's name as extras.
        grid.getChildAt(1).performClick();
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(GeamsTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("home", task.getStringExtra("type"));
        assertEquals(server.origin() + "/page/g2", task.getStringExtra("url"));
        assertEquals("欢乐棋牌", task.getStringExtra("title"));
    }
}
