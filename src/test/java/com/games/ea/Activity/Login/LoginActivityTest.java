/*
 * Covers registration and login on LoginActivity. Registration presses submit with each field
 * empty in turn, then checks the password mismatch, then succeeds. Login checks empty and wrong
 * passwords, then that the saved token works for a later balance request.
 */
package com.games.ea.Activity.Login;

import android.app.Activity;

import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.AppTestBase;
import com.games.ea.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    /** Each empty field and the mismatch toast; then the SMS code from the stand-in registers. */
    @Test
    public void registerChecksEachFieldThenRegisters() {
        String phone = "13100000001";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.rlRegister);
        int[] fields = {R.id.etRegisterUserName, R.id.etVerificationCode, R.id.etRegisterPassWord,
                R.id.etRegisterPassWords, R.id.etZiJinPassWords, R.id.etRegisterYaoQing};
        String[] toasts = {"请输入手机号", "请输入验证码", "请输入登录密码", "请输入二次登录密码", "请输入资金密码", "请输入邀请码"};
        // null marks the code slot; it is filled with the SMS the server records after a code is
        // requested.
        String[] values = {phone, null, "pw1", "pw2", "pay123", server.rootInvitationCode()};
        // Each pass submits with fields 0 to i−1 filled and expects field i's toast, so the arrays
        // must follow the order in which the form checks its fields.
        for (int i = 0; i < fields.length; i++) {
            click(login, R.id.mRoundButtonRegister);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (values[i] == null) {
                click(login, R.id.tvObtainVerification);
                waitForToast("验证码已发送");
                values[i] = server.lastSms(phone);
            }
            type(login, fields[i], values[i]);
        }
        // Every field is now filled, but "pw1" and "pw2" differ, so the mismatch toast is
        // expected.
        click(login, R.id.mRoundButtonRegister);
        assertEquals("密码输入不一致，请确认", ShadowToast.getTextOfLatestToast());

        type(login, R.id.etRegisterPassWords, "pw1");
        click(login, R.id.mRoundButtonRegister);
        waitForToast("注册成功");
        // After success the form switches back to login and the phone field is cleared.
        assertTrue(login.findViewById(R.id.llLogin).isShown());
        assertEquals("", text(login, R.id.etRegisterUserName));
    }

    /** A wrong password shows the server's message; the right one saves the session, whose token then reads the balance. */
    @Test
    public void logInSavesSessionForLaterRequests() {
        String phone = "13100000002";
        register(phone, server.rootInvitationCode());
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etLoginUserName, phone);
        click(login, R.id.mRoundButtonLogin);
        // An empty password is rejected before any request is made.
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etLoginPassWord, "wrong");
        click(login, R.id.mRoundButtonLogin);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        // register() set the password "pw" plus the phone number.
        type(login, R.id.etLoginPassWord, "pw" + phone);
        click(login, R.id.mRoundButtonLogin);
        // Login is asynchronous, so the test waits for the activity to finish before checking
        // toast, next activity and saved values.
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FgmtCusActivity.class.getName(), started(login));
        assertEquals(phone, saved("phone"));
        assertEquals("false", saved("isFirstIn"));
        assertNotNull(saved("token"));
        assertNotNull(saved("InvitationCode"));

        // /eaapp/center/myBalance with the saved token: a deposit to the user's address shows up.
        assertEquals("0", text(assets(), R.id.tvUsdtAvailable));
        server.deposit(address(), "usdt", "25.5");
        Activity again = assets();
        assertEquals("25.5", text(again, R.id.tvUsdtAvailable));
        // The converted figure is 7 × 25.5 = 178.5 in this case.
        assertEquals("178.5", text(again, R.id.tvUsdtConversion));
    }
}
