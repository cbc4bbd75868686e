/*
 * Withdraws USDT to an address the user types in or scans from a QR code. On create, the code
 * loads the available balance and a settings list that supplies the fee text and smsCount.
 * smsCount "0" shows the SMS verification row and makes a code required. The submit button checks
 * the balance, address, amount and, when required, the code, then opens a fund-password dialog.
 * Confirming encrypts the password with AESCBCUtil and posts the withdrawal, adding the encrypted
 * SMS code only when smsCount is "0". smsCount is shared by dictionaries, the click handler and
 * extract.
 */
package com.games.ea.Activity.Mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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

public class CoinActivity extends BaseActivity {
    /**
     * Countdown that locks the verification-code button after an SMS is sent. It is cancelled in
     * onDestroy.
     */
    TimeCount time;

    @BindView(R.id.etTcAddress)
    EditText etTcAddress;
    @BindView(R.id.etQuantityNum)
    EditText etQuantityNum;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvObtainVerification)
    TextView tvObtainVerification;
    @BindView(R.id.tvUsdtAvailable)
    TextView tvUsdtAvailable;
    @BindView(R.id.llYanZheng)
    LinearLayout llYanZheng;
    @BindView(R.id.tvEaPayment)
    TextView tvEaPayment;
    /**
     * Stays null until the settings response arrives. The later checks use "0".equals, so before
     * that response no code is required.
     */
    String smsCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        ButterKnife.bind(this);
        // Runs for 60 seconds and ticks once a second, so the button shows the seconds left for
        // about a minute.
        time = new TimeCount(60000, 1000);//设置每秒执行一次
        AppUtils.NoEnter(etQuantityNum);
        AppUtils.NoEnter(etTcAddress);
        initView();
        dictionaries();
    }

    private void dictionaries() {
        OkUtil.postRequest("https://api.example/eaapp/center/getDictionariesList", this, new HashMap<>(), new JsonCallback<ResponseBean<DictionariesListBean>>(CoinActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                tvEaPayment.setText(response.body().data.getUsdtCashOutFee());
                smsCount = response.body().data.getSmsCount();
                // Only "0" shows the verification row. Any other value hides it.
                if (smsCount.equals("0")) {
                    llYanZheng.setVisibility(View.VISIBLE);
                } else {
                    llYanZheng.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initView() {
        OkUtil.postRequest("https://api.example/eaapp/center/myBalance", this, new HashMap<>(), new JsonCallback<ResponseBean<MineAssetsBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineAssetsBean>> response) {
                tvUsdtAvailable.setText(response.body().data.getUsdt());
            }
        });
    }

    @OnClick({R.id.rl_go_back, R.id.tvObtainVerification, R.id.ll1, R.id.mRbSell, R.id.tvAllSell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            返回键
            case R.id.rl_go_back:
                finish();
                break;
//            获取验证码
            case R.id.tvObtainVerification:
                sendExtractSMS();
                break;
//            扫一扫
            case R.id.ll1:
                saoyisao();
                break;
//            提出按钮
            case R.id.mRbSell:

                // Compares the balance text as shown with the exact string "0". Only that text
                // blocks the withdrawal here.
                if (tvUsdtAvailable.getText().toString().equals("0")) {
                    showToast("USDT可用数量不足");
                    return;
                }

                // A "please enter" toast is shown whenever AppUtils.stringIsNotEmpty returns false
                // for the field.
                if (!AppUtils.stringIsNotEmpty(etTcAddress.getText().toString())) {
                    showToast("请输入提币地址");
                    return;
                }

                if (!AppUtils.stringIsNotEmpty(etQuantityNum.getText().toString())) {
                    showToast("请输入USDT数量");
                    return;
                }

                // Both branches lead to the password dialog. The code field is only required when
                // smsCount is "0", which matches when the row is visible.
                if ("0".equals(smsCount)) {
                    if (!AppUtils.stringIsNotEmpty(etVerificationCode.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }
                    payPassWord();

                } else {
                    payPassWord();
                }

                break;
//            全部出售
            case R.id.tvAllSell:
                // Fills the amount with the balance text as displayed.
                etQuantityNum.setText(tvUsdtAvailable.getText().toString());
                break;
        }
    }

    private void payPassWord() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);
//        输入密码
        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);
//        取消按钮
        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> myDialog.dismiss());
//        确定按钮
        RoundButton rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            // An empty password leaves the dialog open with a toast. Otherwise the dialog is
            // closed and the encrypted password is sent.
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                showToast("请输入资金密码");
                return;
            }
            myDialog.dismiss();
            extract(AESCBCUtil.encrypt(passwordInputView.getText().toString()));

        });
        // The dialog cannot be cancelled, so only the back icon or a valid confirm closes it.
        myDialog.setCancelable(false);
        myDialog.show();

    }

    private void extract(String passWord) {
        Map<String, String> map = new HashMap<>();
        // The amount, address and code are read again when the request is built, after the dialog,
        // not when they were checked.
        map.put("num", etQuantityNum.getText().toString());//提币数量
        map.put("address", etTcAddress.getText().toString());//提币地址
        map.put("password", passWord);//资金密码

        // shortMsg is sent only under the same smsCount "0" condition that shows and requires the
        // code field.
        if ("0".equals(smsCount)) {
            map.put("shortMsg", AESCBCUtil.encrypt(etVerificationCode.getText().toString()));//短信验证码
        }
        OkUtil.postRequest("https://api.example/eaapp/ea/extract", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // On success, the server's message is shown and the screen closes.
                showToast(response.body().msg);
                finish();
            }

        });
    }

    private void saoyisao() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("(识别二维码)")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(false)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(true)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setTitleText("扫描二维码")//设置Title文字
                .setNeedCrop(false)//是否裁剪
                .setTitleBackgroudColor(Color.WHITE)//设置Title背景颜色
                .setTitleTextColor(Color.BLACK)//设置Title文字颜色
                .setShowZoom(false)//缩放
                .setAutoZoom(false)//自动缩放
                .setFingerZoom(false)//双指缩放
                .setScreenOrientation(1)//设置屏幕方向
                .setDoubleEngine(false)//双引擎
                .setAutoLight(false)//自动光
                .setShowVibrator(false)//是否震动
                .setOpenAlbumText("选择要识别的二维码")//打开相册文字
                .create();
        // The decoded QR content replaces whatever is in the address field.
        QrManager.getInstance().init(qrConfig).startScan(this, result -> etTcAddress.setText(result.getContent()));
    }

    private void sendExtractSMS() {
        Map<String, String> map = new HashMap<>();
        // The mobile number comes from the stored "phone" value, and smstype is fixed at "1".
        String phone = getSharedValue("phone");
        map.put("mobile", phone);
        map.put("smstype", "1");
        OkUtil.postRequest("https://api.example/eaapp/sendExtractSMS", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // The countdown starts only after the SMS request succeeds, so a failed request
                // leaves the button usable.
                time.start();//开启倒计时
                showToast(response.body().msg);
            }
        });
    }


    //实现计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {   //计时过程显示
            // Blocks repeat taps while counting. Example: 45000 ms left shows "45s".
            tvObtainVerification.setClickable(false);
            tvObtainVerification.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and lets the user request a new code.
            tvObtainVerification.setText("获取验证码");
            tvObtainVerification.setClickable(true);
        }

    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep updating the button after the screen is destroyed.
        time.cancel();
    }
}
