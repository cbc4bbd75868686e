/*
 * Drives the Mine tab's asset screens end to end under Robolectric. Each test creates a user by
 * phone number, credits balances through the server object from AppTestBase, then opens screens by
 * tapping ids and reads their text, toasts and started intents. The private helpers build on one
 * another: transfer(), coin() and withdraw() open screens from a freshly loaded assets page, while
 * assertOpens and assertAddressScreen wrap checks that repeat. Every test uses its own phone
 * number, so balances credited in one never show in another. settled(), waitFor() or idleFor() run
 * before reading views that server replies fill.
 */
package com.games.ea.Activity.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.games.ea.Activity.Ecology.UsdtTradeActivity;
import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Adapter.RechargeRecordAdapter;
import com.games.ea.AppTestBase;
import com.games.ea.Bean.RechargeRecordBean;
import com.games.ea.R;
import com.games.ea.Utils.DetailsEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import cn.bertsir.zbar.QrManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, assets, flow details, recharge, transfer, withdraw, records, payment details. */
public class MineAssetsTest extends AppTestBase {

    /**
     * Biztype codes the EA detail screen must receive as its num extra;
     * everyBiztypeListTheScreensSendHasLabels also requires a DetailsEnum constant for each of
     * them.
     */
    private static final String EA_CODES = "1,2,3,4,5,6";
    private static final String USDT_CODES = "61,62,63,64,65,66,67,68,69,70,71,72,73,74,75";

    /** The transfer screen, opened from my assets, once loaded. */
    private static TransferActivity transfer() {
        // Each call opens a new assets page and a new TransferActivity from it, so the screen
        // never carries typed values or a finished state over from an earlier call.
        TransferActivity t = (TransferActivity) open(assets(), R.id.llTransfer);
        settled();
        return t;
    }

    /** The withdrawal screen, opened from my assets, once loaded. */
    private static CoinActivity coin() {
        // Same pattern as transfer(): settled() lets the withdrawal screen's first requests answer
        // before the caller reads the balance or taps.
        CoinActivity c = (CoinActivity) open(assets(), R.id.llCoin);
        settled();
        return c;
    }

    /** Taps id and checks the screen it started and that screen's extras (key, value pairs). */
    private static void assertOpens(Activity a, int id, Class<?> cls, String... extras) {
        click(a, id);
        // Reads the intent the tap started; if the tap started nothing this is null and the next
        // line throws NullPointerException.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // extras is read in key, value pairs: index k is the key and k + 1 the expected value, so
        // an odd count throws ArrayIndexOutOfBoundsException, and an absent key gives null from
        // getStringExtra, failing the match.
        for (int k = 0; k < extras.length; k += 2) {
            assertEquals(extras[k + 1], i.getStringExtra(extras[k]));
        }
    }

    /** The address as text and as a QR code that decodes to it; copy; save (denied, granted). */
    private static void assertAddressScreen(Activity a, String address) throws Exception {
        assertEquals(address, text(a, R.id.tvChargeAddress));
        // The QR bitmap is decoded back to text, so the image itself, not only the label, must
        // carry the address.
        assertEquals(address, decodeQr(a.findViewById(R.id.iv_erweima)));
        assertToast(a, R.id.tvCopyAddress, "复制成功");
        assertEquals(address, clip());
        // With write storage denied, the save tap only shows the refusal toast; permission is then
        // granted, and the same tap must save the image.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertToast(a, R.id.tvNext, "拒绝权限申请，可能会导致该部分功能不能使用");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.tvNext);
        String saved = ShadowToast.getTextOfLatestToast();
        // The success toast is a six-character prefix followed by the file path, so substring(6)
        // is that path; File.length() is 0 for a missing file, so the file must exist and hold
        // data.
        assertTrue(saved, saved.startsWith("图片已保存至") && new File(saved.substring(6)).length() > 0);
    }

    @Test
    public void mineTabOpensItsScreens() {
        newUser("13500000001");
        FgmtCusActivity main = start(FgmtCusActivity.class);
        click(main, R.id.tvMine);
        assertOpens(main, R.id.tvMineAssets, MineAssetsActivity.class);
        assertOpens(main, R.id.tvMineIncome, MineIncomeActivity.class);
        assertOpens(main, R.id.tvMineTeam, MineTeamActivity.class);
        assertOpens(main, R.id.tvPersonal, PersonalActivity.class);
        assertOpens(main, R.id.tvAnnouncement, AnnouncementActivity.class);
        assertOpens(main, R.id.tvCollectionEdit, CollectionEditActivity.class);
        assertOpens(main, R.id.tvRechargeRecord, RechargeRecordActivity.class, "type", "1");
        assertOpens(main, R.id.tvCoinRecord, RechargeRecordActivity.class, "type", "2");
        assertOpens(main, R.id.tvLoginPassWord, FundPassWordActivity.class, "type", "0");
        assertOpens(main, R.id.tvFundPassWord, FundPassWordActivity.class, "type", "1");
    }

    @Test
    public void assetsShowCreditedBalancesAndOpenEachEntry() {
        newUser("13500000002");
        MineAssetsActivity m = (MineAssetsActivity) mine(R.id.tvMineAssets);
        settled();
        // Before any deposit and before the real-name flag is set, the acceptor entry is hidden.
        assertEquals(View.GONE, m.findViewById(R.id.llAcceptor).getVisibility());
        String address = m.acountAddress;
        server.deposit(address, "usdt", "100.123456");
        server.deposit(address, "ea", "40");
        server.deposit(address, "gameval", "5");
        // The real-name flag set here is what the later assertion expects to show the acceptor
        // entry.
        server.setUserField("13500000002", "isrealname", "1");

        // A second assets screen is opened so it loads the credited balances and the flag afresh.
        MineAssetsActivity a = (MineAssetsActivity) mine(R.id.tvMineAssets);
        settled();
        // The figures agree at 7 per USDT and game value and 3.5 per EA: 100.123456 × 7 =
        // 700.864192, 40 × 3.5 = 140, 5 × 7 = 35; their sum 875.864192 shows as 875.8641, and
        // divided by 7 it gives 125.123456, shown as 125.1234.
        assertEquals("125.1234", text(a, R.id.tvUsdtTotal));
        assertEquals("875.8641", text(a, R.id.tvCnyTotal));
        assertEquals("100.123456", text(a, R.id.tvUsdtAvailable));
        assertEquals("700.864192", text(a, R.id.tvUsdtConversion));
        assertEquals("40", text(a, R.id.tvEaAvailable));
        assertEquals("0", text(a, R.id.tvEaWaitingPicked));
        assertEquals("140", text(a, R.id.tvEaConversion));
        assertEquals("5", text(a, R.id.tvGamesAvailable));
        assertEquals("35", text(a, R.id.tvGamesConversion));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llAcceptor).getVisibility());

        // The EA and USDT rows hand the detail screen a type label and the biztype list it queries
        // with.
        assertOpens(a, R.id.rlEa, UsdtDetailsActivity.class, "type", "EA", "num", EA_CODES);
        assertOpens(a, R.id.rlUsdt, UsdtDetailsActivity.class, "type", "USDT", "num", USDT_CODES);
        assertOpens(a, R.id.llRechargeMoney, RechargeActivity.class);
        assertOpens(a, R.id.llTransfer, TransferActivity.class);
        assertOpens(a, R.id.llCollectionInformation, CollectionNumberActivity.class, "acountAddress", address);
        // The trade and acceptor screens receive different price pairs; in the acceptor pair the
        // buy price is the lower of the two.
        assertOpens(a, R.id.llUsdtBuyOrSell, UsdtTradeActivity.class, "buyPrice", "7.2", "sellPrice", "6.9");
        assertOpens(a, R.id.llAcceptor, AcceptorActivity.class, "buyPrice", "6.95", "sellPrice", "7.15");
        assertOpens(a, R.id.llCoin, CoinActivity.class);
    }

    @Test
    public void flowDetailsListEaAndUsdtFlowsPaged() {
        newUser("13500000003");
        String address = address();
        // 21 deposits are one more than a page: 20 rows load first and the 21st only after loading
        // more.
        for (int i = 1; i <= 21; i++) {
            server.deposit(address, "usdt", String.valueOf(i));
        }
        server.deposit(address, "ea", "5");
        MineAssetsActivity m = assets();

        Activity usdt = open(m, R.id.rlUsdt);
        assertEquals("USDT明细", text(usdt, R.id.tv_title));
        waitFor(() -> item(usdt, 19) != null);
        assertNull(item(usdt, 20));
        // Rows are newest first: row 0 is the last deposit of 21, and row 20, reached only through
        // loadMore, is the first of 1.
        assertEquals("USDT充值", rowText(usdt, 0, R.id.tvInterest));
        assertEquals("+21", rowText(usdt, 0, R.id.tvMoneyHolding));
        loadMore(usdt, 20);
        assertEquals("+1", rowText(usdt, 20, R.id.tvMoneyHolding));

        Activity ea = open(m, R.id.rlEa);
        assertEquals("EA明细", text(ea, R.id.tv_title));
        // The single EA deposit fits on one page, so the second row stays empty.
        waitFor(() -> item(ea, 0) != null);
        assertEquals("转入EA", rowText(ea, 0, R.id.tvInterest));
        assertEquals("+5", rowText(ea, 0, R.id.tvMoneyHolding));
        assertNull(item(ea, 1));
    }

    @Test
    public void rechargeShowsTheDepositAddress() throws Exception {
        newUser("13500000004");
        MineAssetsActivity m = assets();
        Activity r = open(m, R.id.llRechargeMoney);
        // The recharge screen fetches its address itself, so the wait ends once the label is
        // filled.
        waitFor(() -> !text(r, R.id.tvChargeAddress).isEmpty());
        assertAddressScreen(r, m.acountAddress);
    }

    @Test
    public void collectionNumberShowsTheAddressItIsGiven() throws Exception {
        newUser("13500000005");
        MineAssetsActivity m = assets();
        // This screen receives the address as its acountAddress extra, so no wait is needed before
        // checking.
        assertAddressScreen(open(m, R.id.llCollectionInformation), m.acountAddress);
    }

    @Test
    public void transferMovesUsdtAndEaToTheAddressOwner() {
        newUser("13500000006");
        // The receiver is created first and only its address kept; the second newUser call makes
        // the sender current, with 50 USDT and 100 EA.
        String to = address();
        newUser("13500000007", "usdt", "50", "ea", "100");

        TransferActivity t = transfer();
        // Primes the value the scan returns, so tapping the scan row fills the account field with
        // the receiver's address.
        QrManager.putCode(to);
        click(t, R.id.rlUsdtSweep);
        assertEquals(to, text(t, R.id.etUsdtAccountNumber));
        // The all button fills in the whole available 50 USDT.
        click(t, R.id.tvUsdtAllSell);
        assertEquals("50", text(t, R.id.etUsdtQuantityNum));
        sms(t, R.id.tvObtainVerification, R.id.etVerificationCode);
        click(t, R.id.mRbUsdtSell);
        pay("pay123");
        waitForToast("转账成功");
        assertTrue(t.isFinishing());

        TransferActivity e = transfer();
        click(e, R.id.llEa);
        type(e, R.id.etEaAccountNumber, to);
        type(e, R.id.etEaQuantityNum, "10");
        // Advances the main looper 700 ms so the delayed fee calculation has run; 10 EA gives 0.2,
        // a 2 percent fee.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("0.2", text(e, R.id.tvEaPayment));
        sms(e, R.id.tvEaObtainVerification, R.id.etEaVerificationCode);
        click(e, R.id.mRbEaSell);
        pay("pay123");
        waitForToast("转账成功");

        // Afterwards the sender has 0 USDT and 100 - 10 = 90 EA, while the receiver has all 50
        // USDT but 10 - 0.2 = 9.8 EA, so the EA fee comes out of the amount received.
        TransferActivity after = transfer();
        assertEquals("0", text(after, R.id.tvUsdtAvailable));
        assertEquals("90", text(after, R.id.tvEaAvailable));
        logIn("13500000006");
        TransferActivity got = transfer();
        assertEquals("50", text(got, R.id.tvUsdtAvailable));
        assertEquals("9.8", text(got, R.id.tvEaAvailable));
    }

    /** Withdraws num USDT to the scanned address through CoinActivity. */
    private static CoinActivity withdraw(String to, String num) {
        // Stops once the fund password is entered; callers wait for the toast or for the screen to
        // finish.
        CoinActivity c = coin();
        QrManager.putCode(to);
        click(c, R.id.ll1);
        type(c, R.id.etQuantityNum, num);
        sms(c, R.id.tvObtainVerification, R.id.etVerificationCode);
        click(c, R.id.mRbSell);
        pay("pay123");
        return c;
    }

    @Test
    public void withdrawTakesAmountAndFee() {
        newUser("13500000008", "usdt", "30");
        // From 30 USDT, withdrawing 12 leaves 18 while the fee shows 2, so the fee is counted
        // inside the 12 rather than charged on top.
        CoinActivity c = withdraw("TWithdrawTo", "12");
        waitForToast("提币申请已提交");
        assertTrue(c.isFinishing());
        // A finishing activity keeps its views, so the scanned address and fee can still be read.
        assertEquals("TWithdrawTo", text(c, R.id.etTcAddress));
        assertEquals("2", text(c, R.id.tvEaPayment));
        assertEquals("18", text(assets(), R.id.tvUsdtAvailable));
    }

    @Test
    public void depositAndWithdrawalRecordsArePaged() {
        newUser("13500000009");
        String address = address();
        // Deposits 1 through 21 total 231; the three withdrawals of 12 below leave 195.
        for (int i = 1; i <= 21; i++) {
            server.deposit(address, "usdt", String.valueOf(i));
        }
        for (int i = 0; i < 3; i++) {
            CoinActivity c = withdraw("TWithdrawTo", "12");
            // Each withdrawal must finish before the next opens, giving three separate records.
            waitFor(c::isFinishing);
        }
        // The operator completes the oldest withdrawal and returns the next one (12 back, fee included).
        server.settleWithdrawal("13500000009", true);
        server.settleWithdrawal("13500000009", false);
        // 195 plus the 12 returned for the refused withdrawal gives 207; the completed one is not
        // returned.
        assertEquals("207", text(assets(), R.id.tvUsdtAvailable));

        Activity r = mine(R.id.tvRechargeRecord);
        assertEquals("充币记录", text(r, R.id.tv_title));
        // The deposit list hides the fee column, which the withdrawal list shows.
        assertEquals(View.GONE, r.findViewById(R.id.tvCoin).getVisibility());
        waitFor(() -> item(r, 19) != null);
        assertNull(item(r, 20));
        assertEquals("21", rowText(r, 0, R.id.tvMoneyHolding));
        assertEquals("已完成", rowText(r, 0, R.id.tvInterest));
        loadMore(r, 20);
        assertEquals("1", rowText(r, 20, R.id.tvMoneyHolding));

        Activity w = mine(R.id.tvCoinRecord);
        assertEquals("提币记录", text(w, R.id.tv_title));
        assertEquals(View.VISIBLE, w.findViewById(R.id.tvCoin).getVisibility());
        waitFor(() -> item(w, 2) != null);
        assertNull(item(w, 3));
        // Withdrawal rows are newest first: the third, still pending, is row 0, then the returned
        // second, then the completed first.
        assertEquals("12", rowText(w, 0, R.id.tvMoneyHolding));
        assertEquals("2", rowText(w, 0, R.id.tvCoin));
        assertEquals("处理中", rowText(w, 0, R.id.tvInterest));
        assertEquals("已退回", rowText(w, 1, R.id.tvInterest));
        assertEquals("已完成", rowText(w, 2, R.id.tvInterest));
    }

    @Test
    public void paymentDetailsAreSavedThenShownLocked() {
        newUser("13500000010");
        CollectionEditActivity c = (CollectionEditActivity) mine(R.id.tvCollectionEdit);
        // The name comes from the user's profile, so the wait ends once it is filled.
        waitFor(() -> !text(c, R.id.etUserName).isEmpty());
        assertEquals("用户0010", text(c, R.id.etUserName));
        // Save checks card number before bank name; each missing field only toasts and leaves the
        // screen open.
        assertToast(c, R.id.mRoundButton, "请输入银行卡号");
        type(c, R.id.etBankCardNumber, "6222020000000001");
        assertToast(c, R.id.mRoundButton, "请输入开户银行");
        type(c, R.id.etBankDeposit, "工商银行");
        click(c, R.id.mRoundButton);
        waitForToast("保存成功");
        assertTrue(c.isFinishing());

        // Reopened after saving, the bank fields come back filled and not focusable and the save
        // button is hidden, so saved details cannot be edited here.
        CollectionEditActivity a = (CollectionEditActivity) mine(R.id.tvCollectionEdit);
        waitFor(() -> !text(a, R.id.etBankCardNumber).isEmpty());
        assertEquals("6222020000000001", text(a, R.id.etBankCardNumber));
        assertEquals("工商银行", text(a, R.id.etBankDeposit));
        assertFalse(a.findViewById(R.id.etBankCardNumber).isFocusable() || a.findViewById(R.id.etBankDeposit).isFocusable());
        assertEquals(View.GONE, a.findViewById(R.id.mRoundButton).getVisibility());
        // The Alipay tab saves through its own button and is locked the same way once saved.
        click(a, R.id.llAliPay);
        assertToast(a, R.id.mAliRoundButton, "请输入支付宝号");
        type(a, R.id.etAliNumber, "ali@example.com");
        click(a, R.id.mAliRoundButton);
        waitForToast("保存成功");

        CollectionEditActivity b = (CollectionEditActivity) mine(R.id.tvCollectionEdit);
        waitFor(() -> !text(b, R.id.etAliNumber).isEmpty());
        assertEquals("ali@example.com", text(b, R.id.etAliNumber));
        assertFalse(b.findViewById(R.id.etAliNumber).isFocusable());
        assertEquals(View.GONE, b.findViewById(R.id.mAliRoundButton).getVisibility());
    }

    @Test
    public void transferChecksInOrder() {
        newUser("13500000011");
        String address = address();
        TransferActivity empty = transfer();
        // With no balance, the balance check toasts before any field is checked, on both tabs.
        assertToast(empty, R.id.mRbUsdtSell, "USDT可用数量不足");
        click(empty, R.id.llEa);
        assertToast(empty, R.id.mRbEaSell, "EA可用数量不足");

        server.deposit(address, "usdt", "5");
        server.deposit(address, "ea", "5");
        TransferActivity t = transfer();
        // With a balance, the checks run in order: account, amount, code; each toasts until its
        // field is filled.
        assertToast(t, R.id.mRbUsdtSell, "请输入收款账号");
        type(t, R.id.etUsdtAccountNumber, "TNobody");
        assertToast(t, R.id.mRbUsdtSell, "请输入USDT数量");
        type(t, R.id.etUsdtQuantityNum, "1");
        assertToast(t, R.id.mRbUsdtSell, "请输入验证码");
        type(t, R.id.etVerificationCode, "000000");
        click(t, R.id.mRbUsdtSell);
        // An empty fund password is refused inside the dialog with a toast; the same dialog then
        // takes the real password.
        pay("");
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        pay("pay123");
        // The server reports the unknown receiver rather than the typed code.
        waitForToast("收款账号不存在");

        click(t, R.id.llEa);
        assertToast(t, R.id.mRbEaSell, "请输入收款账号");
        type(t, R.id.etEaAccountNumber, "TNobody");
        assertToast(t, R.id.mRbEaSell, "请输入EA数量");
        type(t, R.id.etEaQuantityNum, "1");
        assertToast(t, R.id.mRbEaSell, "请输入验证码");
        type(t, R.id.etEaVerificationCode, "000000");
        click(t, R.id.mRbEaSell);
        // The EA tab repeats the same order and stops at the empty-password check.
        pay("");
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
    }

    /** Before the dictionary answers (here: no network then), the fee shows 0, also for a lone ".", and no code is asked: the request goes and the server's refusal shows. A tap on the withdrawal screen's empty space keeps it open. */
    @Test
    public void transferAndWithdrawBeforeTheDictionary() {
        newUser("13500000014", "usdt", "5");
        MineAssetsActivity a = assets();
        // Both screens open while offline, so their first requests, the dictionary one included,
        // go unanswered; going online only affects later requests.
        offline();
        TransferActivity t = (TransferActivity) open(a, R.id.llTransfer);
        CoinActivity c = (CoinActivity) open(a, R.id.llCoin);
        settled();
        online();
        // Without the dictionary neither a lone "." nor 10 gives a fee; both show 0.
        for (String num : new String[]{".", "10"}) {
            type(t, R.id.etEaQuantityNum, num);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertEquals("0", text(t, R.id.tvEaPayment));
        }
        type(t, R.id.tvUsdtAvailable, "5"); // as when the balance answers first
        type(t, R.id.etUsdtAccountNumber, "TNobody");
        type(t, R.id.etUsdtQuantityNum, "1");
        // No code was requested or typed, yet the request goes out and the server's reply is
        // shown.
        click(t, R.id.mRbUsdtSell);
        pay("pay123");
        waitForToast("收款账号不存在");

        // A tap on the window's root view must not finish the withdrawal screen.
        c.getWindow().getDecorView().performClick();
        assertFalse(c.isFinishing());
        type(c, R.id.tvUsdtAvailable, "5");
        type(c, R.id.etTcAddress, "TWithdrawTo");
        type(c, R.id.etQuantityNum, "1");
        // Earlier toasts are cleared so waitForToast can only match the withdrawal's reply.
        ShadowToast.reset();
        click(c, R.id.mRbSell);
        pay("pay123");
        waitForToast("验证码错误");
    }

    @Test
    public void withdrawChecksInOrderAndRefusesMoreThanTheBalance() {
        newUser("13500000012");
        String address = address();
        // With no balance the first check refuses at once, before address, amount and code.
        assertToast(coin(), R.id.mRbSell, "USDT可用数量不足");

        server.deposit(address, "usdt", "5");
        CoinActivity c = coin();
        assertToast(c, R.id.mRbSell, "请输入提币地址");
        type(c, R.id.etTcAddress, "TWithdrawTo");
        assertToast(c, R.id.mRbSell, "请输入USDT数量");
        // 10 exceeds the 5 USDT balance, yet the local checks pass; only the server refuses, and
        // the screen stays open.
        type(c, R.id.etQuantityNum, "10");
        assertToast(c, R.id.mRbSell, "请输入验证码");
        sms(c, R.id.tvObtainVerification, R.id.etVerificationCode);
        click(c, R.id.mRbSell);
        pay("");
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        pay("pay123");
        waitForToast("USDT余额不足");
        assertFalse(c.isFinishing());
    }

    @Test
    public void recordLabelsFollowTypeAndFlag() {
        // A bare RecyclerView with a layout manager is enough to bind adapter rows without any
        // screen.
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Type 1 flag 0 and type 2 flag 0 show in depositAndWithdrawalRecordsArePaged.
        String[][] cases = {{"1", "1", "未完成"}, {"2", "1", "已完成"}, {"2", "2", "已退回"}};
        // Each case is {type, flag, expected status}: type 1 flag 1 is unfinished, type 2 flag 1
        // completed, type 2 flag 2 returned.
        for (String[] c : cases) {
            RechargeRecordBean bean = new RechargeRecordBean();
            bean.setFlag(c[1]);
            bean.setFee("2");
            RechargeRecordAdapter adapter = new RechargeRecordAdapter();
            adapter.setNewData(Collections.singletonList(bean));
            // setType is called before the adapter is attached, so the row bound next uses it.
            adapter.setType(c[0]);
            rv.setAdapter(adapter);
            View row = bound(rv, 0);
            assertEquals(c[2], text(row, R.id.tvInterest));
            // The fee column shows, with the fee, only for type 2; for type 1 it is hidden and
            // empty.
            assertEquals(c[0].equals("2") ? View.VISIBLE : View.GONE, row.findViewById(R.id.tvCoin).getVisibility());
            assertEquals(c[0].equals("2") ? "2" : "", text(row, R.id.tvCoin));
        }
    }

    @Test
    public void everyBiztypeListTheScreensSendHasLabels() {
        String income = "101,102,103,104,105,106,107,120,121,80";
        for (String code : (EA_CODES + "," + USDT_CODES + "," + income).split(",")) {
            // valueOf throws IllegalArgumentException when a code has no Type<code> constant, and
            // getCode must return the same number.
            assertEquals(Integer.parseInt(code), DetailsEnum.valueOf("Type" + code).getCode());
        }
    }
}
