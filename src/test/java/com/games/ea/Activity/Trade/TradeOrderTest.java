/*
 * Covers the buy and sell paths of the Trade tab. It releases an order through the buy form and
 * pay dialog, sells EA into a listed order through the sell dialog, and checks that dialog's input
 * filter and fee arithmetic. Every user is registered and funded through the class's server.
 * Balances are checked both on screen and through myBalance.
 */
package com.games.ea.Activity.Trade;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.games.ea.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Releasing an EA buy order, selling EA into an order and the sell dialog's rules, from the Trade tab. */
public class TradeOrderTest extends TradeTestBase {

    @Test
    public void releaseOrderHoldsUsdtAndListsIt() {
        user("13200000011", "usdt", "100");
        View hall = hall().getView();
        click(hall, R.id.tvBuy);
        click(hall, R.id.mRoundButton);
        // With the quantity empty the pay dialog is never reached. The toast needs no request, so
        // it is read right after the click.
        assertEquals("请输入EA币数量", ShadowToast.getTextOfLatestToast());
        ((TextView) hall.findViewById(R.id.etQuantityNum)).setText("40");
        click(hall, R.id.mRoundButton);
        pay("");
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        pay("000000");
        // The server refuses the wrong password, so the 100 USDT balance stays untouched.
        waitForToast("资金密码错误");
        assertEquals("100", text(hall, R.id.tvUsdtBalance));
        click(hall, R.id.mRoundButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The pay dialog can be closed without paying, and the next click opens a new one.
        tapWord(dialog.findViewById(R.id.ivGoBack), "关闭");
        assertFalse(dialog.isShowing());

        click(hall, R.id.mRoundButton);
        pay("pay123");
        waitForToast("挂单成功");
        // 40 x 0.5 USDT held; the list shows again with the order first.
        RecyclerView list = hall.findViewById(R.id.mRecyclerView);
        // Holding 40 x 0.5 = 20 USDT leaves 80. More than one item means the new order row plus
        // the footer.
        waitFor(() -> "80".equals(text(hall, R.id.tvUsdtBalance)) && list.getAdapter().getItemCount() > 1);
        assertTrue(list.isShown());
        assertEquals("40", text(row(list, 0), R.id.tvBuyNum));
    }

    @Test
    public void sellIntoOrderMovesEaAndUsdt() {
        String buyer = user("13200000021", "usdt", "100");
        String order = release(buyer, "100");
        String seller = user("13200000022", "ea", "50");
        Fragment hall = hall();
        RecyclerView list = hall.getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(order, text(row(list, 0), R.id.tvOrderNumber));
        View dialog = sellDialog(hall.getActivity(), row(list, 0));
        assertEquals("50", text(dialog, R.id.tvEaBalance));
        assertEquals("0.5", text(dialog, R.id.tvEaPrice));

        // All-in: the whole EA balance; the sale pays (50 - fee 2.5) x 0.5.
        click(dialog, R.id.tvAllSell);
        assertEquals("50", text(dialog, R.id.etQuantityNum));

        // smsCount "0": the code row shows and a code is required.
        waitFor(() -> dialog.findViewById(R.id.llYanZheng).isShown());
        click(dialog, R.id.tvSell);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sms(dialog, R.id.tvObtainVerification, R.id.etVerificationCode);
        click(dialog, R.id.tvSell);
        pay("pay123");
        waitForToast("出售成功");

        // TradeEvent refreshes the hall: the seller's USDT and the order's remaining 100 - 47.5.
        waitFor(() -> "23.75".equals(text(hall.getView(), R.id.tvUsdtBalance)) && list.getAdapter().getItemCount() > 1
                && "52.5".equals(text(row(list, 0), R.id.tvBuyNum)));
        // The buyer receives the 47.5 left after the fee, not the 50 the seller gave.
        assertEquals("0", balance(seller, "ea"));
        assertEquals("47.5", balance(buyer, "ea"));
    }

    @Test
    public void sellDialogFiltersQuantityAndFiguresFeeAndTotal() {
        release(user("13200000031", "usdt", "10"), "7");
        Fragment hall = hall();
        RecyclerView list = hall.getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        View dialog = sellDialog(hall.getActivity(), row(list, 0));
        TextView quantity = dialog.findViewById(R.id.etQuantityNum);
        // At most four decimals; a leading "." becomes "0."; a leading zero takes only ".".
        quantity.setText("1.23456");
        // Four decimals is the limit, and the extra digit is cut rather than rounded, which would
        // have given 1.2346.
        assertEquals("1.2345", quantity.getText().toString());
        quantity.setText(".");
        assertEquals("0.", quantity.getText().toString());
        quantity.setText("05");
        // After a leading zero only '.' may follow, so "05" keeps just "0".
        assertEquals("0", quantity.getText().toString());

        // Fee = quantity x 0.05 and total = (quantity - fee) x 0.5, both cut to four decimals.
        quantity.setText("1.2345");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // 1.2345 x 0.05 = 0.061725, cut to 0.0617.
        assertEquals("0.0617", text(dialog, R.id.tvEaServiceCharge));
        // The total uses the uncut fee: (1.2345 - 0.061725) x 0.5 = 0.5863875, cut to 0.5863.
        // Subtracting the shown 0.0617 instead would give 0.5864.
        assertEquals("0.5863", text(dialog, R.id.tvTotalAmount));
        quantity.setText("");
        // Clearing the field resets both values to 0 straight away, with no 700 ms wait.
        assertEquals("0", text(dialog, R.id.tvEaServiceCharge));
        assertEquals("0", text(dialog, R.id.tvTotalAmount));
    }
}
