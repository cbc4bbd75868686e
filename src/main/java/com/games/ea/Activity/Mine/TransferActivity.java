/*
 * Drives a two-tab screen for sending USDT or EA balances to a receiving account. On creation it
 * fetches the fee and SMS settings and the user's balances. While the EA quantity is typed, a
 * delayed runnable previews the fee. A send button checks the fields in a fixed order and then
 * opens a pay-password dialog; its confirm button encrypts the password, posts the transfer and
 * finishes the activity on success. Each tab has its own verification-code button and 60-second
 * countdown, and smsCount decides whether the code field is shown, checked and sent.
 */
package com.games.ea.Activity.Mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.DictionariesListBean;
import com.games.ea.Bean.MineAssetsBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Dialog.MyDialog;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.util.HashMap;
import java.util.Map;

public class TransferActivity extends BaseActivity {
    /**
     * Per-unit EA fee parsed from the settings response. It stays null until that response
     * arrives, which is why delayRun checks for null before multiplying.
     */
    Double eaTransferFee;
    /**
     * Server flag where "0" means a verification code is required: the code rows are shown, the
     * code is checked and it is sent as shortMsg. While null, or for any other value, "0".equals
     * fails and the code is skipped.
     */
    String smsCount;
    /**
     * Countdown for the USDT code button, started only after a successful SMS request.
     */
    TimeCount time;
    /**
     * Countdown for the EA code button, started only after a successful EA SMS request.
     */
    TimeCount1 time1;
    @BindView(R.id.ivUsdt)
    ImageView ivUsdt;
    @BindView(R.id.tvUsdtAvailable)
    TextView tvUsdtAvailable;
    @BindView(R.id.etUsdtAccountNumber)
    EditText etUsdtAccountNumber;
    @BindView(R.id.etUsdtQuantityNum)
    EditText etUsdtQuantityNum;
    @BindView(R.id.llUsdtView)
    LinearLayout llUsdtView;
    @BindView(R.id.ivEa)
    ImageView ivEa;
    @BindView(R.id.tvEaAvailable)
    TextView tvEaAvailable;
    @BindView(R.id.etEaAccountNumber)
    EditText etEaAccountNumber;
    @BindView(R.id.etEaQuantityNum)
    EditText etEaQuantityNum;
    @BindView(R.id.tvEaPayment)
    TextView tvEaPayment;
    @BindView(R.id.llEaView)
    LinearLayout llEaView;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.etEaVerificationCode)
    EditText etEaVerificationCode;
    @BindView(R.id.llYanZheng)
    LinearLayout llYanZheng;
    @BindView(R.id.llEaYanZheng)
    LinearLayout llEaYanZheng;
    @BindView(R.id.tvObtainVerification)
    TextView tvObtainVerification;
    @BindView(R.id.tvEaObtainVerification)
    TextView tvEaObtainVerification;

    /**
     * Main-thread handler that runs delayRun. Its queue is cleared in onDestroy so a pending
     * preview does not run after the activity is gone.
     */
    private Handler handler = new Handler();
    /**
     * Fee preview: payment = quantity × eaTransferFee, passed to limitDouble with 5. For example,
     * 10 at a fee of 0.02 shows 0.2. An empty field, a lone "." or a fee not loaded yet shows "0".
     */
    private Runnable delayRun = () -> {
        if (etEaQuantityNum.getText().toString().isEmpty() || etEaQuantityNum.getText().toString().equals(".") || eaTransferFee == null) {
            tvEaPayment.setText("0");
        } else {
            Double num = Double.valueOf(etEaQuantityNum.getText().toString());
            tvEaPayment.setText(AppUtils.limitDouble(String.valueOf(num * eaTransferFee), 5));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        // Both timers run for 60000 ms with 1000 ms ticks, so the code buttons show the whole
        // seconds remaining.
        time = new TimeCount(60000, 1000);
        time1 = new TimeCount1(60000, 1000);

        AppUtils.NoEnter(etUsdtAccountNumber);
        AppUtils.NoEnter(etEaAccountNumber);

        // The settings and balance requests are independent and may answer in either order.
        dictionaries();
        initView();
    }

    /**
     * Posts an empty form for the app settings, stores the EA fee and smsCount, and shows both
     * verification rows only when smsCount is "0", hiding them otherwise. Each tab switch calls it
     * again, so the values are refreshed.
     */
    private void dictionaries() {
        Map<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://app.example/eaapp/center/getDictionariesList", this, map, new JsonCallback<ResponseBean<DictionariesListBean>>(TransferActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                // The fee is parsed once here so that delayRun multiplies a ready Double on every
                // preview.
                eaTransferFee = Double.valueOf(response.body().data.getEaTransferFee());
                smsCount = response.body().data.getSmsCount();
                if (smsCount.equals("0")) {
                    llYanZheng.setVisibility(View.VISIBLE);
                    llEaYanZheng.setVisibility(View.VISIBLE);
                } else {
                    llYanZheng.setVisibility(View.GONE);
                    llEaYanZheng.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the balances into the two available labels and attaches the watcher that drives the
     * fee preview.
     */
    private void initView() {
        Map<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://app.example/eaapp/center/myBalance", this, map, new JsonCallback<ResponseBean<MineAssetsBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineAssetsBean>> response) {
                // The labels keep the server's text unchanged. The send checks compare that text
                // with "0", and the all-buttons copy it into the quantity fields.
                tvUsdtAvailable.setText(response.body().data.getUsdt());
                tvEaAvailable.setText(response.body().data.getEa());
            }
        });

        etEaQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit posts delayRun 700 ms later, and an emptied field resets the
                // preview at once.
                if (!s.toString().equals("") && s.toString() != null) {
                    // Earlier posts are not removed, so fast typing queues several runs. Each run
                    // reads the field when it executes, so the last run shows the current value.
                    handler.postDelayed(delayRun, 700);
                } else {
                    tvEaPayment.setText("0");
                }
            }
        });
    }

    /**
     * Routes every bound click. The tab rows toggle which panel and marker are visible and
     * re-fetch the settings.
     */
    @OnClick({R.id.rl_go_back, R.id.llUsdt, R.id.llEa, R.id.rlUsdtSweep, R.id.rlEaSweep,
            R.id.tvObtainVerification, R.id.tvEaObtainVerification, R.id.tvUsdtAllSell, R.id.tvEaAllSell,
            R.id.mRbUsdtSell, R.id.mRbEaSell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.llUsdt:
                ivUsdt.setVisibility(View.VISIBLE);
                ivEa.setVisibility(View.GONE);
                llEaView.setVisibility(View.GONE);
                llUsdtView.setVisibility(View.VISIBLE);
                dictionaries();
                break;
            case R.id.llEa:
                ivUsdt.setVisibility(View.GONE);
                ivEa.setVisibility(View.VISIBLE);
                llEaView.setVisibility(View.VISIBLE);
                llUsdtView.setVisibility(View.GONE);
                dictionaries();
                break;
            // The checks run in this order: balance text is not "0", account is given, quantity is
            // given, and then the code only when smsCount is "0". The first failure shows a toast
            // and stops.
            case R.id.mRbUsdtSell:
                if (tvUsdtAvailable.getText().toString().equals("0")) {
                    showToast("USDT可用数量不足");
                } else if (!AppUtils.stringIsNotEmpty(etUsdtAccountNumber.getText().toString())) {
                    showToast("请输入收款账号");
                } else if (!AppUtils.stringIsNotEmpty(etUsdtQuantityNum.getText().toString())) {
                    showToast("请输入USDT数量");
                } else {
                    if ("0".equals(smsCount)) {
                        if (!AppUtils.stringIsNotEmpty(etVerificationCode.getText().toString())) {
                            showToast("请输入验证码");
                        } else {
                            payPassWord();
                        }
                    } else {
                        payPassWord();
                    }
                }
                break;
            // Runs the same checks as the USDT branch, using the EA fields and the EA code.
            case R.id.mRbEaSell:
                if (tvEaAvailable.getText().toString().equals("0")) {
                    showToast("EA可用数量不足");
                } else if (!AppUtils.stringIsNotEmpty(etEaAccountNumber.getText().toString())) {
                    showToast("请输入收款账号");
                } else if (!AppUtils.stringIsNotEmpty(etEaQuantityNum.getText().toString())) {
                    showToast("请输入EA数量");
                } else {
                    if ("0".equals(smsCount)) {
                        if (!AppUtils.stringIsNotEmpty(etEaVerificationCode.getText().toString())) {
                            showToast("请输入验证码");
                        } else {
                            EaPayPassWord();
                        }
                    } else {
                        EaPayPassWord();
                    }
                }
                break;
            // Both scan rows share one handler. The clicked view is passed on so the result lands
            // in the matching account field.
            case R.id.rlUsdtSweep:
            case R.id.rlEaSweep:
                saoyisao(view);
                break;
            case R.id.tvUsdtAllSell:
                etUsdtQuantityNum.setText(tvUsdtAvailable.getText().toString());
                break;
            case R.id.tvEaAllSell:
                // Setting the EA quantity also fires the text watcher, so the fee preview updates
                // for the full balance.
                etEaQuantityNum.setText(tvEaAvailable.getText().toString());
                break;
            // Each code button uses its own SMS type and its own countdown.
            case R.id.tvObtainVerification:
                sendExtractSMS();
                break;
            case R.id.tvEaObtainVerification:
                sendExtractSMS1();
                break;
        }
    }

    /**
     * Builds a non-cancelable pay-password dialog that only the back icon or a non-empty confirm
     * closes. Confirm passes the password, encrypted with AESCBCUtil, to transferEa.
     */
    private void EaPayPassWord() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, dialogView, R.style.AlertDialogStyle);

        EditText passwordInputView = dialogView.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = dialogView.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(view -> myDialog.dismiss());
        RoundButton rbConfirm = dialogView.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                showToast("请输入资金密码");
            } else {
                myDialog.dismiss();
                transferEa(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
            }
        });
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * Posts the quantity, address and encrypted password, plus the encrypted code when smsCount is
     * "0". The fields are read at send time, after the dialog, not when the button was tapped. On
     * success it shows the server message and closes the screen.
     */
    private void transferEa(String encrypt) {
        Map<String, String> map = new HashMap<>();
        map.put("num", etEaQuantityNum.getText().toString());
        map.put("address", etEaAccountNumber.getText().toString());
        map.put("password", encrypt);
        if ("0".equals(smsCount)) {
            map.put("shortMsg", AESCBCUtil.encrypt(etEaVerificationCode.getText().toString()));
        }
        OkUtil.postRequest("https://app.example/eaapp/ea/transferEa", this, map, new JsonCallback<ResponseBean<Object>>(TransferActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    /**
     * Builds the same dialog as EaPayPassWord, but confirm leads to transferUsdt.
     */
    private void payPassWord() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, dialogView, R.style.AlertDialogStyle);

        EditText passwordInputView = dialogView.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = dialogView.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(view -> myDialog.dismiss());
        RoundButton rbConfirm = dialogView.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                showToast("请输入资金密码");
            } else {
                myDialog.dismiss();
                transferUsdt(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
            }
        });
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * USDT counterpart of transferEa, using the USDT fields and etVerificationCode for shortMsg.
     */
    private void transferUsdt(String encrypt) {
        Map<String, String> map = new HashMap<>();
        map.put("num", etUsdtQuantityNum.getText().toString());
        map.put("address", etUsdtAccountNumber.getText().toString());
        map.put("password", encrypt);
        if ("0".equals(smsCount)) {
            map.put("shortMsg", AESCBCUtil.encrypt(etVerificationCode.getText().toString()));
        }
        OkUtil.postRequest("https://app.example/eaapp/ea/transferUsdt", this, map, new JsonCallback<ResponseBean<Object>>(TransferActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });
    }

    /**
     * Configures the QR scanner and starts it. The callback writes the decoded content into the
     * account field chosen by the clicked view's id.
     */
    private void saoyisao(View view) {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("(识别二维码)")
                .setShowDes(false)
                .setShowLight(false)
                .setShowTitle(true)
                .setShowAlbum(true)
                .setCornerColor(Color.WHITE)
                .setLineColor(Color.WHITE)
                .setLineSpeed(2000)
                .setScanType(1)
                .setScanViewType(1)
                .setPlaySound(true)
                .setTitleText("扫描二维码")
                .setNeedCrop(false)
                .setTitleBackgroudColor(Color.WHITE)
                .setTitleTextColor(Color.BLACK)
                .setShowZoom(false)
                .setAutoZoom(false)
                .setFingerZoom(false)
                .setScreenOrientation(1)
                .setDoubleEngine(false)
                .setAutoLight(false)
                .setShowVibrator(false)
                .setOpenAlbumText("选择要识别的二维码")
                .create();

        QrManager.getInstance().init(qrConfig).startScan(TransferActivity.this,
                result -> {
                    // The captured view decides the target field, and any other id is ignored.
                    switch (view.getId()) {
                        case R.id.rlEaSweep:
                            etEaAccountNumber.setText(result.getContent());
                            break;
                        case R.id.rlUsdtSweep:
                            etUsdtAccountNumber.setText(result.getContent());
                            break;
                    }
                });
    }

    /**
     * Requests a code for the phone number stored under "phone" with SMS type "2". The countdown
     * starts only on success, so a failed request leaves the button clickable.
     */
    private void sendExtractSMS() {
        Map<String, String> map = new HashMap<>();
        String phone = getSharedValue("phone");
        map.put("mobile", phone);
        map.put("smstype", "2");
        OkUtil.postRequest("https://app.example/eaapp/sendExtractSMS", this, map, new JsonCallback<ResponseBean<Object>>(TransferActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                time.start();
                showToast(response.body().msg);
            }
        });
    }

    /**
     * EA variant of sendExtractSMS, using SMS type "5" and the EA countdown.
     */
    private void sendExtractSMS1() {
        Map<String, String> map = new HashMap<>();
        String phone = getSharedValue("phone");
        map.put("mobile", phone);
        map.put("smstype", "5");
        OkUtil.postRequest("https://app.example/eaapp/sendExtractSMS", this, map, new JsonCallback<ResponseBean<Object>>(TransferActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                time1.start();
                showToast(response.body().msg);
            }
        });
    }

    /**
     * Cancels both timers so they stop updating the buttons once the activity is destroyed. It
     * also drops any pending fee preview.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
        time1.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Drives the USDT code button. Each tick disables the button and shows the seconds left, for
     * example 42000 ms remaining shows "42s". On finish it restores the label and makes the button
     * clickable again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvObtainVerification.setClickable(false);
            tvObtainVerification.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvObtainVerification.setText("获取验证码");
            tvObtainVerification.setClickable(true);
        }

    }

    /**
     * Does the same for the EA code button, using tvEaObtainVerification.
     */
    class TimeCount1 extends CountDownTimer {

        public TimeCount1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvEaObtainVerification.setClickable(false);
            tvEaObtainVerification.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvEaObtainVerification.setText("获取验证码");
            tvEaObtainVerification.setClickable(true);
        }

    }
}
