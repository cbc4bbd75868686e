/*
 * Robolectric tests that drive the Ecology tab of the main screen, and the screens it opens,
 * through real clicks. They check what each screen shows, which activity each tap starts, and the
 * balances and statuses the server returns. Most tests first create a logged-in user with newUser,
 * then either reach the tab through ecologyTab or start a screen directly. Started activities are
 * read from Robolectric's queue: getNextStartedActivity removes the intent it returns, while
 * peekNextStartedActivity only looks, so waits use peek and checks use get. Timed behaviour is
 * driven by advancing the main looper with idleFor, and server flags are set through server before
 * the screen under test loads them.
 */
package com.games.ea.Activity.Ecology;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.HomePage.WebActivity;
import com.games.ea.Activity.Mine.RealNameActivity;
import com.games.ea.AppTestBase;
import com.games.ea.R;
import com.games.ea.Utils.BlurBitmapUtil;
import com.games.ea.Utils.DonwloadSaveImg;
import com.qiyukf.unicorn.api.Unicorn;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EcologyTest extends AppTestBase {

    /**
     * Set only by ecologyTab; it stays null in tests that start a screen directly.
     */
    private FgmtCusActivity main;
    /**
     * Root view of the fragment tagged "tab1"; the tab's entry views are looked up under it.
     */
    private View ecology;

    /** The main screen on its Ecology tab (the user is logged in). */
    private void ecologyTab() {
        main = start(FgmtCusActivity.class);
        click(main, R.id.tvEcology);
        // The lookup comes after the click that selects the tab, and getView is null until that
        // fragment's view exists.
        ecology = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** The screen opened WebActivity with a url ending in url, and title. */
    private static void assertWeb(Activity from, String url, String title) {
        // getNextStartedActivity removes the intent from the queue, so consecutive assertWeb calls
        // each check a later start. If nothing was started, the next line fails with a
        // NullPointerException rather than an assertion.
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the suffix is compared, so callers may pass a full address or just a path such as
        // "/3.html".
        assertTrue(web.getStringExtra("url").endsWith(url));
        // A null title skips the title check, for pages whose title is not pinned.
        if (title != null) {
            assertEquals(title, web.getStringExtra("title"));
        }
    }

    /** Glide has put a picture more than twice as wide as high in place (the stand-in's banner, the test's pick). */
    private static boolean wide(ImageView view) {
        // Until Glide delivers the picture, the view may hold a drawable of another kind, so this
        // returns false and callers keep waiting.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Example: the 90 x 30 picture made by pick gives 90 > 60, so true; a square bitmap gives
        // false.
        return b.getWidth() > 2 * b.getHeight();
    }

    @Test
    public void ecologyTabShowsBannersFlowLogGridAndEntries() {
        // An income flow for the log: this user's gameplay reward.
        newUser("13300000016");
        // Playing type "0" through the four-minute countdown earns the 10 EA reward, which is the
        // income entry the marquee is expected to show below.
        start(WanFaActivity.class, "type", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        waitForToast("获得玩法激励10EA");

        ecologyTab();
        Banner banner = ecology.findViewById(R.id.mBanner);
        MarqueeView marquee = ecology.findViewById(R.id.marqueeView);
        // Both views are filled from server answers, so the test waits for three banner children
        // and at least one marquee line.
        waitFor(() -> banner.getChildCount() == 3 && marquee.getChildCount() > 0);
        waitFor(() -> wide((ImageView) banner.getChildAt(0)));
        // The expected name carries the last four digits of the phone number created above,
        // followed by the reward earned.
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().startsWith("用户0016本次收益10   "));

        RecyclerView grid = ecology.findViewById(R.id.mRecyclerView);
        String[] titles = {"任天堂", "暴雪娱乐", "战网", "育碧游戏", "卡普空", "网易游戏", "腾讯游戏", "九游", "R星"};
        assertEquals(9, grid.getAdapter().getItemCount());
        // Each cell's click must start WebActivity with the title at the same index in titles.
        for (int i = 0; i < 9; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Lets the click's posted work run before the started intent is read.
            idle();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
            // Only the last entry's address is pinned exactly; the other cells are checked by
            // title alone.
            if (i == 8) {
                assertEquals("https://www.rockstargames.com", web.getStringExtra("url"));
            }
        }

        // entries and screens are parallel arrays: tapping entries[i] must start screens[i].
        int[] entries = {R.id.llUsdt, R.id.llEaMoney, R.id.llSubscribe, R.id.llCompany, R.id.llNovice, R.id.llNoviceWelfare, R.id.rlRuZhu};
        Class<?>[] screens = {UsdtTradeActivity.class, EaMoneyActivity.class, SubscribeActivity.class, CompanyActivity.class,
                NoviceActivity.class, NoviceWelfareActivity.class, MoveInActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(ecology, entries[i]);
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void invitationNeedsThePosterFlagShowsTheInviteQrSwitchesPostersAndSaves() throws Exception {
        newUser("13300000017");
        ecologyTab();
        // With posterShared at "0", the invitation entry answers with a toast and starts nothing.
        server.setSetting("posterShared", "0");
        try {
            click(ecology, R.id.llInvitation);
            waitForToast("暂未开放");
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.setSetting("posterShared", "1");
        }
        click(ecology, R.id.llInvitation);
        // The poster screen starts only after an answer arrives. The test waits with peek, which
        // leaves the intent queued for follow.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity poster = follow(main);

        // The QR image must decode to the registration page carrying the invite code saved under
        // "InvitationCode".
        String link = decodeQr(poster.findViewById(R.id.iv_erweima));
        String code = saved("InvitationCode");
        assertEquals("http://oss.company.example/files/zhuce/index.html?invitecode=" + code, link);

        // Poster 3: its mark alone shows, and the page background is that poster, blurred.
        click(poster, R.id.ll_haibao3);
        assertEquals(View.VISIBLE, poster.findViewById(R.id.iv_haibao3).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.iv_haibao1).getVisibility());
        // The background's width matches poster 3, and a pixel near the corner equals poster 3's
        // and differs from poster 1's, so the background follows the selected poster.
        Bitmap background = ((BitmapDrawable) poster.findViewById(R.id.rl_background).getBackground()).getBitmap();
        Bitmap haibao3 = BitmapFactory.decodeResource(poster.getResources(), R.mipmap.haibao3);
        assertEquals(haibao3.getWidth(), background.getWidth());
        assertEquals(haibao3.getPixel(5, 5), background.getPixel(5, 5));
        assertNotEquals(BitmapFactory.decodeResource(poster.getResources(), R.mipmap.haibao1).getPixel(5, 5), background.getPixel(5, 5));

        // Saving needs write-storage permission: when it is denied, the screen toasts the refusal
        // text; when it is granted, the save goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(poster, R.id.ll_button);
        assertEquals("拒绝权限申请，可能会导致该部分功能不能使用", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(poster, R.id.ll_button);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存至"));
        // substring(6) drops the six characters of "图片已保存至", leaving the file path to decode.
        Bitmap saved = BitmapFactory.decodeFile(toast.substring(6));
        // The saved file is checked by its width against ll_webview.
        assertEquals(poster.findViewById(R.id.ll_webview).getWidth(), saved.getWidth());
    }

    /** The url the player stand-in plays, or null when it is not playing. */
    private static String playing(Activity video) throws ReflectiveOperationException {
        // Reads the player's private url field by reflection. It returns null whenever
        // isInPlayingState is false, so a player that loaded but never started fails the equality
        // check.
        StandardGSYVideoPlayer player = video.findViewById(R.id.video_player);
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        return player.isInPlayingState() ? (String) url.get(player) : null;
    }

    @Test
    public void companyAndEaCoinPagesOpenTheVideoAndTheirWebPages() throws Exception {
        newUser("13300000018");
        ecologyTab();
        click(ecology, R.id.llCompany);
        Activity company = follow(main);
        // The animation entry opens a video screen whose player must be playing the company video
        // address.
        click(company, R.id.llDongHua);
        assertEquals("http://oss.company.example/gongsijianjie2.mov", playing(follow(company)));
        click(company, R.id.llQiHuaShu);
        assertWeb(company, "http://oss.company.example/files/jihua.html", "商业计划书");
        click(company, R.id.llZhaoShang);
        // null: this page's title is not checked.
        assertWeb(company, "http://oss.company.example/files/zhaoshang.html", null);

        click(ecology, R.id.llEaMoney);
        Activity ea = follow(main);
        click(ea, R.id.llDongHua);
        // The address is compared exactly as sent, still percent-encoded.
        assertEquals("http://oss.company.example/EA%E5%B8%81%E8%A7%86%E9%A2%91.mp4", playing(follow(ea)));
        click(ea, R.id.llQiHuaShu);
        assertWeb(ea, "http://oss.company.example/files/baipishu/index.html", "白皮书");
        click(ea, R.id.llZhaoShang);
        assertWeb(ea, "http://oss.company.example/files/baipishu/index2.html", "白皮书");
    }

    @Test
    public void noviceRowsOpenTheirPages() {
        // Started directly, without newUser, since these rows only open web pages.
        Activity novice = start(NoviceActivity.class);
        // Rows by page number 1 to 10 (page 1's title names the product and is left out here).
        int[] rows = {R.id.rlJieShao, R.id.rlEaJieShao, R.id.rlTiYan, R.id.rlShouYi, R.id.rlRenGou, R.id.rlJiaoYi,
                R.id.rlTuiGuang, R.id.rlPaoMo, R.id.rlZengFa, R.id.rlChangJian};
        String[] titles = {null, "EA币介绍", "体验代理商", "代理商收益", "认购代理商", "如何交易", "推广收益", "是否有泡沫", "是否增发", "常见问题"};
        for (int i = 0; i < rows.length; i++) {
            click(novice, rows[i]);
            // Row i must open a page ending in /(i+1).html; for example, rows[3] opens
            // ".../4.html" titled "代理商收益".
            assertWeb(novice, "/" + (i + 1) + ".html", titles[i]);
        }
    }

    @Test
    public void noviceWelfareShowsOpenTasksAndCheckInReturnsToHome() {
        newUser("13300000020");
        ecologyTab();
        click(ecology, R.id.llNoviceWelfare);
        Activity welfare = follow(main);
        // Waiting until tvShiMing is non-empty marks the status answer as applied; the other two
        // labels are then checked.
        waitFor(() -> !text(welfare, R.id.tvShiMing).isEmpty());
        assertEquals("未完成", text(welfare, R.id.tvQianDao));
        assertEquals("未完成", text(welfare, R.id.tvWanFa));
        assertEquals("未实名", text(welfare, R.id.tvShiMing));

        click(welfare, R.id.rlWanFa);
        Intent wanFa = shadowOf(welfare).getNextStartedActivity();
        assertEquals(WanFaActivity.class.getName(), wanFa.getComponent().getClassName());
        // While gameplay is not done, its row opens WanFaActivity with type "0", the counted
        // four-minute run.
        assertEquals("0", wanFa.getStringExtra("type"));
        click(welfare, R.id.rlShiMing);
        assertEquals(RealNameActivity.class.getName(), started(welfare));
        click(welfare, R.id.rlYaoQing);
        // The invite row starts its screen only after an asynchronous check, hence the wait before
        // reading the start.
        waitFor(() -> shadowOf(welfare).peekNextStartedActivity() != null);
        assertEquals(InvitationActivity.class.getName(), started(welfare));

        click(welfare, R.id.rlQianDao);
        // Check-in closes the welfare screen and switches the main screen from tab1 to tab0.
        assertTrue(welfare.isFinishing());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1").isHidden());
    }

    @Test
    public void noviceWelfareMapsDoneStatusesAndTheirTaps() {
        newUser("13300000120");
        // All three status fields are set on the server before the screen loads, so it must show
        // the done labels.
        server.setUserField("13300000120", "issign", "1");
        server.setUserField("13300000120", "isplay", "1");
        server.setUserField("13300000120", "isrealname", "1");
        Activity welfare = start(NoviceWelfareActivity.class);
        waitFor(() -> !text(welfare, R.id.tvShiMing).isEmpty());
        assertEquals("已完成", text(welfare, R.id.tvQianDao));
        assertEquals("已完成", text(welfare, R.id.tvWanFa));
        assertEquals("已实名", text(welfare, R.id.tvShiMing));

        click(welfare, R.id.rlWanFa);
        // A finished gameplay task opens WanFaActivity with type "1" instead of "0".
        assertEquals("1", shadowOf(welfare).getNextStartedActivity().getStringExtra("type"));
        click(welfare, R.id.rlShiMing);
        click(welfare, R.id.rlQianDao);
        // After the real-name and check-in taps, nothing was started and the screen stays open:
        // done tasks lead nowhere.
        assertNull(shadowOf(welfare).getNextStartedActivity());
        assertFalse(welfare.isFinishing());
    }

    @Test
    public void gameplayCountsDownFourMinutesThenRewardsAndBackLeavesFullscreenFirst() {
        newUser("13300000021");
        Activity wanFa = start(WanFaActivity.class, "type", "0");
        assertEquals(View.VISIBLE, wanFa.findViewById(R.id.ll_jishi).getVisibility());
        // Clears earlier toasts so the null check below sees only toasts from this countdown.
        ShadowToast.reset();
        // 235 s pass with no reward; 5 more reach 240 s, four minutes, when the reward toast
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(235));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitForToast("获得玩法激励10EA");
        Activity welfare = start(NoviceWelfareActivity.class);
        // The reward also marks the gameplay task done on the welfare screen.
        waitFor(() -> !text(welfare, R.id.tvWanFa).isEmpty());
        assertEquals("已完成", text(welfare, R.id.tvWanFa));

        Activity again = start(WanFaActivity.class, "type", "1");
        // Type "1" runs without the countdown bar.
        assertEquals(View.GONE, again.findViewById(R.id.ll_jishi).getVisibility());
        ((StandardGSYVideoPlayer) again.findViewById(R.id.video_player)).getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
        // The first back press only leaves landscape fullscreen for portrait; the second finishes
        // the screen.
        click(again, R.id.rl_go_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, again.getRequestedOrientation());
        assertFalse(again.isFinishing());
        click(again, R.id.rl_go_back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void subscribeJoinsAPlanWithTheFundPasswordAndPaysItsCost() {
        // 600 USDT covers the 500 tier and leaves 100 to check afterwards.
        newUser("13300000022", "usdt", "600");
        SubscribeActivity sub = start(SubscribeActivity.class);
        settled();
        assertEquals("一级代理商", text(sub, R.id.tvNameOne));
        assertEquals("$ 500", text(sub, R.id.tvTwoMoney));
        assertEquals("每天收益2.8USDT", text(sub, R.id.tvTwoUsdt));
        assertEquals("2倍代理商收益", text(sub, R.id.tvTwoUsdt1));
        assertEquals("四级代理商", text(sub, R.id.tvNameFour));

        click(sub, R.id.tvTwoButton);
        // The pay dialog is kept so the test can check that it stays open after the empty-password
        // toast and that no new dialog appears later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pay("");
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        pay("pay123");
        waitForToast("加入成功");
        assertTrue(sub.isFinishing());

        // 600 - 500 = 100 available after joining.
        assertEquals("100", text(assets(), R.id.tvUsdtAvailable));
        SubscribeActivity again = start(SubscribeActivity.class);
        settled();
        // Once joined, the tier-two button reads 已加入 and tapping it opens no new dialog, so the
        // latest dialog is still the earlier one; other tiers stay open to join.
        assertEquals("已加入", text(again, R.id.tvTwoButton));
        assertEquals("立即加入", text(again, R.id.tvOneButton));
        click(again, R.id.tvTwoButton);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void subscriptionRecordsListThePurchasesWithTheirLevels() {
        // 5500 USDT is exactly the tier-four 5000 plus the tier-two 500.
        newUser("13300000023", "usdt", "5500");
        // The method reference is bound once, to the screen subscribe returned, so waitFor polls
        // that one screen.
        waitFor(subscribe(R.id.tvTwoButton, "pay123")::isFinishing);
        SubscribeActivity sub = subscribe(R.id.tvFourButton, "pay123");
        waitFor(sub::isFinishing);
        click(sub, R.id.tvTradeRecord);
        Activity records = follow(sub);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        // Three items: the two purchases plus the end-of-list row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle();
        // Newest first: the tier-four purchase of -5000 is row 0 and tier two is row 1.
        assertEquals("购买四级代理商", text(list.getChildAt(0), R.id.tvInterest));
        assertEquals("-5000", text(list.getChildAt(0), R.id.tvMoneyHolding));
        assertEquals("购买二级代理商", text(list.getChildAt(1), R.id.tvInterest));
        // Row 2 is the end-of-list footer, a plain TextView.
        assertEquals("没有更多数据", ((TextView) list.getChildAt(2)).getText().toString());
    }

    /**
     * The ten text fields, in the order the screen checks them before any picture.
     */
    private static final int[] FIELDS = {R.id.mEditText1, R.id.mEditText2, R.id.mEditText3, R.id.mEditText4, R.id.mEditText5,
            R.id.mEditText6, R.id.mEditText7, R.id.mEditText8, R.id.mEditText9, R.id.mEditText10};
    /**
     * TILES and PREVIEWS are parallel: a pick for TILES[i] hides that tile and shows PREVIEWS[i].
     */
    private static final int[] TILES = {R.id.rlFront, R.id.rlContrary, R.id.rlHandBuy};
    private static final int[] PREVIEWS = {R.id.ivFront, R.id.ivContrary, R.id.ivHandBuy};

    /** Picks a 90 x 30 picture for that tile through the Album library's own result callback. */
    private static void pick(Activity moveIn, int tile) throws Exception {
        click(moveIn, tile);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the 3:1 shape is what wide looks
        // for.
        Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        albumPick(moveIn, png.toByteArray());
    }

    @Test
    public void moveInToastsEachMissingItemInOrderThenSubmits() throws Exception {
        Activity moveIn = start(MoveInActivity.class);
        String[] toasts = {"请输入企业名称", "请输入统一社会信用代码", "请输入省市区", "请输入具体地址", "请输入企业邮箱", "请输入对公账户",
                "请输入法人姓名", "请输入法人身份证号", "请输入法人联系电话", "请输入法人邮箱", "请上传身份证正面", "请上传身份证反面", "请上传营业执照"};
        // Each submit toasts only the first missing item, so the test fills that item and submits
        // again. Indexes 0 to 9 are text fields, and 10 to 12 map to TILES[0] to TILES[2].
        for (int i = 0; i < toasts.length; i++) {
            click(moveIn, R.id.rbSubmitCertification);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < 10) {
                type(moveIn, FIELDS[i], "x");
            } else {
                pick(moveIn, TILES[i - 10]);
                ImageView preview = moveIn.findViewById(PREVIEWS[i - 10]);
                waitFor(() -> wide(preview));
                assertTrue(preview.isShown());
                assertFalse(moveIn.findViewById(TILES[i - 10]).isShown());
            }
        }
        // After the last picture is placed, its delete mark shows.
        assertTrue(moveIn.findViewById(R.id.ivHandBuyDelete).isShown());
        click(moveIn, R.id.rbSubmitCertification);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(moveIn.isFinishing());
    }

    @Test
    public void moveInChecksFieldsInScreenOrderBeforePicturesAndDeleteUndoesAPick() throws Exception {
        Activity moveIn = start(MoveInActivity.class);
        for (int tile : TILES) {
            pick(moveIn, tile);
        }
        for (int field : FIELDS) {
            type(moveIn, field, "x");
        }
        // Everything is filled, then fields 9 and 3 are cleared. The toast names field 3 first, so
        // fields are checked in screen order, not in the order they were last changed.
        type(moveIn, R.id.mEditText9, "");
        type(moveIn, R.id.mEditText3, "");
        click(moveIn, R.id.rbSubmitCertification);
        assertEquals("请输入省市区", ShadowToast.getTextOfLatestToast());
        type(moveIn, R.id.mEditText3, "x");
        click(moveIn, R.id.rbSubmitCertification);
        assertEquals("请输入法人联系电话", ShadowToast.getTextOfLatestToast());
        type(moveIn, R.id.mEditText9, "x");
        // Deleting the back-side picture brings its add tile back, and the next submit names that
        // picture even though every field is filled.
        tapWord(moveIn.findViewById(R.id.ivContraryDelete), "删除");
        assertTrue(moveIn.findViewById(R.id.rlContrary).isShown());
        click(moveIn, R.id.rbSubmitCertification);
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());
        assertFalse(moveIn.isFinishing());
    }

    @Test
    public void customerServiceOpensTheChatWithItsTitle() {
        // Reset first so a title left by an earlier test cannot satisfy the check.
        Unicorn.lastTitle = null;
        newUser("13300000025");
        ecologyTab();
        click(ecology, R.id.llKeFu);
        assertTrue(Unicorn.lastTitle.endsWith("客服"));
    }

    @Test
    public void blurKeepsTheSizeAndSoftensEdges() {
        // A 60 x 40 image, black on the left and white from x = 30 onward.
        Bitmap src = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLACK);
        for (int y = 0; y < 40; y++) {
            for (int x = 30; x < 60; x++) {
                src.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blurred = BlurBitmapUtil.blurBitmap(RuntimeEnvironment.getApplication(), src, 25);
        assertEquals(60, blurred.getWidth());
        assertEquals(40, blurred.getHeight());
        // x = 29 is the last black column. After blurring, its red channel must fall strictly
        // between 60 and 195, that is, mixed with the white side rather than 0 or 255.
        int edge = Color.red(blurred.getPixel(29, 20));
        assertTrue(String.valueOf(edge), edge > 60 && edge < 195);
        // x = 35 lies five pixels inside the white half and must no longer be pure white.
        assertNotEquals(src.getPixel(35, 20), blurred.getPixel(35, 20));
    }

    @Test
    public void savedImageReadsBackWithItsSizeAndColour() {
        Bitmap src = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.rgb(200, 40, 40));
        // donwloadImg reports the saved path in its toast, which is read back after the
        // six-character prefix.
        DonwloadSaveImg.donwloadImg(RuntimeEnvironment.getApplication(), src);
        Bitmap saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().substring(6));
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
        // A tolerance of 8 on the red channel leaves room for encoding loss.
        assertTrue(Math.abs(Color.red(saved.getPixel(15, 10)) - 200) < 8);
    }
}
