package com.games.ea;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.Login.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the server stand-in on a free port for each test class and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("ea.server", server.origin());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("ea.server");
    }

    /** A test ends when its requests have answered, so that none reaches the next test's screens. */
    @After
    public void finishRequests() {
        settled();
    }

    /** Runs the main looper until done holds (a request's callback ran), at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request sent so far has been answered and its callback has run. */
    public static void settled() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts an activity as the app does, with string extras given as key, value pairs. */
    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundle);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the app started last, as Android would. */
    protected static Activity follow(Activity from) {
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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps id and starts the screen that the tap opened. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    /** Main screen, Mine tab, entry tapped: the screen it opened. */
    protected static Activity mine(int entry) {
        FgmtCusActivity main = start(FgmtCusActivity.class);
        click(main, R.id.tvMine);
        return open(main, entry);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void assertToast(Activity activity, int id, String toast) {
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Types the fund password into the pay dialog showing (dialog_pay_password) and confirms. */
    protected static void pay(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mPayPsdInputView)).setText(password);
        dialog.findViewById(R.id.rbConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item at position of the screen's list (mRecyclerView). */
    protected static Object item(Activity activity, int position) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter()).getItem(position);
    }

    /** The list's row at position, bound as the list binds it. */
    protected static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the QR code an ImageView shows. */
    protected static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Registers phone (password "pw" + phone, fund password "pay123") under inviteCode through LoginActivity. */
    protected static void register(String phone, String inviteCode) {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rlRegister);
        type(login, R.id.etRegisterUserName, phone);
        click(login, R.id.tvObtainVerification);
        waitFor(() -> server.lastSms(phone) != null);
        type(login, R.id.etVerificationCode, server.lastSms(phone));
        type(login, R.id.etRegisterPassWord, "pw" + phone);
        type(login, R.id.etRegisterPassWords, "pw" + phone);
        type(login, R.id.etZiJinPassWords, "pay123");
        type(login, R.id.etRegisterYaoQing, inviteCode);
        click(login, R.id.mRoundButtonRegister);
        waitFor(() -> login.findViewById(R.id.llLogin).isShown());
    }

    /** Logs in through LoginActivity, which saves token, InvitationCode, isFirstIn and phone. */
    protected static void logIn(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etLoginUserName, phone);
        type(login, R.id.etLoginPassWord, "pw" + phone);
        click(login, R.id.mRoundButtonLogin);
        waitFor(login::isFinishing);
    }

    /** A new user under the root user, logged in. */
    protected static void newUser(String phone) {
        register(phone, server.rootInvitationCode());
        logIn(phone);
    }
}
