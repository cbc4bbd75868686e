/*
 * Exercises the Mine tab's income, team, profile, real-name, notice and password screens under
 * Robolectric against the server object from AppTestBase. The static team() builder creates a
 * four-user invitation tree once and the income and team tests reuse it, each starting logged in
 * as LEADER; other tests create their own users. Tests that change server settings such as
 * nodeLevels, or the face-detect code, put them back in finally blocks or right after reading, so
 * later tests see the usual values. Adapter tests bind single rows in a bare RecyclerView to check
 * how labels are chosen without opening any screen.
 */
package com.games.ea.Activity.Mine;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Adapter.MineTeamAdapter;
import com.games.ea.AppTestBase;
import com.games.ea.Bean.MineTeamBean;
import com.games.ea.Bean.MineTeamListBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income, team, profile, real name, notices, password change. */
public class MineProfileTest extends AppTestBase {

    /** The stand-in's node-level thresholds, restored after a test changes them. */
    private static final String NODE_LEVELS = "2000,10000,50000,200000";
    /**
     * Fixed phone numbers of the shared team; no other test uses them.
     */
    private static final String LEADER = "13500000101", A = "13500000102", B = "13500000103", C = "13500000104";
    /**
     * Static, so once set, later tests in the same run reuse the team instead of registering it
     * again.
     */
    private static boolean teamBuilt;

    /** Data row position (after the list's headers) as laid out on screen, for taps. */
    private static View shown(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Adds the adapter's header count because data row 0 sits after the headers in the
        // recycler; the laid-out view is returned so it can be clicked.
        return row(rv, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount() + position);
    }

    /**
     * The team of LEADER: A and B invited by LEADER, C by A; A holds plan 1 (100), C plan 2 (500); B passed the
     * real-name check; LEADER holds 10.123456 USDT and 4 EA, and 10 USDT more as A's direct-invitation reward.
     * Built once per class; ends logged in as LEADER.
     */
    private static void team() {
        if (!teamBuilt) {
            newUser(LEADER, "usdt", "10.123456", "ea", "4");
            // The invitation code is read while LEADER is logged in, so A and B join under LEADER.
            String code = saved("InvitationCode");
            register(A, code);
            register(B, code);
            // Logging in as A before reading the code again puts C under A.
            logIn(A);
            register(C, saved("InvitationCode"));
            // Each member is credited exactly the plan price before subscribing: 100 for plan 1,
            // 500 for plan 2.
            server.deposit(address(), "usdt", "100");
            subscribe(R.id.tvOneButton, "pay123");
            waitForToast("加入成功");
            logIn(C);
            server.deposit(address(), "usdt", "500");
            subscribe(R.id.tvTwoButton, "pay123");
            waitForToast("加入成功");
            server.setUserField(B, "isrealname", "1");
            teamBuilt = true;
        }
        logIn(LEADER);
    }

    @Test
    public void incomeShowsTotalsAndOpensDailyAndMonthlyTeamFigures() {
        team();
        Activity m = mine(R.id.tvMineIncome);
        waitFor(() -> !text(m, R.id.tvNumber).isEmpty() && !text(m, R.id.tvToday).isEmpty());
        // LEADER's 10.123456 USDT plus the 10 USDT reward is 20.123456; at 7 per USDT and 3.5 per
        // EA that is 140.864192 + 14 = 154.864192, shown as 154.8641, and divided by 7 it gives
        // 22.123456, shown as 22.1234.
        assertEquals("22.1234", text(m, R.id.tvNumber));
        assertEquals("154.8641", text(m, R.id.tvNumberCny));
        // Today's and this month's team figures are 100 + 500 = 600, since both plans are bought
        // in the same run.
        assertEquals("600", text(m, R.id.tvToday));
        assertEquals("600", text(m, R.id.tvThisMonth));

        Activity day = open(m, R.id.rlToday);
        assertEquals("日新增团队业绩", text(day, R.id.tv_title));
        waitFor(() -> item(day, 0) != null);
        // Daily rows are labelled with the ISO date; monthly rows use its first seven characters,
        // year and month.
        assertEquals(LocalDate.now().toString(), rowText(day, 0, R.id.tvTime));
        assertEquals("600", rowText(day, 0, R.id.tvMoneyHolding));
        assertNull(item(day, 1));

        Activity month = open(m, R.id.rlThisMonth);
        assertEquals("月新增团队业绩", text(month, R.id.tv_title));
        waitFor(() -> item(month, 0) != null);
        assertEquals(LocalDate.now().toString().substring(0, 7), rowText(month, 0, R.id.tvTime));
        assertEquals("600", rowText(month, 0, R.id.tvMoneyHolding));
    }

    @Test
    public void incomeTabsMoveTheUnderlineAndReloadTheirFlows() {
        team();
        Activity m = mine(R.id.tvMineIncome);
        RecyclerView tabs = m.findViewById(R.id.mHorizontalRecyclerView);
        waitFor(() -> item(m, 0) != null);
        // Tab 0 lists a single EA row, the 4 EA credited to LEADER.
        assertEquals("转入EA", rowText(m, 0, R.id.tvName));
        assertNull(item(m, 1));
        // Expected first row per tab index, null where the tab lists nothing. Tabs are visited 1
        // to 4 and then 0, so going back to the first tab must reload it too.
        String[] firstRow = {"转入EA", "USDT充值", null, "直推奖励", null};
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            bound(tabs, tab).findViewById(R.id.llBackGround).performClick();
            idle();
            settled();
            for (int i = 0; i < 5; i++) {
                // Only the selected tab's underline is visible.
                assertEquals(i == tab ? View.VISIBLE : View.GONE, bound(tabs, i).findViewById(R.id.tvXian).getVisibility());
            }
            assertEquals(firstRow[tab], item(m, 0) == null ? null : rowText(m, 0, R.id.tvName));
            assertNull(item(m, 1));
        }
    }

    @Test
    public void teamShowsFiguresMembersByLevelAndAMembersOwnFigures() {
        team();
        Activity t = mine(R.id.tvMineTeam);
        waitFor(() -> !text(t, R.id.tvTeamNumber).isEmpty() && item(t, 0) != null);
        // Performance 600 is A's 100 plus C's 500; direct push shows 1 of LEADER's two invitees,
        // team size 3 counts A, B and C, and level one holds A and B, level two C.
        assertEquals("600", text(t, R.id.tvTeamPerformance));
        assertEquals("1", text(t, R.id.tvDirectPush));
        assertEquals("3", text(t, R.id.tvTeamNumber));
        assertEquals("1", text(t, R.id.tvRealNameNumber));
        assertEquals("2", text(t, R.id.tvOneTeamNumber));
        assertEquals("1", text(t, R.id.tvTwoTeamNumber));
        assertEquals("0", text(t, R.id.tvThreeTeamNumber));
        assertEquals(A, rowText(t, 0, R.id.tvPhone));
        assertEquals("一级代理商", rowText(t, 0, R.id.tvLevel));
        assertEquals(B, rowText(t, 1, R.id.tvPhone));
        // B passed the real-name check but holds no plan, which gives the 体验代理商 label.
        assertEquals("体验代理商", rowText(t, 1, R.id.tvLevel));
        assertNull(item(t, 2));

        // Level two lists only C, and level three is empty.
        click(t, R.id.rlTwo);
        waitFor(() -> item(t, 0) != null);
        assertEquals(C, rowText(t, 0, R.id.tvPhone));
        assertEquals("二级代理商", rowText(t, 0, R.id.tvLevel));
        click(t, R.id.rlThree);
        settled();
        assertNull(item(t, 0));

        click(t, R.id.rlOne);
        waitFor(() -> item(t, 0) != null);
        // The button sits inside the row, so it is found on the laid-out view; follow() then opens
        // the screen the tap started.
        shown(t, 0).findViewById(R.id.mRoundButton).performClick();
        Activity p = follow(t);
        waitFor(() -> !text(p, R.id.tvNiCheng).isEmpty() && !text(p, R.id.tvToday).isEmpty());
        assertEquals("用户0102", text(p, R.id.tvNiCheng));
        assertEquals("一级代理商", text(p, R.id.tvDaiLiLevel));
        assertEquals("暂无", text(p, R.id.tvJieDianLevel));
        // A's own figures count only C below A, with C's 500 as team, daily and monthly
        // performance.
        assertEquals("1人", text(p, R.id.tvNumberPersons));
        assertEquals("1人", text(p, R.id.tvOneDai));
        assertEquals("0人", text(p, R.id.tvTwoDai));
        assertEquals("0人", text(p, R.id.tvThreeDai));
        assertEquals("1人", text(p, R.id.tvZhiTui));
        assertEquals("500USDT", text(p, R.id.tvTeamPerformance));
        assertEquals("500USDT", text(p, R.id.tvToday));
        assertEquals("500USDT", text(p, R.id.tvYue));
        assertEquals("500USDT", text(p, R.id.tvThisMonth));
    }

    @Test
    public void teamPersonLabelsFollowPlanAndNodeLevel() {
        newUser("13500000111");
        register("13500000112", saved("InvitationCode"));
        Activity t = mine(R.id.tvMineTeam);
        waitFor(() -> item(t, 0) != null);
        shown(t, 0).findViewById(R.id.mRoundButton).performClick();
        // The lowerId extra is captured from the row tap so TeamPersonActivity can be started
        // directly for the same member at every level.
        String lowerId = shadowOf(t).getNextStartedActivity().getStringExtra("lowerId");

        // 113, invited by 112, joins plan 1: 112's team performance is 100.
        logIn("13500000112");
        register("13500000113", saved("InvitationCode"));
        logIn("13500000113");
        server.deposit(address(), "usdt", "100");
        subscribe(R.id.tvOneButton, "pay123");
        waitForToast("加入成功");
        logIn("13500000112");
        // Enough to fund the four plan subscriptions bought below one after another.
        server.deposit(address(), "usdt", "6600");
        int[] plans = {0, R.id.tvOneButton, R.id.tvTwoButton, R.id.tvThreeButton, R.id.tvFourButton};
        String[] agent = {"暂无", "一级代理商", "二级代理商", "三级代理商", "四级代理商"};
        String[] node = {"暂无", "初级节点", "中级节点", "高级节点", "超级节点"};
        try {
            for (int level = 0; level <= 4; level++) {
                if (level > 0) {
                    subscribe(plans[level], "pay123");
                    waitForToast("加入成功");
                }
                // The node level is the count of thresholds that the performance reaches.
                String[] thresholds = {"101", "101", "101", "101"};
                // Performance is 100, so thresholds set to 100 are reached and those left at 101
                // are not: at level 2, "100,100,101,101" gives the second node label.
                Arrays.fill(thresholds, 0, level, "100");
                server.setSetting("nodeLevels", String.join(",", thresholds));
                // Started afresh each round so it reads the new plan and setting.
                TeamPersonActivity p = start(TeamPersonActivity.class, "lowerId", lowerId);
                waitFor(() -> !text(p, R.id.tvNiCheng).isEmpty());
                assertEquals(agent[level], text(p, R.id.tvDaiLiLevel));
                assertEquals(node[level], text(p, R.id.tvJieDianLevel));
            }
        } finally {
            server.setSetting("nodeLevels", NODE_LEVELS);
        }
    }

    @Test
    public void teamRowLabelsFollowNodeLevelPlanAndRealName() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Each case is {teamLevel, mineId, isReal, node label, agent label}: teamLevel 1 to 4
        // picks a node label and any other value none; mineId 1 to 4 picks the agent level, mineId
        // 0 gives 体验代理商 only when isReal is 1, and an out-of-range mineId gives none even when
        // real-named.
        String[][] cases = {{"0", "0", "0", "暂无", "暂无"}, {"1", "0", "1", "初级节点", "体验代理商"}, {"2", "1", "0", "中级节点", "一级代理商"},
                {"3", "2", "0", "高级节点", "二级代理商"}, {"4", "3", "0", "超级节点", "三级代理商"}, {"9", "4", "0", "暂无", "四级代理商"},
                {"0", "9", "1", "暂无", "暂无"}};
        for (String[] c : cases) {
            MineTeamListBean bean = new MineTeamListBean();
            bean.setTeamLevel(c[0]);
            bean.setMineId(c[1]);
            bean.setIsReal(c[2]);
            MineTeamAdapter adapter = new MineTeamAdapter();
            adapter.setNewData(Collections.singletonList(bean));
            rv.setAdapter(adapter);
            View row = bound(rv, 0);
            assertEquals(c[3], text(row, R.id.tvNodeLevel));
            assertEquals(c[4], text(row, R.id.tvLevel));
        }
    }

    @Test
    public void allFieldIsNullOnlyForNullOrEmptyBeans() {
        // Covers null, a bean with no field set and one with a single field set; "0" counts as
        // set, so only null fields count as empty.
        assertTrue(AppUtils.allFieldIsNULL(null));
        MineTeamBean bean = new MineTeamBean();
        assertTrue(AppUtils.allFieldIsNULL(bean));
        bean.setTeamU("0");
        assertFalse(AppUtils.allFieldIsNULL(bean));
    }

    @Test
    public void profileShowsPersonInfoCopiesTheCodeAndSavesANickname() {
        newUser("13500000121");
        // With thresholds 0,0,0,1 a new user's performance of 0 reaches three of the four, giving
        // the third node label; the usual thresholds are put back as soon as the screen has
        // loaded.
        server.setSetting("nodeLevels", "0,0,0,1");
        Activity a = mine(R.id.tvPersonal);
        waitFor(() -> !text(a, R.id.tvPhoneNumber).isEmpty());
        server.setSetting("nodeLevels", NODE_LEVELS);
        assertEquals("未实名", text(a, R.id.tvRealName));
        assertEquals("13500000121", text(a, R.id.tvPhoneNumber));
        assertEquals("用户0121", text(a, R.id.etUserName));
        assertEquals(saved("InvitationCode"), text(a, R.id.tvInvitationCode));
        assertEquals("13800000000", text(a, R.id.tvDirectly));
        assertEquals("高级节点", text(a, R.id.tvNodeLevel));
        assertToast(a, R.id.llCopyInvitation, "复制成功");
        assertEquals(saved("InvitationCode"), clip());
        // An empty nickname only toasts; a filled one is saved, closes the screen and shows on the
        // next visit.
        type(a, R.id.etUserName, "");
        assertToast(a, R.id.tvSave, "请填写昵称");
        type(a, R.id.etUserName, "小明");
        click(a, R.id.tvSave);
        waitForToast("修改成功");
        assertTrue(a.isFinishing());
        Activity again = mine(R.id.tvPersonal);
        waitFor(() -> !text(again, R.id.etUserName).isEmpty());
        assertEquals("小明", text(again, R.id.etUserName));
    }

    @Test
    public void realNameChecksFieldsThenFaceAndMarksTheUser() {
        newUser("13500000122");
        FgmtCusActivity main = start(FgmtCusActivity.class);
        click(main, R.id.tvEcology);
        Activity welfare = open(main, R.id.llNoviceWelfare);
        waitFor(() -> text(welfare, R.id.tvShiMing).equals("未实名"));
        // The real-name screen is reached through the Ecology tab's welfare page, which shows the
        // real-name state.
        Activity r = open(welfare, R.id.rlShiMing);
        assertToast(r, R.id.mRoundButton, "请输入姓名");
        type(r, R.id.real_name, "张三");
        assertToast(r, R.id.mRoundButton, "请输入身份账号");
        // This number fails the ID rule; the next one differs only in its last character and
        // passes.
        type(r, R.id.id_card_no, "110105194912310021");
        assertToast(r, R.id.mRoundButton, "请检查身份证规则");
        type(r, R.id.id_card_no, "11010519491231002X");
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // While any of the three permissions is denied, the tap goes no further: the button stays
        // clickable and no dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        click(r, R.id.mRoundButton);
        assertTrue(r.findViewById(R.id.mRoundButton).isClickable());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // With detect code 2000 the face step ends in the mismatch toast and the button stays
        // usable; finally puts 1000 back even if an assertion fails.
        MegLiveManager.setDetectCode(2000);
        try {
            click(r, R.id.mRoundButton);
            waitForToast("人脸对比不符合,请换个角度重试!");
            assertTrue(r.findViewById(R.id.mRoundButton).isClickable());
        } finally {
            MegLiveManager.setDetectCode(1000);
        }
        // With the code restored, the same tap completes the check and marks the user, as both
        // later screens show.
        click(r, R.id.mRoundButton);
        waitForToast("实名认证成功");
        assertTrue(r.isFinishing());

        Activity shown = open(main, R.id.llNoviceWelfare);
        waitFor(() -> !text(shown, R.id.tvShiMing).isEmpty());
        assertEquals("已实名", text(shown, R.id.tvShiMing));
        Activity personal = mine(R.id.tvPersonal);
        waitFor(() -> !text(personal, R.id.tvRealName).isEmpty());
        assertEquals("已实名", text(personal, R.id.tvRealName));
    }

    @Test
    public void announcementsListType2NoticesPagedAndOpenOne() {
        newUser("13500000123");
        // One type 1 notice precedes 21 type 2 notices; only type 2 is listed, in the order given,
        // so row 0 is the first of them and the 21st appears only after loading more.
        StringBuilder notices = new StringBuilder("[{type:'1',title:'内部',info:'x',ctime:'2021-01-01 00:00:00'}");
        for (int i = 1; i <= 21; i++) {
            notices.append(String.format(",{type:'2',title:'公告%d',info:'内容%d',ctime:'2021-02-%02d 10:00:00'}", i, i, i));
        }
        server.setSetting("notices", notices + "]");
        Activity a = mine(R.id.tvAnnouncement);
        waitFor(() -> item(a, 19) != null);
        assertNull(item(a, 20));
        assertEquals("公告1", rowText(a, 0, R.id.tvContentTitle));
        assertEquals("内容1", rowText(a, 0, R.id.tvContent));
        loadMore(a, 20);
        assertEquals("公告21", rowText(a, 20, R.id.tvContentTitle));
        assertNull(item(a, 21));

        // Position 1 is the second notice; its detail screen shows that notice's time, title and
        // text.
        shown(a, 1).performClick();
        Activity c = follow(a);
        assertEquals("2021-02-02 10:00:00", text(c, R.id.tvTime));
        assertEquals("公告2", text(c, R.id.tvTitle));
        assertEquals("内容2", text(c, R.id.tvContent));
    }

    /** Sets a new password on FundPassWordActivity with the SMS code the stand-in sent. */
    private static void change(Activity f, String password) {
        // The code comes from sms(); login and fund password screens use the same fields and
        // differ only by the type extra.
        sms(f, R.id.tvObtainVerification, R.id.etVerificationCode);
        type(f, R.id.etNewPassWord, password);
        type(f, R.id.etAgainNewPassWord, password);
        click(f, R.id.mRbSell);
        waitForToast("修改成功");
        assertTrue(f.isFinishing());
    }

    @Test
    public void changedLoginAndFundPasswordsAreTheOnesThatWork() {
        newUser("13500000124");
        Activity f = mine(R.id.tvLoginPassWord);
        assertEquals("修改登录密码", text(f, R.id.tv_title));
        assertEquals("13500000124", text(f, R.id.etPhone));
        assertFalse(f.findViewById(R.id.etPhone).isFocusable());
        change(f, "newpw1");
        // The old password is now refused, and logIn's returned activity finishes only with the
        // new one.
        logIn("13500000124", "pw13500000124");
        waitForToast("账号或密码错误");
        waitFor(logIn("13500000124", "newpw1")::isFinishing);

        Activity g = mine(R.id.tvFundPassWord);
        assertEquals("修改资金密码", text(g, R.id.tv_title));
        assertEquals("13500000124", text(g, R.id.etPhone));
        change(g, "654321");
        server.deposit(address(), "usdt", "100");
        // The changed fund password is checked at subscription: the old one fails, the new one
        // joins.
        subscribe(R.id.tvOneButton, "pay123");
        waitForToast("资金密码错误");
        subscribe(R.id.tvOneButton, "654321");
        waitForToast("加入成功");
    }

    @Test
    public void passwordChecksInOrder() {
        // Started with the phone field empty, both the code request and submit stop at the phone
        // check.
        Activity none = start(FundPassWordActivity.class, "type", "0");
        assertToast(none, R.id.tvObtainVerification, "请输入手机号");
        assertToast(none, R.id.mRbSell, "请输入手机号");

        newUser("13500000125");
        Activity f = mine(R.id.tvFundPassWord);
        // Submit checks code, password, repeat and match in that order; only then does the server
        // refuse the typed code.
        assertToast(f, R.id.mRbSell, "请输入验证码");
        type(f, R.id.etVerificationCode, "000000");
        assertToast(f, R.id.mRbSell, "请输入密码");
        type(f, R.id.etNewPassWord, "111111");
        assertToast(f, R.id.mRbSell, "请重新输入密码");
        type(f, R.id.etAgainNewPassWord, "222222");
        assertToast(f, R.id.mRbSell, "密码输入不一致，请确认");
        type(f, R.id.etAgainNewPassWord, "111111");
        click(f, R.id.mRbSell);
        waitForToast("验证码错误");
    }
}
