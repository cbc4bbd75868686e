/*
 * Resets a password through the forgot-password screen. Each empty field and then the mismatch are
 * rejected in turn, an SMS code then allows the reset, and afterwards only the new password logs
 * in.
 */
package com.games.ea.Activity.Mine;

import android.app.Activity;

import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.AppTestBase;
import com.games.ea.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ForgotPasswordTest extends AppTestBase {

    /** Each empty field and the mismatch toast; an SMS code resets the password: the new one logs in, the old one not. */
    @Test
    public void newPasswordReplacesOld() {
        String phone = "13100000040";
        register(phone, server.rootInvitationCode());
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tvRetrievePassword);
        Activity forgot = follow(login);
        assertEquals("忘记密码", text(forgot, R.id.tv_title));
        int[] fields = {R.id.etPhone, R.id.etVerificationCode, R.id.etNewPassWord, R.id.etAgainNewPassWord};
        String[] toasts = {"请输入手机号", "请输入验证码", "请输入密码", "请重新输入密码"};
        // "other" differs from the new password on purpose, so the first full submit triggers the
        // mismatch toast.
        String[] values = {phone, null, "new" + phone, "other"};
        for (int i = 0; i < fields.length; i++) {
            // mRbSell is this screen's submit button; each pass expects the toast of the first
            // empty field.
            click(forgot, R.id.mRbSell);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (values[i] == null) {
                click(forgot, R.id.tvObtainVerification);
                waitForToast("验证码已发送");
                values[i] = server.lastSms(phone);
            }
            type(forgot, fields[i], values[i]);
        }
        click(forgot, R.id.mRbSell);
        assertEquals("密码输入不一致，请确认", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.etAgainNewPassWord, "new" + phone);
        click(forgot, R.id.mRbSell);
        waitFor(forgot::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old password must now be refused.
        logIn(phone, "pw" + phone);
        waitForToast("账号或密码错误");
        // The new password must log in, which finishes that login activity.
        waitFor(logIn(phone, "new" + phone)::isFinishing);
    }
}
