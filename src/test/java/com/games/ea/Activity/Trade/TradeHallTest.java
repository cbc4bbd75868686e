/*
 * Checks the Trade tab's hall against the class's own server, which starts with no orders, so
 * every order counted here is one the test released. The first test walks from the empty view
 * through paging, pull-to-refresh and copying to the buy form's delayed payment preview. The
 * second test opens the hall without a network, so the price never loads and the preview stays
 * blank.
 */
package com.games.ea.Activity.Trade;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.games.ea.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trade hall of the main screen's Trade tab (its own server: the test counts every order). */
public class TradeHallTest extends TradeTestBase {

    @Test
    public void hallShowsPriceBalancePagedOrdersPreviewAndCopies() throws Exception {
        String buyer = user("13200000001", "usdt", "1000");
        View hall = hall().getView();
        assertEquals("0.5", text(hall, R.id.tvUsdt));
        // 3.5 is the 0.5 price times 7, the rmbRate value the search test restores.
        assertEquals("3.5", text(hall, R.id.tvRmb));
        assertEquals("1000", text(hall, R.id.tvUsdtBalance));

        // No orders: the empty view; its retry loads page 1 again.
        RecyclerView list = hall.findViewById(R.id.mRecyclerView);
        View empty = row(list, 0);
        assertEquals("暂无数据，点击重试", text(empty, R.id.tvLoadMore));
        String oldest = release(buyer, "1");
        for (int i = 2; i <= 21; i++) {
            release(buyer, String.valueOf(i));
        }
        click(empty, R.id.tvLoadMore);
        // A full page of 20 (newest first) asks for page 2 when its end shows; a short page ends loading.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("21", text(row(list, 0), R.id.tvBuyNum));
        assertEquals("0.5", text(row(list, 0), R.id.tvBuyPrice));
        // Scrolling to position 20 brings the footer on screen, which asks for page 2. That page
        // holds only the oldest order, so 21 orders plus the footer make 22 items.
        row(list, 20);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(oldest, text(row(list, 20), R.id.tvOrderNumber));
        assertEquals("没有更多数据", ((TextView) row(list, 21)).getText().toString());

        // Pulling down reloads page 1 with the newest order.
        String newest = release(buyer, "22");
        // No gesture is simulated, so the refresh listener is read out of the private mListener
        // field and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(hall.findViewById(R.id.mRefreshLayout))).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() > 1 && newest.equals(text(row(list, 0), R.id.tvOrderNumber)));

        // Copying a row's order number.
        click(row(list, 0), R.id.tvCopyOrderNumber);
        assertEquals(newest, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The buy form: price x quantity 700 ms after typing.
        click(hall, R.id.tvBuy);
        ((TextView) hall.findViewById(R.id.etQuantityNum)).setText("40");
        // After 699 ms the delayed calculation has not yet run. The next 1 ms reaches the 700 ms
        // mark and fills in 40 x 0.5 = 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(699));
        assertEquals("", text(hall, R.id.tvEaPayment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("20", text(hall, R.id.tvEaPayment));

        // Whole numbers only: a typed decimal point is not taken (TradeFragment parses an Integer).
        TextView quantity = hall.findViewById(R.id.etQuantityNum);
        quantity.setText("");
        // Key events pass through the field's input handling, unlike setText, so the '.' is
        // dropped. The field reads "125", which gives 125 x 0.5 = 62.5.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.5".toCharArray())) {
            quantity.dispatchKeyEvent(key);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("125", text(hall, R.id.etQuantityNum));
        assertEquals("62.5", text(hall, R.id.tvEaPayment));
    }

    /** Before the price answers (here: no network then), a typed quantity shows no payment. */
    @Test
    public void previewWaitsForThePrice() {
        user("13200000002");
        // The hall's price request goes to the closed port and fails. Going online afterwards does
        // not send it again, as the blank payment shows.
        offline();
        View hall = hall().getView();
        online();
        click(hall, R.id.tvBuy);
        ((TextView) hall.findViewById(R.id.etQuantityNum)).setText("40");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("", text(hall, R.id.tvEaPayment));
    }
}
