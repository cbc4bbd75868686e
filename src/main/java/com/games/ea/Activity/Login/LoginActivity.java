/*
 * Drives a combined login and registration screen whose two tabs toggle which form is visible,
 * checking the inputs locally before posting them to the server. Login sends the phone in plain
 * text with an AES-encrypted password; on success it saves the token, invitation code, a first-run
 * flag and the phone, then opens FgmtCusActivity and closes itself. Registration sends the phone,
 * invitation code and encrypted verification code, login password and paypwd value; on success it
 * clears the fields and switches back to the login tab. The verification button posts an encrypted
 * phone and, after a successful reply, starts a 60-second TimeCount that disables the button and
 * shows the remaining seconds until it finishes.
 */
package com.games.ea.Activity.Login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.HomePage.WebActivity;
import com.games.ea.Activity.Mine.FundPassWordActivity;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.LoginBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etRegisterPassWord)
    EditText etRegisterPassWord;
    @BindView(R.id.etRegisterPassWords)
    EditText etRegisterPassWords;
    @BindView(R.id.etZiJinPassWords)
    EditText etZiJinPassWords;
    @BindView(R.id.etRegisterYaoQing)
    EditText etRegisterYaoQing;
    @BindView(R.id.etLoginUserName)
    EditText etLoginUserName;
    @BindView(R.id.etLoginPassWord)
    EditText etLoginPassWord;
    @BindView(R.id.etRegisterUserName)
    EditText etRegisterUserName;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvObtainVerification)
    TextView tvObtainVerification;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.llRegister)
    LinearLayout llRegister;

    /**
     * Created once in onCreate and reused by every successful SMS request; onDestroy cancels it.
     */
    TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 60000 ms total with a tick every 1000 ms, so the verification button stays disabled for
        // one minute after each successful SMS request.
        time = new TimeCount(60000, 1000);
        AppUtils.NoEnter(etLoginUserName);
        AppUtils.NoEnter(etLoginPassWord);
        AppUtils.NoEnter(etRegisterUserName);
        AppUtils.NoEnter(etVerificationCode);
        AppUtils.NoEnter(etRegisterPassWord);
        AppUtils.NoEnter(etRegisterPassWords);
        AppUtils.NoEnter(etZiJinPassWords);
        AppUtils.NoEnter(etRegisterYaoQing);
        initView();
    }

    private void initView() {

    }

    @OnClick({R.id.rlLogin, R.id.rlRegister, R.id.tvRetrievePassword, R.id.tvUserAgreement, R.id.mRoundButtonLogin, R.id.mRoundButtonRegister, R.id.tvObtainVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLogin:
                // Switching tabs only changes the tab colours and visibility; text typed into
                // either form is kept.
                tvLogin.setTextColor(getResources().getColor(R.color.blue));
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                llLogin.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.GONE);
                break;
            case R.id.rlRegister:
                tvLogin.setTextColor(getResources().getColor(R.color.white));
                tvRegister.setTextColor(getResources().getColor(R.color.blue));
                llLogin.setVisibility(View.GONE);
                llRegister.setVisibility(View.VISIBLE);
                break;
            case R.id.tvRetrievePassword:
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "2");
                openActivity(FundPassWordActivity.class, mBundle);
                break;
            case R.id.tvUserAgreement:
                Bundle mBundle1 = new Bundle();
                mBundle1.putString("url", "http://oss.backend.example/yiyouwenjian/yiyou/yonghuxieyi.html");
                mBundle1.putString("title", "用户协议");
                openActivity(WebActivity.class, mBundle1);
                break;
            case R.id.mRoundButtonLogin:

                // Checks run in order and only the first failing one shows a toast, so login()
                // runs only when both fields are non-empty.
                if (!AppUtils.stringIsNotEmpty(etLoginUserName.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!AppUtils.stringIsNotEmpty(etLoginPassWord.getText().toString())) {
                    showToast("请输入登录密码");
                } else {
                    login();
                }
                break;
            case R.id.mRoundButtonRegister:
                // Every field must be non-empty before the two login passwords are compared; the
                // comparison is an exact string match, so a trailing space makes them differ.
                if (!AppUtils.stringIsNotEmpty(etRegisterUserName.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!AppUtils.stringIsNotEmpty(etVerificationCode.getText().toString())) {
                    showToast("请输入验证码");
                } else if (!AppUtils.stringIsNotEmpty(etRegisterPassWord.getText().toString())) {
                    showToast("请输入登录密码");
                } else if (!AppUtils.stringIsNotEmpty(etRegisterPassWords.getText().toString())) {
                    showToast("请输入二次登录密码");
                } else if (!AppUtils.stringIsNotEmpty(etZiJinPassWords.getText().toString())) {
                    showToast("请输入资金密码");
                } else if (!AppUtils.stringIsNotEmpty(etRegisterYaoQing.getText().toString())) {
                    showToast("请输入邀请码");
                } else if (!etRegisterPassWord.getText().toString().equals(etRegisterPassWords.getText().toString())) {
                    showToast("密码输入不一致，请确认");
                } else {
                    register();
                }
                break;
            case R.id.tvObtainVerification:
                // Only the phone field is required here; while TimeCount runs, this view is set
                // non-clickable, so repeated taps do not reach this branch.
                if (!AppUtils.stringIsNotEmpty(etRegisterUserName.getText().toString())) {
                    showToast("请输入手机号");
                } else {
                    sendSMS();
                }
                break;
            default:
                break;
        }
    }

    private void sendSMS() {
        Map<String, String> map = new HashMap<>();
        // The text "sms" is prefixed to the phone before encryption, e.g. phone 12345 is encrypted
        // as "sms12345", whereas login and register send the phone unencrypted.
        map.put("mobile", AESCBCUtil.encrypt("sms" + etRegisterUserName.getText().toString()));
        map.put("smstype", "0");
        OkUtil.postRequest("https://www.backend.example/eaapp/sendSMS", this, map, new JsonCallback<ResponseBean<Object>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // The countdown starts only after the server replies successfully, so a failed
                // request leaves the button clickable and unchanged.
                time.start();
                showToast(response.body().msg);
            }
        });
    }

    //登录
    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etLoginUserName.getText().toString());
        // Only the password is encrypted; the phone goes as typed.
        map.put("pwd", AESCBCUtil.encrypt(etLoginPassWord.getText().toString()));
        OkUtil.postRequest("https://www.backend.example/eaapp/login", this, map, new JsonCallback<ResponseBean<LoginBean>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<LoginBean>> response) {
                // All four values are saved before FgmtCusActivity is opened and this activity is
                // finished.
                saveSharedValue("token", response.body().data.getToken());
                saveSharedValue("InvitationCode", response.body().data.getInvitationCode());
                saveSharedValue("isFirstIn", "false");
                saveSharedValue("phone", etLoginUserName.getText().toString());
                openActivity(FgmtCusActivity.class);
                showToast(response.body().msg);
                // finish() removes the login screen from the back stack, so pressing back from the
                // next screen does not return here.
                finish();
            }
        });
    }

    private void register() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", etRegisterUserName.getText().toString());
        map.put("shortMsg", AESCBCUtil.encrypt(etVerificationCode.getText().toString()));
        map.put("pwd", AESCBCUtil.encrypt(etRegisterPassWord.getText().toString()));
        map.put("pushcode", etRegisterYaoQing.getText().toString());
        map.put("paypwd", AESCBCUtil.encrypt(etZiJinPassWords.getText().toString()));
        OkUtil.postRequest("https://www.backend.example/eaapp/register", this, map, new JsonCallback<ResponseBean<Object>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                etRegisterUserName.setText("");
                etVerificationCode.setText("");
                etRegisterPassWord.setText("");
                etRegisterPassWords.setText("");
                etRegisterYaoQing.setText("");
                // Repeats the rlLogin tab switch so the user lands on the login form after
                // registering.
                tvLogin.setTextColor(getResources().getColor(R.color.blue));
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                llLogin.setVisibility(View.VISIBLE);
                llRegister.setVisibility(View.GONE);
            }
        });
    }

    //倒计时发送验证码
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents further onTick or onFinish calls from updating tvObtainVerification
        // after the activity is destroyed.
        time.cancel();
    }

    /**
     * A non-static inner class so its callbacks can reach the activity's tvObtainVerification
     * view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvObtainVerification.setText("获取验证码");
            tvObtainVerification.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The button is set non-clickable on every tick and only made clickable again in
            // onFinish.
            tvObtainVerification.setClickable(false);
            // Shows whole seconds by integer division, e.g. 42500 ms left shows "42s".
            tvObtainVerification.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
