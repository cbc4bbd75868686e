/*
 * Screen for placing a USDT buy or sell order. On create it fetches dictionary values (prices,
 * fee, SMS flag) that both live estimates and the sell request depend on. Each quantity edit
 * schedules a recalculation 700 ms later on a main-thread Handler: buy cost is quantity ×
 * buyPrice, and sell proceeds are (quantity − usdtFee) × sellPrice. Pressing buy or sell with a
 * quantity entered opens a fund password dialog; its confirm button passes the password through
 * AESCBCUtil.encrypt and posts the matching order, and on success shows the server message and
 * closes the screen. The verification-code button requests an SMS and then runs a 60 s countdown
 * on its own label.
 */
package com.games.ea.Activity.Ecology;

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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.DictionariesListBean;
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

public class UsdtTradeActivity extends BaseActivity {

    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvSell)
    TextView tvSell;

    @BindView(R.id.llBuy)
    ScrollView llBuy;
    @BindView(R.id.llSell)
    ScrollView llSell;
    @BindView(R.id.etQuantityNum)
    EditText etQuantityNum;
    @BindView(R.id.tvUsdtBalance)
    TextView tvUsdtBalance;
    @BindView(R.id.tvEaServiceCharge)
    TextView tvEaServiceCharge;
    @BindView(R.id.tvEaPayment)
    TextView tvEaPayment;
    @BindView(R.id.ivAliPay)
    ImageView ivAliPay;
    @BindView(R.id.ivBarkCard)
    ImageView ivBarkCard;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.etUsdtQuantityNum)
    EditText etUsdtQuantityNum;
    @BindView(R.id.tvUsdtPrice)
    TextView tvUsdtPrice;
    @BindView(R.id.tvUsdtPayment)
    TextView tvUsdtPayment;
    @BindView(R.id.mRbSell)
    RoundButton mRbSell;
    @BindView(R.id.mRbBuy)
    RoundButton mRbBuy;
    @BindView(R.id.tvAllSell)
    TextView tvAllSell;
    @BindView(R.id.llYanZheng)
    LinearLayout llYanZheng;
    @BindView(R.id.tvObtainVerification)
    TextView tvObtainVerification;

    /**
     * A 60 s countdown ticking once per second. It starts only after the SMS request succeeds and
     * is cancelled in onDestroy.
     */
    TimeCount time;
    /**
     * These are set only by dictionaries() and stay null until that request succeeds. Until then
     * the estimates show 0 and the sell order sends no SMS code.
     */
    String usdtFee,buyPrice,sellPrice,smsCount;

    //1支付宝，2银行卡
    String paymode = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usdt_trade);
        ButterKnife.bind(this);

        // The label counts down in whole seconds, because onTick divides the remaining
        // milliseconds by 1000.
        time = new TimeCount(60000, 1000);

        AppUtils.NoEnter(etUsdtQuantityNum);
        AppUtils.NoEnter(etQuantityNum);

        initView();

        // Runs after the text watchers are in place, so any estimate computed before the answer
        // arrives shows 0.
        dictionaries();
    }

    /**
     * Posts an empty map and fills the four price and SMS fields from the reply. tvUsdtPrice is
     * given the buy price and tvUsdtBalance the sell price. tvEaServiceCharge shows the cash-out
     * fee, which is a different value from the usdtFee used in the sell estimate.
     */
    private void dictionaries() {

        OkUtil.postRequest("https://www.trade-host.example/eaapp/center/getDictionariesList", this, new HashMap<>(), new JsonCallback<ResponseBean<DictionariesListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                buyPrice = response.body().data.getUsdtBuyPrice();
                sellPrice = response.body().data.getUsdtSellPrice();
                usdtFee = response.body().data.getUsdtFee();

                tvUsdtPrice.setText(buyPrice);
                tvUsdtBalance.setText(sellPrice);

                tvEaServiceCharge.setText(response.body().data.getUsdtCashOutFee());

                smsCount = response.body().data.getSmsCount();

                //0：需要验证码，非0：无需验证码
                if (smsCount.equals("0")){
                    llYanZheng.setVisibility(View.VISIBLE);
                }else {
                    llYanZheng.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initView() {

        //监听售出代币的EditText
        etQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows 0 at once, and any other text schedules delayRun1. Earlier
                // scheduled runs are not removed, so several may fire, but each reads the field's
                // current text, so the last one shows the result for the final input.
                if (s.toString().equals("") || s.toString() == null){
                    tvEaPayment.setText("0");
                }else {
                    handler.postDelayed(delayRun1, 700);//设置延迟计算
                }
            }
        });
        
        //监听购买代币的EditText
        etUsdtQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("") || s.toString() == null){
                    tvUsdtPayment.setText("0");
                }else {
                    // Same scheme as the sell field, using delayRun and tvUsdtPayment.
                    handler.postDelayed(delayRun, 700);//设置延迟计算
                }
            }
        });

    }

    //延迟时间
    private Handler handler = new Handler();
    /**
     * Sell proceeds estimate. With quantity 10, usdtFee "1" and sellPrice "6.5", it computes (10 −
     * 1) × 6.5 = 58.5 and passes that to AppUtils.limitDouble with 4. Only usdtFee is
     * null-checked, because sellPrice is assigned earlier in the same dictionaries callback.
     */
    private Runnable delayRun1 = () -> {
        // Checked again here because the field may have been cleared during the 700 ms delay. A lone
        // "." is no number yet.
        if (etQuantityNum.getText().toString().isEmpty() || etQuantityNum.getText().toString().equals(".") || usdtFee == null){
            tvEaPayment.setText("0");
        }else {
            Double num = Double.valueOf(etQuantityNum.getText().toString());

            tvEaPayment.setText(AppUtils.limitDouble(String.valueOf((num - Double.parseDouble(usdtFee)) * Double.parseDouble(sellPrice)),4));
        }
    };

    /**
     * Buy cost estimate. With quantity 3 and buyPrice "7.2", it computes 3 × 7.2 = 21.6 and passes
     * that to AppUtils.limitDouble with 5.
     */
    private Runnable delayRun = () -> {
        if (etUsdtQuantityNum.getText().toString().isEmpty() || etUsdtQuantityNum.getText().toString().equals(".") || buyPrice == null){
            tvUsdtPayment.setText("0");
        }else {
            Double num = Double.valueOf(etUsdtQuantityNum.getText().toString());

            tvUsdtPayment.setText(AppUtils.limitDouble(String.valueOf(num * Double.parseDouble(buyPrice)),5));
        }
    };


    /**
     * The tvBuy and tvSell taps only swap the visible panel and the highlight; text typed in
     * either panel is kept.
     */
    @OnClick({R.id.rl_go_back, R.id.tvBuy, R.id.tvSell, R.id.mRbBuy,R.id.mRbSell,R.id.tvTradeRecord,R.id.llAliPay,R.id.llBarkCard,R.id.tvObtainVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.tvBuy:
                // The selected side gets the rounded background and the text color, and the other
                // side is left plain and white.
                tvBuy.setBackgroundResource(R.drawable.fragment_trade_select_left);
                tvSell.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.text));
                tvSell.setTextColor(getResources().getColor(R.color.white));
                llBuy.setVisibility(View.VISIBLE);
                llSell.setVisibility(View.GONE);
                break;
            case R.id.tvSell:
                tvSell.setBackgroundResource(R.drawable.fragment_trade_select_right);
                tvBuy.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.white));
                tvSell.setTextColor(getResources().getColor(R.color.text));
                llSell.setVisibility(View.VISIBLE);
                llBuy.setVisibility(View.GONE);
                break;
            case R.id.llAliPay:
                ivAliPay.setImageResource(R.mipmap.xuanzhong);
                ivBarkCard.setImageResource(R.mipmap.weixuanzhong);
                paymode = "1";
                break;
            case R.id.llBarkCard:
                ivAliPay.setImageResource(R.mipmap.weixuanzhong);
                ivBarkCard.setImageResource(R.mipmap.xuanzhong);
                paymode = "2";
                break;
            case R.id.tvObtainVerification:
                sendExtractSMS();
                break;
            case R.id.mRbBuy:
                // The toast appears when AppUtils.stringIsNotEmpty returns false for the field;
                // otherwise the fund password dialog opens. The sell button uses the same check.
                if (!AppUtils.stringIsNotEmpty(etUsdtQuantityNum.getText().toString())){
                    AppUtils.showToast("请输入数量");
                }else {
                    payPassWord(view);
                }
                break;
            case R.id.mRbSell:
                if (!AppUtils.stringIsNotEmpty(etQuantityNum.getText().toString())){
                    AppUtils.showToast("请输入数量");
                }else {
                    payPassWord(view);
                }
                break;
            case R.id.tvTradeRecord:
                // Opens the order list screen, which loads its own data in onStart.
                openActivity(UsdtOrderActivity.class);
                break;
        }
    }

    /**
     * Sends the stored "phone" value with smstype "3". The countdown starts only on success, so
     * after a failed request the button stays clickable.
     */
    private void sendExtractSMS() {

        Map<String,String> map = new HashMap<>();
        String phone = getSharedValue("phone");

        map.put("mobile",phone);
        map.put("smstype","3");

        OkUtil.postRequest("https://www.trade-host.example/eaapp/sendExtractSMS", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                time.start();
                showToast(response.body().msg);
            }
        });


    }
    /**
     * typeView is the order button that was pressed; its id decides which release method the
     * confirm button calls. The dialog cannot be cancelled, so it closes only through ivGoBack or
     * a confirm with a non-empty password. An empty password shows a toast and keeps the dialog
     * open.
     */
    private void payPassWord(View typeView) {

        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        final MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);

        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);

        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> myDialog.dismiss());

        RoundButton rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())){
                showToast("请输入资金密码");
            }else {
                myDialog.dismiss();
                switch (typeView.getId()){
                    case R.id.mRbBuy:
                        releaseUsdtBuyOrder(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
                        break;
                    case R.id.mRbSell:
                        releaseUsdtSellOrder(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
                        break;
                }
            }
        });

        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * Sends the current sellPrice, the quantity text as typed, the payment mode and ordersource
     * "0". The encrypted SMS code is added only when smsCount is "0", the same case in which
     * llYanZheng is shown. Writing the comparison as "0".equals omits the code when smsCount is
     * still null.
     */
    private void releaseUsdtSellOrder(String encrypt) {

        Map<String,String> map = new HashMap<>();
        map.put("coinsprice",sellPrice);
        map.put("paypassword",encrypt);
        map.put("paymode",paymode);
        map.put("ordersource","0");
        map.put("coinsnum",etQuantityNum.getText().toString());
        if ("0".equals(smsCount)){
            map.put("shortMsg",AESCBCUtil.encrypt(etVerificationCode.getText().toString()));
        }

        OkUtil.postRequest("https://www.trade-host.example/eaapp/usdt/releaseUsdtSellOrder", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });

    }

    /**
     * Unlike the sell request, it sends no payment mode and no SMS code.
     */
    private void releaseUsdtBuyOrder(String encrypt) {

        Map<String,String> map = new HashMap<>();
        map.put("coinsprice",buyPrice);
        map.put("paypassword",encrypt);
        map.put("ordersource","0");
        map.put("coinsnum",etUsdtQuantityNum.getText().toString());

        OkUtil.postRequest("https://www.trade-host.example/eaapp/usdt/releaseUsdtBuyOrder", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                showToast(response.body().msg);
                finish();
            }
        });


    }

    /**
     * Stops the countdown and drops any pending estimate runnables, so neither touches the views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Inner class so that its callbacks can reach tvObtainVerification directly.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的时长 单位ms 例如：60000 60s
         * @param countDownInterval 间隔时长 单位ms 例如：1000 1s
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //倒计时过程中调用
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable; onFinish restores the label and makes the
            // button clickable again.
            tvObtainVerification
                    .setClickable(false);
            tvObtainVerification
                    .setText(millisUntilFinished / 1000 + "s");
        }

        //倒计时完毕后调用
        @Override
        public void onFinish() {
            tvObtainVerification.setText("获取验证码");
            tvObtainVerification.setClickable(true);
        }
    }
}
