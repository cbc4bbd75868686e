/*
 * Drives the buyer's order screen end to end. Three orders are released at 0.5 USDT, and a seller
 * then fills one fully and one partly. The test logs the buyer in, opens the screen from the hall,
 * and checks each tab, copying an order number and two cancellations. An item count of 2 means one
 * order row plus the list's footer. A count of 1 whose row holds tvLoadMore is the empty view.
 */
package com.games.ea.Activity.Trade;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My EA orders (OrderActivity, from the Trade tab's 交易记录): three tabs, cancel, copy. */
public class OrderActivityTest extends TradeTestBase {

    @Test
    public void myOrdersTabsCancelAndCopy() {
        // Settings live on the class's server. Under "1" the sales below are posted without any
        // SMS code.
        server.setSetting("smsCount", "1");
        String buyer = user("13200000051", "usdt", "100");
        String done = release(buyer, "9.5");
        String part = release(buyer, "20");
        String listed = release(buyer, "30");
        String seller = user("13200000052", "ea", "100");
        for (String oid : new String[]{done, part}) {
            // Each sale of 10 EA delivers 10 - 0.5 fee = 9.5 to the buyer. The 9.5 order is filled
            // and done, while the 20 order keeps 10.5 and is part-filled.
            post(seller, "ea/confirmGrantEa", "oid", oid, "coinsnum", "10", "paypassword", AESCBCUtil.encrypt("pay123"));
        }
        logIn("13200000051");
        Fragment hall = hall();
        click(hall.getView(), R.id.tvTradeRecord);
        Activity orders = follow(hall.getActivity());
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);

        // Listed, part-filled and done orders each show under their tab; a done order cannot be cancelled.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && listed.equals(text(row(list, 0), R.id.tvOrderNumber)));
        assertEquals("30", text(row(list, 0), R.id.tvBuyNum));
        click(orders, R.id.rlOngoing);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && part.equals(text(row(list, 0), R.id.tvOrderNumber)));
        assertTrue(row(list, 0).findViewById(R.id.mRoundButton).isShown());
        click(orders, R.id.rlCompleted);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && done.equals(text(row(list, 0), R.id.tvOrderNumber)));
        assertFalse(row(list, 0).findViewById(R.id.mRoundButton).isShown());
        click(row(list, 0), R.id.tvCopyOrderNumber);
        assertEquals(done, clip());

        // Cancelling the listed order returns its 15 USDT and empties the tab.
        click(orders, R.id.rlHangingOrder);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && listed.equals(text(row(list, 0), R.id.tvOrderNumber)));
        click(row(list, 0), R.id.mRoundButton);
        waitForToast("撤销成功");
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tvLoadMore) != null);
        // The buyer starts at 100 - (9.5 + 20 + 30) x 0.5 held = 70.25. Cancelling the 30 order
        // frees 15, giving 85.25.
        assertEquals("85.25", balance(buyer, "usdt"));

        // Cancelling from the ongoing tab shows the hanging orders under their own tab.
        click(orders, R.id.rlOngoing);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && part.equals(text(row(list, 0), R.id.tvOrderNumber)));
        // Clears the earlier cancel's toast, which would otherwise satisfy the next wait at once.
        ShadowToast.reset();
        click(row(list, 0), R.id.mRoundButton);
        waitForToast("撤销成功");
        settled();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tvHangingOrder).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.tvOngoing).getVisibility());
    }
}
