/*
 * Robolectric tests of USDT trading between ordinary users and acceptors, meaning users the server
 * marks as real-named, driven through the real screens. They cover listings, buy and sell orders,
 * payment with an uploaded picture, suspension, release, cancellation and the list labels. Each
 * test starts a new server in freshServer, creates accounts with newUser or acceptor, and switches
 * between them with logIn, so both sides of one order are seen in turn. The helpers at the end
 * keep the order the screens need: wait for prices or rows to load, lay views out by hand before
 * reading rows or tiles, then tap. Balances are read back from the assets screen through usdt.
 */
package com.games.ea.Activity.Ecology;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Activity.Mine.AcceptorActivity;
import com.games.ea.Activity.Mine.AcceptorOrderActivity;
import com.games.ea.Activity.Mine.AcceptorOrderDetailsActivity;
import com.games.ea.Activity.Mine.CollectionEditActivity;
import com.games.ea.Adapter.AcceptorAdapter;
import com.games.ea.Adapter.UsdtOrderAdapter;
import com.games.ea.AppTestBase;
import com.games.ea.Bean.UsdtOrderListBean;
import com.games.ea.R;
import com.games.ea.View.PlusImageActivity;
import com.games.ea.View.ShowImageActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * USDT trade between a user (UsdtTradeActivity, UsdtOrderActivity, UsdtTradeOrderActivity) and an
 * acceptor (AcceptorActivity, AcceptorOrderActivity, AcceptorOrderDetailsActivity).
 */
public class UsdtTradeTest extends AppTestBase {

    /**
     * Fund password typed into every pay dialog in these tests.
     */
    private static final String PAY = "pay123";

    /** Listings are matched across users: each test trades on a fresh stand-in. */
    @Before
    public void freshServer() throws IOException {
        // Stopping first drops every earlier listing, so an order here can only match listings
        // made in the same test.
        stopServer();
        startServer();
    }

    /** Prices, fee, estimates after 700 ms, a buy and a sale (SMS code, held USDT), empty-field toasts. */
    @Test
    public void buyAndSell() {
        newUser("13400000261", "usdt", "100");
        Activity t = open(assets(), R.id.llUsdtBuyOrSell);
        // Prices arrive from the server; tapping before they show sends no price, as
        // estimatesAndSaleBeforeTheDictionary shows.
        waitFor(() -> !text(t, R.id.tvUsdtPrice).isEmpty());
        // Buy price, sell price and fee, joined into one string so a mismatch shows all three.
        assertEquals("7.2 6.9 2", text(t, R.id.tvUsdtPrice) + " " + text(t, R.id.tvUsdtBalance) + " " + text(t, R.id.tvEaServiceCharge));
        click(t, R.id.mRbBuy);
        // Buying with no quantity toasts before any dialog opens.
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        type(t, R.id.etUsdtQuantityNum, "10");
        // Buy estimate: 10 × 7.2 = 72.
        assertEquals("72", estimate(t, R.id.tvUsdtPayment));
        click(t, R.id.mRbBuy);
        pay("");
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        pay(PAY);
        waitForToast("挂单成功，等待承兑商接单");

        Activity s = start(UsdtTradeActivity.class);
        waitFor(() -> !text(s, R.id.tvUsdtPrice).isEmpty());
        click(s, R.id.tvSell);
        // Selling shows the SMS verification row, which sms fills below.
        assertTrue(s.findViewById(R.id.llYanZheng).isShown());
        type(s, R.id.etQuantityNum, "21");
        // The sale estimate counts one USDT less than typed: (21 - 1) × 6.9 = 138.
        assertEquals("138", estimate(s, R.id.tvEaPayment));
        sms(s, R.id.tvObtainVerification, R.id.etVerificationCode);
        click(s, R.id.mRbSell);
        pay(PAY);
        waitFor(s::isFinishing);
        assertEquals("挂单成功，等待承兑商接单", ShadowToast.getTextOfLatestToast());
        // 100 - 21 = 79: the whole typed quantity of the sale is held from the balance.
        assertEquals("79", usdt());
    }

    /** Before the dictionary answers (here: no network then), estimates show 0, also for a lone "."; a sale asks no code: the request goes and the server's refusal shows. */
    @Test
    public void estimatesAndSaleBeforeTheDictionary() {
        newUser("13400000262", "usdt", "100");
        // Offline while both screens start, so their price request fails; back online before any
        // tap, so later requests reach the server.
        offline();
        Activity t = start(UsdtTradeActivity.class);
        Activity a = start(AcceptorActivity.class);
        settled();
        online();
        for (Activity s : new Activity[]{t, a}) {
            click(s, R.id.tvSell);
            for (String num : new String[]{".", "10"}) {
                type(s, R.id.etUsdtQuantityNum, num);
                type(s, R.id.etQuantityNum, num);
                // With no prices loaded, both estimate fields read 0 for "." and for "10", on the
                // user screen and the acceptor screen alike.
                assertEquals("0 0", estimate(s, R.id.tvUsdtPayment) + " " + text(s, R.id.tvEaPayment));
            }
        }
        click(t, R.id.mRbSell);
        pay(PAY);
        waitForToast("请输入正确的数量"); // no price was loaded to send
    }

    /** Buy / sell and state tabs list the user's orders; cancelling a listed sale returns its USDT. */
    @Test
    public void myOrders() {
        // The acceptor's buy listing of 20 takes the user's first sale (21 typed, shown as 20).
        // The second sale (11, shown as 10) and the buy of 5 find no match and stay listed.
        acceptor("13400000271");
        list(false, "20");
        newUser("13400000272", "usdt", "50");
        order(true, "21", false);
        order(true, "11", false);
        order(false, "5", false);
        Activity t = start(UsdtTradeActivity.class);
        click(t, R.id.tvTradeRecord);
        Activity o = follow(t);
        // A listed order shows no state label, only its quantity and the cancel button.
        assertEquals("买入USDT 5 撤销订单|", rows(o));
        tab(o, R.id.llSell);
        assertEquals("卖出USDT 10 撤销订单|卖出USDT 待收款 20|", rows(o));
        tab(o, R.id.rlOngoing);
        assertEquals("卖出USDT 待收款 20|", rows(o));
        tab(o, R.id.rlHangingOrder);
        // Cancels the listed sale of 10, row 0 of the hanging tab.
        row(o, 0).findViewById(R.id.tvOrderButtonState).performClick();
        waitForToast("撤销成功");
        assertEquals("卖出USDT 待收款 20|", rows(o));
        tab(o, R.id.rlCompleted);
        assertEquals("卖出USDT 已取消 10|", rows(o));
        // 50 - 21 - 11 = 18 held; cancelling the listed sale returns its 11, giving 29.
        assertEquals("29", usdt());
        tab(o, R.id.llBuy); // the cancelled row's holder, button hidden, takes the listing
        assertEquals("买入USDT 5 撤销订单|", rows(o));
        row(o, 0).findViewById(R.id.tvOrderButtonState).performClick();
        waitForToast("撤销成功");
    }

    /**
     * The user buys from a listing, opens the order from the list, pays with an album picture
     * uploaded through Qiniu; the acceptor sees it, suspends, releases.
     */
    @Test
    public void userPaysWithPictureAcceptorReleases() throws Exception {
        String a = "13400000281", u = "13400000282";
        acceptor(a, "usdt", "100");
        list(true, "51");
        newUser(u);
        // The user buys 10 from the acceptor's sale listing, which makes the user the payer.
        order(false, "10", false);
        Activity orders = start(UsdtOrderActivity.class);
        Activity d = openRow(orders, 0);
        settled();
        assertEquals("确认支付", text(d, R.id.mRoundButton));
        // 72.00 is 10 × 7.2, and the seller name carries the acceptor's last four digits.
        assertEquals("￥72.00 10 用户0281", text(d, R.id.tvRmbPrice) + " " + text(d, R.id.tvUsdtNum) + " " + text(d, R.id.tvSellName));
        click(d, R.id.llCopyName);
        assertEquals("用户0281", clip());
        click(d, R.id.llCopyAliPayNumber);
        // No Alipay account is on file, so copying toasts instead.
        assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
        click(d, R.id.mRoundButton);
        // Confirming without a picture is refused.
        assertEquals("请上传付款凭证", ShadowToast.getTextOfLatestToast());
        // After 30 minutes without payment, the detail screen closes itself; the order is reopened
        // from the list below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(d.isFinishing());

        Activity p = openRow(orders, 0);
        settled();
        assertEquals("确认支付", text(p, R.id.mRoundButton));
        pick(p, null);
        // A failed upload leaves the grid unchanged, so the next pick becomes the first picture.
        waitForToast("上传失败");
        byte[] png = "picture 1".getBytes();
        pick(p, png);
        GridView grid = p.findViewById(R.id.mAddGridView);
        // Two cells: the uploaded picture and the add tile.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        String url = (String) grid.getAdapter().getItem(0);
        // The stored address serves back exactly the bytes picked, fetched with a plain OkHttp
        // call.
        assertArrayEquals(png, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        click(p, R.id.mRoundButton);
        waitForToast("已确认付款，等待对方放币");
        assertTrue(p.isFinishing());

        logIn(a);
        Activity list = start(AcceptorOrderActivity.class);
        tab(list, R.id.llSell);
        // For the acceptor, the paid order sits under the sell side's paid tab.
        tab(list, R.id.rlPaid);
        Activity r = openRow(list, 0);
        settled();
        assertEquals("确认收款", text(r, R.id.mRoundButton));
        tile(r, R.id.gridView, 0);
        // Tapping the proof tile opens the viewer with that same address as imgPath.
        assertEquals(url, follow(r).getIntent().getStringExtra("imgPath"));
        click(r, R.id.rbAppeal);
        // Suspending asks for confirmation first.
        confirm();
        waitForToast("已暂停交易");
        Activity r2 = openRow(list, 0);
        // The reopened screen shows the suspended state once its data has loaded.
        waitFor(() -> "已暂停".equals(text(r2, R.id.rbAppeal)));
        click(r2, R.id.mRoundButton);
        // Release needs both the confirmation and the fund password.
        confirm();
        pay(PAY);
        waitForToast("放币成功");
        // The acceptor's 100 - 51 = 49 is unchanged by the release, and the user receives the 10
        // bought.
        assertEquals("49", usdt());
        logIn(u);
        assertEquals("10", usdt());
    }

    /**
     * The user sells (bank card), the acceptor sees the bank details, pays with a picture (a failed
     * upload toasts); the user sees it and releases.
     */
    @Test
    public void acceptorPaysWithPictureUserReleases() throws Exception {
        String a = "13400000381", u = "13400000382";
        acceptor(a);
        list(false, "30");
        newUser(u, "usdt", "50");
        // Bank details are saved first so the sale can be paid by card.
        Activity c = start(CollectionEditActivity.class);
        type(c, R.id.etBankCardNumber, "6222000011112222");
        type(c, R.id.etBankDeposit, "工商银行");
        click(c, R.id.mRoundButton);
        waitFor(c::isFinishing);
        // The user sells 11 by bank card into the acceptor's buy listing of 30, which makes the
        // acceptor the payer.
        order(true, "11", true);

        logIn(a);
        Activity list = start(AcceptorOrderActivity.class);
        tab(list, R.id.rlHangingOrder);
        Activity d = openRow(list, 0);
        settled();
        assertEquals("确认支付", text(d, R.id.mRoundButton));
        // Bank name and card number come from the user's saved details; there is no Alipay
        // account.
        assertEquals("工商银行 6222000011112222 暂无信息", text(d, R.id.tvBackCard) + " " + text(d, R.id.tvBackCardNumber) + " " + text(d, R.id.tvAliPayNumber));
        click(d, R.id.llCopyBackCardNumber);
        assertEquals("6222000011112222", clip());
        pick(d, null);
        waitForToast("上传失败");
        payWithPicture(d);

        logIn(u);
        Activity orders = start(UsdtOrderActivity.class);
        tab(orders, R.id.llSell);
        tab(orders, R.id.rlPaid);
        Activity r = openRow(orders, 0);
        settled();
        assertEquals("确认收款", text(r, R.id.mRoundButton));
        // The receiving side is offered the suspend button.
        assertEquals("暂停交易", text(r, R.id.rbAppeal));
        tile(r, R.id.gridView, 0);
        // The proof tile opens ShowImageActivity.
        assertEquals(ShowImageActivity.class.getName(), started(r));
        click(r, R.id.mRoundButton);
        confirm();
        pay(PAY);
        waitForToast("放币成功");
        // User: 50 - 11 = 39. The acceptor ends with 10, one less than the 11 sold.
        assertEquals("39", usdt());
        logIn(a);
        assertEquals("10", usdt());
    }

    /** Acceptor prices, estimates, a buy and a sale listed (the sale holds its USDT). */
    @Test
    public void acceptorListings() {
        acceptor("13400000361", "usdt", "100");
        Activity a = open(assets(), R.id.llAcceptor);
        waitFor(() -> !text(a, R.id.tvUsdtPrice).isEmpty());
        // Acceptor prices differ from the user's: buy 6.95, sell 7.15, fee 1.
        assertEquals("6.95 7.15 1", text(a, R.id.tvUsdtPrice) + " " + text(a, R.id.tvUsdtBalance) + " " + text(a, R.id.tvEaServiceCharge));
        type(a, R.id.etUsdtQuantityNum, "10");
        // 10 × 6.95 = 69.5.
        assertEquals("69.5", estimate(a, R.id.tvUsdtPayment));
        click(a, R.id.tvSell);
        type(a, R.id.etQuantityNum, "11");
        // One less than typed again: (11 - 1) × 7.15 = 71.5.
        assertEquals("71.5", estimate(a, R.id.tvEaPayment));
        click(a, R.id.mRbSell);
        pay(PAY);
        waitForToast("挂单成功");
        list(false, "10");
        // 100 - 11 = 89: the listed sale holds the quantity typed.
        assertEquals("89", usdt());
        Activity s = start(AcceptorActivity.class);
        click(s, R.id.tvTradeRecord);
        Activity o = follow(s);
        // Both listings show 10: the buy as typed, the sale of 11 less one.
        assertEquals("买入USDT 挂单中 10 撤销订单|", rows(o));
        tab(o, R.id.llSell);
        assertEquals("卖出USDT 挂单中 10 撤销订单|", rows(o));
    }

    /** The acceptor's listings and matched orders by tab; delete a listing, withdraw from an order. */
    @Test
    public void acceptorOrders() {
        String a = "13400000371";
        acceptor(a, "usdt", "100");
        // The acceptor lists a buy of 20 and a sale of 31; the user sells 11 into the buy listing
        // and buys 5 from the sale listing.
        list(false, "20");
        list(true, "31");
        newUser("13400000372", "usdt", "20");
        order(true, "11", false);
        order(false, "5", false);
        logIn(a);
        Activity o = start(AcceptorOrderActivity.class);
        tab(o, R.id.llSell);
        // The sale listing shows 25: 31 less one is 30, less the 5 the user bought.
        assertEquals("卖出USDT 挂单中 25 撤销订单|", rows(o));
        row(o, 0).findViewById(R.id.tvOrderButtonState).performClick();
        waitForToast("删除成功");
        // 100 - 31 = 69 held; deleting the listing returns its remaining 25, giving 94.
        assertEquals("94", usdt());
        tab(o, R.id.rlHangingOrder);
        assertEquals("卖出USDT 待收款 5|", rows(o));
        tab(o, R.id.llBuy);
        tab(o, R.id.rlHangingOrder);
        // The user's sale is matched against the acceptor's buy, awaiting the acceptor's payment
        // of 10.
        assertEquals("买入USDT 待付款 10 撤销订单|", rows(o));
        row(o, 0).findViewById(R.id.tvOrderButtonState).performClick();
        waitForToast("撤销成功");
        tab(o, R.id.rlGuaDan);
        // After the withdrawal, the buy listing shows its full 20.
        assertEquals("买入USDT 挂单中 20 撤销订单|", rows(o));
        tab(o, R.id.rlCompleted);
        assertEquals("买入USDT 已取消 10|", rows(o));
        tab(o, R.id.rlGuaDan); // the cancelled row's holder, button hidden, takes the listing
        assertEquals("买入USDT 挂单中 20 撤销订单|", rows(o));
        row(o, 0).findViewById(R.id.tvOrderButtonState).performClick();
        waitForToast("删除成功");
    }

    /** A full first page of 20 rows shows, and reaching its end loads the next page. */
    @Test
    public void acceptorFullPage() {
        acceptor("13400000391");
        // 21 listings, one more than the 20 rows of a page, so the last one can only come from
        // page 2.
        for (int i = 0; i < 21; i++) {
            list(false, "1");
        }
        Activity o = start(AcceptorOrderActivity.class);
        rows(o); // lays out page 1, whose footer then asks for page 2
        assertEquals(String.join("", Collections.nCopies(21, "买入USDT 挂单中 1 撤销订单|")), rows(o));
    }

    /** Judge: each (isown, ordertype) side without and with pictures, on both detail screens. */
    @Test
    public void judgeShowsEachSideItsView() throws Exception {
        String a = "13400000301", u = "13400000302";
        acceptor(a, "usdt", "100");
        list(true, "21");
        list(false, "20");
        newUser(u, "usdt", "20");
        order(false, "10", false);
        order(true, "11", false);
        Activity orders = start(UsdtOrderActivity.class);
        // openRow opens each detail screen only to read its oid extra; sides then starts fresh
        // screens by that oid.
        String buy = openRow(orders, 0).getIntent().getStringExtra("oid");
        tab(orders, R.id.llSell);
        String sell = openRow(orders, 0).getIntent().getStringExtra("oid");
        // The payer sees the pay button, payment countdown and upload grid; the waiting side sees
        // the receipt countdown and the no-pictures image. After payment, the payer sees the proof
        // grid waiting, and the receiver gets confirm and suspend.
        String payer = "确认支付 剩余打款时间 mAddGridView", waiting = "剩余收款时间 ivNotPictures";
        String paid = "等待确认 gridView", receiver = "确认收款 暂停交易 等待确认 gridView";
        // The user bought, so the user is the payer on buy, and sold, so the user waits on sell;
        // for the acceptor the roles swap.
        sides(buy, payer);
        sides(sell, waiting);
        logIn(a);
        sides(buy, waiting);
        sides(sell, payer);
        // Once the acceptor pays the sale with a picture, both sides' views of that order change.
        payWithPicture(start(AcceptorOrderDetailsActivity.class, "oid", sell));
        sides(sell, paid);
        logIn(u);
        sides(sell, receiver);
        payWithPicture(start(UsdtTradeOrderActivity.class, "oid", buy));
        sides(buy, paid);
        logIn(a);
        sides(buy, receiver);
    }

    /** The add tile shows while there are fewer than three pictures; the viewer deletes and returns the rest. */
    @Test
    public void addTileAndViewerDelete() throws Exception {
        acceptor("13400000291", "usdt", "20");
        list(true, "11");
        newUser("13400000292");
        order(false, "5", false);
        Activity d = openRow(start(UsdtOrderActivity.class), 0);
        settled();
        assertEquals("确认支付", text(d, R.id.mRoundButton));
        GridView g = d.findViewById(R.id.mAddGridView);
        for (int i = 1; i <= 3; i++) {
            pick(d, ("picture " + i).getBytes());
            int n = i;
            // The nth picture has arrived once item n - 1 is no longer null; the add tile's item
            // is null.
            waitFor(() -> g.getAdapter().getItem(n - 1) != null);
            if (i < 3) {
                // The add tile keeps its art once the picture that reused its cell has loaded.
                waitFor(() -> art(g, n - 1) == -1 && !loading(g));
                assertEquals(R.drawable.screens_add_pic, art(g, n));
            }
        }
        // Three pictures fill the grid, and the add tile is gone.
        assertEquals(3, g.getAdapter().getCount());
        // Opens the viewer on the third picture.
        tile(d, R.id.mAddGridView, 2);
        // Between processes the extras are parcelled: the viewer gets its own copy of the list.
        Intent next = shadowOf(d).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The viewer is built from the parcelled copy, so deleting there leaves the grid's own
        // list alone until the result comes back.
        Activity p = Robolectric.buildActivity(PlusImageActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals("3/3", text(p, R.id.tvPosition));
        click(p, R.id.ivDelete);
        // After deleting the last picture, the viewer shows the previous one, out of two.
        assertEquals("2/2", text(p, R.id.tvPosition));
        click(p, R.id.rl_go_back);
        // The result is handed back by hand because the two activities were built separately.
        shadowOf(d).receiveResult(next, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // Two pictures remain, and the add tile returns as the null item at position 2.
        assertEquals(3, g.getAdapter().getCount());
        assertEquals(null, g.getAdapter().getItem(2));
    }

    /**
     * UsdtOrderAdapter and AcceptorAdapter: the labels and the button for each flag and orderstate (a listed row of
     * UsdtOrderAdapter and the acceptor's listings, orderstate 4, show in myOrders, acceptorListings and
     * acceptorOrders).
     */
    @Test
    public void listLabels() {
        UsdtOrderAdapter u = new UsdtOrderAdapter();
        AcceptorAdapter c = new AcceptorAdapter();
        // Both adapters are created bare and bound by labels; AcceptorAdapter is given order state
        // "0".
        c.setOrderState("0");
        // Label sequences for the payer and the receiver, one comma-separated item per state 1, 2,
        // 6, 7 and 5 of s.
        String pays = "待付款 撤销订单,待收币,买家投诉,卖家暂停,订单异常", gets = "待收款,待放币,买家投诉,卖家暂停,订单异常";
        for (String t : new String[]{"0", "1"}) {
            u.setOrdertype(t);
            c.setOrdertype(t);
            String dir = t.equals("0") ? "买入USDT" : "卖出USDT";
            // UsdtOrderAdapter with flag 1: states -1 and 0 show cancelled, and 2 and 3 show
            // completed, each prefixed with the direction.
            assertEquals(dir + " 已取消," + dir + " 已完成", labels(u, "1", "-1 0", "2 3"));
            // AcceptorAdapter shows those states without a direction; flag 0 with state 0, a
            // listing, shows the direction and the cancel button.
            assertEquals("已取消,已完成," + dir + " 撤销订单", labels(c, "0", "-1 0", "2 3", "0 0"));
            for (String own : new String[]{"0", "1"}) {
                String[] s = {"1 1", "1 2", "1 6", "1 7", "1 5"};
                // The user is the payer when isown differs from ordertype. For example, t "0" and
                // own "1" make the user the payer, so UsdtOrderAdapter expects pays and
                // AcceptorAdapter, the other side, expects gets.
                boolean payer = !own.equals(t);
                // replaceAll prefixes every comma-separated item with the direction, so "待收款"
                // becomes "买入USDT 待收款".
                assertEquals(t + own, (payer ? pays : gets).replaceAll("([^,]+)", dir + " $1"), labels(u, own, s));
                assertEquals(t + own, (payer ? gets : pays).replaceAll("([^,]+)", dir + " $1"), labels(c, own, s));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A new user, logged in, who has passed the real-name check (an acceptor), given deposits (coin, amount pairs). */
    private static void acceptor(String phone, String... deposits) {
        newUser(phone, deposits);
        server.setUserField(phone, "isrealname", "1");
    }

    /** The logged-in user's available USDT, as my assets show it. */
    private static String usdt() {
        return text(assets(), R.id.tvUsdtAvailable);
    }

    /** The logged-in acceptor lists a sale or a purchase of n USDT. */
    private static void list(boolean sell, String n) {
        Activity a = start(AcceptorActivity.class);
        // Waits for prices before tapping; see buyAndSell.
        waitFor(() -> !text(a, R.id.tvUsdtPrice).isEmpty());
        click(a, sell ? R.id.tvSell : R.id.tvBuy);
        type(a, sell ? R.id.etQuantityNum : R.id.etUsdtQuantityNum, n);
        click(a, sell ? R.id.mRbSell : R.id.mRbBuy);
        pay(PAY);
        // The listing is placed once the screen finishes after the fund password.
        waitFor(a::isFinishing);
    }

    /** The logged-in user buys or sells n USDT (a sale with the SMS code, paid by Alipay or bank card). */
    private static void order(boolean sell, String n, boolean bank) {
        Activity t = start(UsdtTradeActivity.class);
        waitFor(() -> !text(t, R.id.tvUsdtPrice).isEmpty());
        if (sell) {
            click(t, R.id.tvSell);
            // The payment method and the SMS code are needed only on the sale path.
            click(t, bank ? R.id.llBarkCard : R.id.llAliPay);
            sms(t, R.id.tvObtainVerification, R.id.etVerificationCode);
        }
        type(t, sell ? R.id.etQuantityNum : R.id.etUsdtQuantityNum, n);
        click(t, sell ? R.id.mRbSell : R.id.mRbBuy);
        pay(PAY);
        waitFor(t::isFinishing);
    }

    /** The estimate 700 ms after the quantity was typed. */
    private static String estimate(Activity a, int id) {
        // The screen recomputes the estimate after a 700 ms delay; advancing the looper by that
        // much runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return text(a, id);
    }

    /** Taps 确定 in the prompt showing. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.rbDetermine).performClick();
        // Runs what the tap posted, so the confirmed action's request is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row's shown texts, once the list's requests have answered. */
    private static String rows(Activity list) {
        // Waits for pending requests so the rows match the latest answer.
        settled();
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter();
        StringBuilder s = new StringBuilder();
        // Stops at the first null item, the end of the data, so a footer row is never read.
        for (int i = 0; a.getItem(i) != null; i++) {
            s.append(shown(row(list, i), R.id.tvBuyOrSell, R.id.tvOrderState, R.id.tvBuyNum, R.id.tvOrderButtonState)).append('|');
        }
        return s.toString();
    }

    /** Taps a tab of a list once the list has loaded, and waits for the new rows. */
    private static void tab(Activity list, int id) {
        // Settling before the tap lets the previous load finish so its answer cannot overwrite the
        // new tab; settling after waits for the new rows.
        settled();
        click(list, id);
        settled();
    }

    /** Row i of the list, with the whole list laid out. */
    private static View row(Activity list, int i) {
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Unspecified measure specs, then a layout 100000 tall, so every row is bound; a row that
        // was never laid out would give a null holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 100000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps row i of a loaded list; returns the detail screen it opens. */
    private static Activity openRow(Activity list, int i) {
        settled();
        // llSomeOne is the part of the row that opens the detail screen.
        row(list, i).findViewById(R.id.llSomeOne).performClick();
        return follow(list);
    }

    /** The texts of the views ids that show, space-separated. */
    private static String shown(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            TextView t = v.findViewById(id);
            // Only VISIBLE views count, so a hidden state or button leaves no gap in the result.
            if (t.getVisibility() == View.VISIBLE) {
                s.append(t.getText()).append(' ');
            }
        }
        return s.toString().trim();
    }

    /** Each row's labels (comma-separated) for "flag orderstate" pairs, with isown. */
    private static String labels(BaseQuickAdapter<UsdtOrderListBean, BaseViewHolder> a, String isown, String... flagStates) {
        StringBuilder s = new StringBuilder();
        for (String fs : flagStates) {
            UsdtOrderListBean b = new UsdtOrderListBean();
            b.setIsown(isown);
            b.setFlag(fs.split(" ")[0]);
            b.setOrderstate(fs.split(" ")[1]);
            a.setNewData(new ArrayList<>(Collections.singletonList(b)));
            // A FrameLayout parent and view type 0 create an ordinary row; binding position 0
            // applies the adapter to the lone item.
            BaseViewHolder h = a.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            a.bindViewHolder(h, 0);
            // A comma goes only between rows.
            s.append(s.length() == 0 ? "" : ",").append(shown(h.itemView, R.id.tvBuyOrSell, R.id.tvOrderState, R.id.tvOrderButtonState));
        }
        return s.toString();
    }

    /** What a detail screen shows of its buttons, time caption and picture areas. */
    private static String side(Activity d) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.mRoundButton, R.id.rbAppeal, R.id.tvTime, R.id.mAddGridView, R.id.gridView, R.id.ivNotPictures}) {
            View v = d.findViewById(id);
            // isShown also needs every parent visible. Text views give their trimmed text, and the
            // others give their resource entry name, such as mAddGridView.
            if (v.isShown()) {
                s.append(v instanceof TextView ? ((TextView) v).getText().toString().trim() : d.getResources().getResourceEntryName(id)).append(' ');
            }
        }
        return s.toString().trim();
    }

    /** Both detail screens of order oid show expected (see side). */
    private static void sides(String oid, String expected) {
        for (Class<? extends Activity> c : new Class[]{UsdtTradeOrderActivity.class, AcceptorOrderDetailsActivity.class}) {
            Activity d = start(c, "oid", oid);
            // tvUsdtNum is filled once the order detail has loaded.
            waitFor(() -> !text(d, R.id.tvUsdtNum).isEmpty());
            // The class name in the message tells which of the two screens differs.
            assertEquals(c.getSimpleName(), expected, side(d));
        }
    }

    /** Taps cell pos of a picture grid (laid out first, as on screen). */
    private static void tile(Activity d, int grid, int pos) {
        GridView g = d.findViewById(grid);
        // Width fixed at 1000 and height unspecified, so the grid lays out all its cells;
        // performItemClick then gets the cell view at pos.
        g.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        g.layout(0, 0, 1000, g.getMeasuredHeight());
        g.performItemClick(g.getChildAt(pos), pos, pos);
        // Runs what the tap posted, such as starting the viewer or the album.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The resource that the grid's tile at pos shows (-1: a loaded picture). */
    private static int art(GridView g, int pos) {
        return shadowOf(((ImageView) g.getChildAt(pos).findViewById(R.id.pic_iv)).getDrawable()).getCreatedFromResId();
    }

    /** Whether a picture is still loading into one of the grid's tiles. */
    private static boolean loading(GridView g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            // A Glide target built on the view reads the request Glide stored on it; a running
            // request means a load is still in flight.
            com.bumptech.glide.request.Request r = new DrawableImageViewTarget(g.getChildAt(i).findViewById(R.id.pic_iv)).getRequest();
            if (r != null && r.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /** Taps the add tile and picks a picture with these bytes (null: a file that is gone) in the album. */
    private static void pick(Activity d, byte[] png) throws IOException {
        // The add tile is the last cell, at count - 1.
        tile(d, R.id.mAddGridView, ((GridView) d.findViewById(R.id.mAddGridView)).getAdapter().getCount() - 1);
        albumPick(d, png);
    }

    /** On the payer's detail screen: a picture, then 确认支付. */
    private static void payWithPicture(Activity d) throws IOException {
        settled();
        assertEquals("确认支付", text(d, R.id.mRoundButton));
        pick(d, "picture".getBytes());
        // The upload has landed once item 0 is no longer null.
        waitFor(() -> ((GridView) d.findViewById(R.id.mAddGridView)).getAdapter().getItem(0) != null);
        click(d, R.id.mRoundButton);
        // The screen finishes once the payment confirmation succeeds.
        waitFor(d::isFinishing);
    }
}
