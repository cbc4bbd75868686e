/*
 * Opens the search screen from the hall, finds one order by id among two, sells into it, and
 * searches again to see the reduced quantity. The second test makes the server's dictionary and
 * balance answers fail while the hall and dialog load, then restores them before selling. The
 * dialog then asks for no code, yet the server still demands one.
 */
package com.games.ea.Activity.Trade;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.games.ea.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Searching the sell list by order id (TradeSearchActivity) and selling into the found order. */
public class TradeSearchTest extends TradeTestBase {

    @Test
    public void searchFindsOrderAndSellsIntoIt() {
        // Both tests share the class's server and their order is not fixed, so each one sets
        // smsCount itself.
        server.setSetting("smsCount", "1");
        String buyer = user("13200000041", "usdt", "100");
        String order = release(buyer, "20");
        release(buyer, "30");
        String seller = user("13200000042", "ea", "10");
        Fragment hall = hall();
        click(hall.getView(), R.id.llSearch);
        Activity search = follow(hall.getActivity());

        // The button reads 取消 with an empty field, 搜索 with text.
        assertEquals("取消", text(search, R.id.tvCancel));
        type(search, R.id.et_search_text_result, order);
        assertEquals("搜索", text(search, R.id.tvCancel));
        click(search, R.id.rlCancel);
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        // Two items: the one matching order and the footer, even though the buyer listed two
        // orders.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        settled();
        assertEquals(order, text(row(list, 0), R.id.tvOrderNumber));
        assertEquals("20", text(row(list, 0), R.id.tvBuyNum));

        // smsCount "1": no code row; quantity and fund password sell 10 EA (fee 0.5).
        View dialog = sellDialog((FragmentActivity) search, row(list, 0));
        assertEquals("10", text(dialog, R.id.tvEaBalance));
        waitFor(() -> dialog.findViewById(R.id.llYanZheng).getVisibility() == View.GONE);
        ((TextView) dialog.findViewById(R.id.etQuantityNum)).setText("10");
        click(dialog, R.id.tvSell);
        pay("pay123");
        waitForToast("出售成功");
        assertEquals("9.5", balance(buyer, "ea"));
        // Selling 10 EA less the 0.5 fee gives the buyer 9.5. The seller gets 9.5 x 0.5 = 4.75
        // USDT.
        assertEquals("4.75", balance(seller, "usdt"));

        // Searching again shows what is left.
        click(search, R.id.rlCancel);
        // 20 - 9.5 = 10.5 remain on the order, and the search screen stays open after the sale.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "10.5".equals(text(row(list, 0), R.id.tvBuyNum)));
        assertFalse(search.isFinishing());
    }

    /** While the dictionary requests fail, the dialog's fee and total stay 0 and no code is asked: the server's refusal shows. */
    @Test
    public void sellWithoutTheDictionaries() {
        server.setSetting("smsCount", "0");
        String order = release(user("13200000043", "usdt", "100"), "20");
        user("13200000044", "ea", "10");
        Fragment hall = hall();
        // This is set after the hall has loaded, so the hall loads normally and the failures hit
        // the requests that follow.
        server.setSetting("rmbRate", "-"); // the dictionary (and balance) requests fail
        click(hall.getView(), R.id.llSearch);
        Activity search = follow(hall.getActivity());
        type(search, R.id.et_search_text_result, order);
        click(search, R.id.rlCancel);
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        settled();
        View dialog = sellDialog((FragmentActivity) search, row(list, 0));
        // Restored once the dialog has loaded, so the sale itself reaches the server.
        server.setSetting("rmbRate", "7");
        ((TextView) dialog.findViewById(R.id.etQuantityNum)).setText("10");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("0 0", text(dialog, R.id.tvEaServiceCharge) + " " + text(dialog, R.id.tvTotalAmount));
        click(dialog, R.id.tvSell);
        pay("pay123");
        // smsCount "0" makes the server require a code that the dialog never asked for.
        waitForToast("验证码错误");
    }
}
