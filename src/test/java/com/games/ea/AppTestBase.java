/*
 * Gives every Robolectric test of the app a shared harness. There is one server per test class,
 * reached through the ea.server system property, plus helpers that drive screens on the paused
 * main looper. Requests run on OkGo's OkHttp threads while their callbacks land on the main
 * looper, so waitFor and settled poll both until a condition or quiet holds. Higher helpers chain
 * the lower ones: register and logIn drive LoginActivity, and newUser adds deposits at the address
 * RechargeActivity shows.
 */
package com.games.ea;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.games.ea.Activity.Ecology.SubscribeActivity;
import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.Activity.Mine.MineAssetsActivity;
import com.games.ea.Activity.Mine.RechargeActivity;
import com.games.ea.Utils.MySharedPreferences;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the server stand-in on a free port for each test class and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The field is static, so all tests of one class share it, and settings made on it carry from
     * one test to the next.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port. origin() then gives the address that the
        // property carries.
        server = StandInServer.start(0);
        System.setProperty("ea.server", server.origin());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps a later class from inheriting a stopped server's address.
        System.clearProperty("ea.server");
    }

    /** Points the app at a closed port: its requests fail as without a network, until online(). */
    protected static void offline() {
        // Port 1 on the loopback address has no server listening, so connections to it are
        // refused.
        System.setProperty("ea.server", "http://127.0.0.1:1");
    }

    protected static void online() {
        System.setProperty("ea.server", server.origin());
    }

    /** A test ends when its requests have answered, so that none reaches the next test's screens. */
    @After
    public void finishRequests() {
        settled();
    }

    /** Runs the main looper until done holds (a request's callback ran), at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        // The 10 s bound is wall-clock time, because the main looper's clock is paused and only
        // real time lets request threads answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs any posted callbacks first, so a condition set by a
            // callback is seen in the same round.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives the request threads time to finish between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request sent so far has been answered and its callback has run. */
    public static void settled() {
        // Both halves are needed. A finished call may still have its callback queued on the
        // looper, and an idle looper may still be waiting on a running call.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text satisfies the
        // wait at once. Callers reset ShadowToast when that matters.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts an activity as the app does, with string extras given as key, value pairs. */
    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Bundle bundle = new Bundle();
        // extras holds key, value pairs, so an odd count throws on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundle);
        // setup() takes the activity through create, start and resume. Idling then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the app started last, as Android would. */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started intent is followed
        // only once. If none was started, next is null and the lookup throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps id and starts the screen that the tap opened. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /** The class name of the screen that the app started last (taken off the list). */
    protected static String started(Activity from) {
        // Reading the intent also removes it, so it can no longer be followed.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Main screen, Mine tab, entry tapped: the screen it opened. */
    protected static Activity mine(int entry) {
        FgmtCusActivity main = start(FgmtCusActivity.class);
        click(main, R.id.tvMine);
        return open(main, entry);
    }

    /** Taps view id of the screen and idles. */
    protected static void click(Activity activity, int id) {
        // performClick runs the listeners synchronously. idle then runs what they posted, but not
        // delayed work or request callbacks still in flight.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps view id inside parent (a row, a fragment's or a dialog's view) and idles. */
    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** Sets the text of field id, as typing does. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text that view id of the screen shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text that view id inside parent shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps id and checks the latest toast. */
    protected static void assertToast(Activity activity, int id, String toast) {
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A value the app saved in its preferences (token, phone, InvitationCode). */
    protected static String saved(String key) {
        return MySharedPreferences.getValueByKey(RuntimeEnvironment.getApplication(), key);
    }

    /** The text on the clipboard. */
    protected static String clip() {
        // Reads the first item of the primary clip. If nothing was copied, getPrimaryClip answers
        // null and this throws.
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps button for an SMS code and types the code the stand-in sent to the logged-in phone into field. */
    protected static void sms(Activity activity, int button, int field) {
        sms(activity.getWindow().getDecorView(), button, field);
    }

    /** Taps button for an SMS code and types the code the stand-in sent to the logged-in phone into field, inside parent. */
    protected static void sms(View parent, int button, int field) {
        // The reset keeps an earlier identical toast from ending the wait before this request
        // answers.
        ShadowToast.reset();
        click(parent, button);
        waitForToast("验证码已发送");
        ((TextView) parent.findViewById(field)).setText(server.lastSms(saved("phone")));
    }

    /** A finger's tap on the word laid over button's art: the touch goes through the word to button. */
    protected static void tapWord(View button, String word) {
        ViewGroup frame = (ViewGroup) button.getParent();
        // The word must be the second child of button's parent. The assert fails if the layout
        // places anything else there.
        TextView label = (TextView) frame.getChildAt(1);
        assertEquals(word, label.getText().toString());
        // The touch aims at the label's center in the frame's coordinates, so the frame hands the
        // touch to the label first.
        float x = label.getLeft() + label.getWidth() / 2f, y = label.getTop() + label.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
    }

    /** Types the fund password into the pay dialog showing (dialog_pay_password) and confirms. */
    protected static void pay(String password) {
        // Uses the latest dialog, so it must be called while the pay dialog is the newest one
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mPayPsdInputView)).setText(password);
        dialog.findViewById(R.id.rbConfirm).performClick();
        idle();
    }

    /** Answers the Album screen the app has just opened with one picked file of these bytes (null: a file that is gone). */
    protected static void albumPick(Activity from, byte[] bytes) throws IOException {
        assertEquals(AlbumActivity.class.getName(), started(from));
        File file = File.createTempFile("pick", ".png");
        file.deleteOnExit();
        // With null the temp file is deleted, leaving a path that names no file.
        if (bytes == null) {
            file.delete();
        } else {
            Files.write(file.toPath(), bytes);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        // Calling sResult directly delivers the pick without running the Album screen itself.
        AlbumActivity.sResult.onAction(new ArrayList<>(Collections.singletonList(picked)));
        idle();
    }

    /** The item at position of the screen's list (mRecyclerView). */
    protected static Object item(Activity activity, int position) {
        return adapter(activity).getItem(position);
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        // Assumes the list's adapter is a BaseQuickAdapter; any other adapter type throws
        // ClassCastException.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    /** The list's row at position, bound as the list binds it. */
    protected static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound outside layout, so rows that are off screen can be
        // read without scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of view id in item position of the screen's list (after its headers), bound as the list binds it. */
    protected static String rowText(Activity activity, int position, int id) {
        // Header rows come first in the adapter, so position counts items only.
        return text(bound(activity.findViewById(R.id.mRecyclerView), adapter(activity).getHeaderLayoutCount() + position), id);
    }

    /** The list's row at position, scrolled into view and laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Idling lets the scroll lay out the list. If the row still isn't laid out, the holder is
        // null and this throws. Bringing a footer on screen this way also triggers its load.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the screen's list to its end (its load-more footer asks for the next page) and waits for item position. */
    protected static void loadMore(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The last position is the load-more footer, and scrolling to it starts the next page
        // request.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Passes once the adapter answers a non-null item at position.
        waitFor(() -> item(activity, position) != null);
    }

    /** The text of the QR code an ImageView shows. */
    protected static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills ARGB values row by row, using the bitmap's width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // PURE_BARCODE tells the reader that the image holds only the code, so it does not search
        // a larger picture for it.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Registers phone (password "pw" + phone, fund password "pay123") under inviteCode through LoginActivity. */
    protected static void register(String phone, String inviteCode) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rlRegister);
        type(login, R.id.etRegisterUserName, phone);
        click(login, R.id.tvObtainVerification);
        // The code is read from the server once it has recorded one for phone.
        waitFor(() -> server.lastSms(phone) != null);
        type(login, R.id.etVerificationCode, server.lastSms(phone));
        type(login, R.id.etRegisterPassWord, "pw" + phone);
        type(login, R.id.etRegisterPassWords, "pw" + phone);
        type(login, R.id.etZiJinPassWords, "pay123");
        type(login, R.id.etRegisterYaoQing, inviteCode);
        click(login, R.id.mRoundButtonRegister);
        // Registration counts as done once the login form shows again.
        waitFor(() -> login.findViewById(R.id.llLogin).isShown());
    }

    /** Types phone and password into LoginActivity and taps log in; the login screen. */
    protected static LoginActivity logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etLoginUserName, phone);
        type(login, R.id.etLoginPassWord, password);
        click(login, R.id.mRoundButtonLogin);
        // Returns without waiting, so callers can check a refusal or wait themselves.
        return login;
    }

    /** Logs in through LoginActivity, which saves token, InvitationCode, isFirstIn and phone; the main screen it starts is left out. */
    protected static void logIn(String phone) {
        // isFinishing turns true once the login succeeds and the screen closes.
        waitFor(logIn(phone, "pw" + phone)::isFinishing);
        // Clearing the started activities drops the main screen, so later follow or started calls
        // don't pick it up.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A new user under the root user, logged in, given deposits (coin, amount pairs) at its deposit address. */
    protected static void newUser(String phone, String... deposits) {
        register(phone, server.rootInvitationCode());
        logIn(phone);
        // The address is fetched only when deposits are given, and deposits holds coin, amount
        // pairs.
        String address = deposits.length > 0 ? address() : null;
        for (int i = 0; i < deposits.length; i += 2) {
            server.deposit(address, deposits[i], deposits[i + 1]);
        }
    }

    /** The logged-in user's deposit address, as RechargeActivity shows it once loaded. */
    protected static String address() {
        RechargeActivity recharge = start(RechargeActivity.class);
        // The address arrives by request, so the wait is for the text to become non-empty.
        waitFor(() -> !text(recharge, R.id.tvChargeAddress).isEmpty());
        return text(recharge, R.id.tvChargeAddress);
    }

    /** My assets (MineAssetsActivity), once its requests have answered. */
    protected static MineAssetsActivity assets() {
        MineAssetsActivity assets = start(MineAssetsActivity.class);
        settled();
        return assets;
    }

    /** Joins the plan behind button on SubscribeActivity (loaded), paying with password; the screen. */
    protected static SubscribeActivity subscribe(int button, String password) {
        SubscribeActivity subscribe = start(SubscribeActivity.class);
        settled();
        // Reset before the tap, so toasts checked afterwards come from this subscription.
        ShadowToast.reset();
        click(subscribe, button);
        pay(password);
        return subscribe;
    }
}
