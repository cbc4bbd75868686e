/*
 * Runs one form for three password flows, chosen by the "type" extra: "1" (修改资金密码), "0" (修改登录密码)
 * and "2" (忘记密码). onCreate sets the title and decides whether the phone field can be edited.
 * onViewClicked validates the form, then calls newForgetPwd or changePwd, or requests an SMS code
 * through sendSMS or sendExtractSMS. The shared TimeCount starts only after a code request
 * succeeds, locks the code button for 60 seconds, and is cancelled in onDestroy.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改资金密码、修改登录密码、忘记密码
 */

public class FundPassWordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.etNewPassWord)
    EditText etNewPassWord;
    @BindView(R.id.etAgainNewPassWord)
    EditText etAgainNewPassWord;
    @BindView(R.id.tvObtainVerification)
    TextView tvObtainVerification;
    /**
     * A single 60000 ms countdown that ticks every 1000 ms, created once in onCreate and reused
     * for every code request.
     */
    TimeCount time;
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_pass_word);
        ButterKnife.bind(this);
        time = new TimeCount(60000, 1000);
        // The caller must supply a "type" string extra. Without one, this line or the first
        // type.equals throws. Any value other than "0", "1" or "2" keeps the layout's title and
        // makes submit do nothing once validation passes.
        type = getIntent().getExtras().getString("type");

        AppUtils.NoEnter(etNewPassWord);
        AppUtils.NoEnter(etAgainNewPassWord);

        if (type.equals("1")) {
            tvTitle.setText("修改资金密码");
            // In the change flows the phone comes from the stored "phone" value and is locked. In
            // the forgot flow the user types it.
            etPhone.setText(getSharedValue("phone"));
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
        } else if (type.equals("0")) {
            tvTitle.setText("修改登录密码");
            etPhone.setText(getSharedValue("phone"));
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
        } else if (type.equals("2")) {
            tvTitle.setText("忘记密码");
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
        }
    }

    @OnClick({R.id.mRbSell, R.id.rl_go_back, R.id.tvObtainVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRbSell:
                // Each guard fires when stringIsNotEmpty returns false. The fields are checked in
                // screen order, so only the first missing one is reported.
                if (!AppUtils.stringIsNotEmpty(etPhone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!AppUtils.stringIsNotEmpty(etVerificationCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (!AppUtils.stringIsNotEmpty(etNewPassWord.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                if (!AppUtils.stringIsNotEmpty(etAgainNewPassWord.getText().toString())) {
                    showToast("请重新输入密码");
                    return;
                }
                // Runs only after both password fields are known to be non-empty, so a mismatch
                // here means two differing real inputs.
                if (!etAgainNewPassWord.getText().toString().equals(etNewPassWord.getText().toString())) {
                    showToast("密码输入不一致，请确认");
                    return;
                }
                // Dispatch follows the same type codes as onCreate.
                if (type.equals("2")) {
                    newForgetPwd();
                } else if (type.equals("0") || type.equals("1")) {
                    changePwd();
                }
                break;
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.tvObtainVerification:
                // The only check is that the field is non-empty. In types "0" and "1",
                // sendExtractSMS ignores the field and reads the stored phone again.
                if (!AppUtils.stringIsNotEmpty(etPhone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }

                if (type.equals("2")) {
                    sendSMS();
                } else {
                    sendExtractSMS();
                }
                break;
        }
    }

    private void changePwd(){
        Map<String, String> map = new HashMap<>();
        // The new password and the SMS code are passed through AESCBCUtil.encrypt before sending.
        // type goes as-is and carries the screen's "0" or "1".
        map.put("newpwd", AESCBCUtil.encrypt(etNewPassWord.getText().toString()));
        map.put("shortMsg", AESCBCUtil.encrypt(etVerificationCode.getText().toString()));
        map.put("type", type);
        // On success the server's msg is shown and the screen closes. If onSuccess never runs, the
        // screen stays open with the entered values.
        OkUtil.postRequest("https://www.app-backend.example/eaapp/changePwd", FundPassWordActivity.this, map, new JsonCallback<ResponseBean<Object>>(FundPassWordActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    private void sendExtractSMS() {
        Map<String, String> map = new HashMap<>();
        // Uses the stored phone, not the field text, sends it unencrypted and uses smstype "0".
        String phone = getSharedValue("phone");
        map.put("mobile", phone);
        map.put("smstype", "0");
        OkUtil.postRequest("https://www.app-backend.example/eaapp/sendExtractSMS", FundPassWordActivity.this, map, new JsonCallback<ResponseBean<Object>>(FundPassWordActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // The countdown starts only on success, so a failed request leaves the button
                // clickable for a retry.
                time.start();
                showToast(response.body().msg);
            }
        });
    }

    private void sendSMS() {
        Map<String, String> map = new HashMap<>();
        // The field text is prefixed with "sms" before encryption. For example, a phone of 123 is
        // sent as encrypt("sms123"), with smstype "1".
        map.put("mobile", AESCBCUtil.encrypt("sms" + etPhone.getText().toString()));
        map.put("smstype", "1");
        OkUtil.postRequest("https://www.app-backend.example/eaapp/sendSMS", FundPassWordActivity.this, map, new JsonCallback<ResponseBean<Object>>(FundPassWordActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                time.start();
                showToast(response.body().msg);
            }
        });
    }

    private void newForgetPwd() {
        Map<String, String> map = new HashMap<>();
        // The phone is sent unencrypted here. newpwd is read from the confirmation field, which
        // the check in onViewClicked has already made equal to etNewPassWord.
        map.put("phone", etPhone.getText().toString());
        map.put("shortMsg", AESCBCUtil.encrypt(etVerificationCode.getText().toString()));
        map.put("newpwd", AESCBCUtil.encrypt(etAgainNewPassWord.getText().toString()));
        OkUtil.postRequest("https://www.app-backend.example/eaapp/newForgetPwd", FundPassWordActivity.this, map, new JsonCallback<ResponseBean<Object>>(FundPassWordActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps later ticks or onFinish from writing to views of a destroyed activity.
        time.cancel();
    }

    /**
     * A non-static inner class, so its callbacks reach the activity's tvObtainVerification
     * directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            tvObtainVerification.setText("获取验证码");
            // Restores the label and makes the button clickable again once the 60 seconds have run
            // out.
            tvObtainVerification.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, including the first one right after start, so
            // the button locks at once. Integer division drops the fraction: 42500 ms shows "42s".
            tvObtainVerification.setClickable(false);
            //计时过程显示
            tvObtainVerification.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
