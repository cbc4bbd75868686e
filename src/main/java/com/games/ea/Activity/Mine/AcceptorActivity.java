/*
 * Shows a two-panel screen for selling and buying USDT at prices and a fee fetched from the
 * server, with a choice of payment method for selling. onCreate binds the views, connects both
 * quantity fields to delayed recalculation and calls dictionaries(). The response to
 * dictionaries() supplies the buy price, sell price and fee that the two Runnables and the order
 * request read. Tapping the sell or buy button with a quantity opens a password dialog. Confirming
 * it passes the AESCBCUtil.encrypt result and an order type of "0" (buy) or "1" (sell) to
 * releaseCdsUsdtOrder, which posts the order and closes the screen once the request succeeds.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

//承兑
public class AcceptorActivity extends BaseActivity {
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.llSell)
    ScrollView llSell;
    @BindView(R.id.llBuy)
    ScrollView llBuy;
    /**
     * Payment method, sent only with sell orders. It is "1" after a tap on llAliPay, which is also
     * the starting value, and "2" after a tap on llBarkCard.
     */
    String paymode = "1";
    @BindView(R.id.ivAliPay)
    ImageView ivAliPay;
    @BindView(R.id.ivBarkCard)
    ImageView ivBarkCard;
    @BindView(R.id.tvAllSell)
    TextView tvAllSell;
    @BindView(R.id.etQuantityNum)
    EditText etQuantityNum;
    @BindView(R.id.mRbSell)
    RoundButton mRbSell;
    @BindView(R.id.etUsdtQuantityNum)
    EditText etUsdtQuantityNum;
    @BindView(R.id.mRbBuy)
    RoundButton mRbBuy;
    @BindView(R.id.tvEaServiceCharge)
    TextView tvEaServiceCharge;
    @BindView(R.id.tvEaPayment)
    TextView tvEaPayment;
    @BindView(R.id.tvUsdtPrice)
    TextView tvUsdtPrice;
    @BindView(R.id.tvUsdtBalance)
    TextView tvUsdtBalance;
    @BindView(R.id.tvUsdtPayment)
    TextView tvUsdtPayment;
    /**
     * These three are filled only by dictionaries() once its request succeeds. Until then they are
     * null: the amount calculations show 0, and the order requests send them as they are.
     */
    String cdsBuyPrice;
    String cdsSellPrice;
    String usdtFee;
    /**
     * Each edit of a quantity field posts another run 700 ms later, and earlier runs are removed
     * only when the screen is destroyed. Every run reads the field at run time, so the last run
     * leaves the latest value on screen.
     */
    private Handler handler = new Handler();
    //计算应收取多少EA
    private Runnable delayRun = () -> {
        // EA received for selling is (quantity - usdtFee) * cdsSellPrice, handed to limitDouble
        // with 4. With 10 entered, a fee of 1 and a sell price of 6.5, that is (10 - 1) * 6.5 =
        // 58.5. A lone "." is no number yet.
        if (etQuantityNum.getText().toString().isEmpty() || etQuantityNum.getText().toString().equals(".") || usdtFee == null) {
            tvEaPayment.setText("0");
        } else {
            Double num = Double.valueOf(etQuantityNum.getText().toString());
            tvEaPayment.setText(AppUtils.limitDouble(String.valueOf((num - Double.parseDouble(usdtFee)) * Double.parseDouble(cdsSellPrice)), 4));
        }
    };
    //计算应支付多少USDT
    private Runnable delayRun1 = () -> {
        if (etUsdtQuantityNum.getText().toString().isEmpty() || etUsdtQuantityNum.getText().toString().equals(".") || cdsBuyPrice == null) {
            tvUsdtPayment.setText("0");
        } else {
            Double num = Double.valueOf(etUsdtQuantityNum.getText().toString());
            tvUsdtPayment.setText(AppUtils.limitDouble(String.valueOf(num * Double.parseDouble(cdsBuyPrice)), 4));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptor);
        ButterKnife.bind(this);
        AppUtils.NoEnter(etUsdtQuantityNum);
        AppUtils.NoEnter(etQuantityNum);
        initView();
        dictionaries();
    }

    //初始化交易相关信息
    private void dictionaries() {
        OkUtil.postRequest("https://www.app-server.example/eaapp/center/getDictionariesList", this, new HashMap<>(), new JsonCallback<ResponseBean<DictionariesListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                // The prices and fee are kept as strings and are parsed with Double.parseDouble
                // only when a calculation runs.
                cdsBuyPrice = response.body().data.getUsdtCdsBuyPrice();
                cdsSellPrice = response.body().data.getUsdtCdsSellPrice();
                tvUsdtPrice.setText(cdsBuyPrice);
                tvUsdtBalance.setText(cdsSellPrice);
                usdtFee = response.body().data.getUsdtFee();
                tvEaServiceCharge.setText(usdtFee);
            }
        });
    }

    private void initView() {
        //输入框监听
        etQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets the amount to 0 at once instead of waiting 700 ms. Any other
                // text schedules delayRun, which reads and parses the field itself when it runs.
                if (!s.toString().equals("") && s.toString() != null) {
                    handler.postDelayed(delayRun, 700);
                } else {
                    tvEaPayment.setText("0");
                }
            }
        });
        etUsdtQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the sell field, here for the buy amount shown in tvUsdtPayment.
                if (!s.toString().equals("") && s.toString() != null) {
                    handler.postDelayed(delayRun1, 700);
                } else {
                    tvUsdtPayment.setText("0");
                }
            }
        });
    }

    @OnClick({R.id.rl_go_back, R.id.tvBuy, R.id.tvSell, R.id.tvTradeRecord, R.id.llAliPay, R.id.llBarkCard, R.id.mRbSell, R.id.mRbBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            // The buy and sell tabs swap the highlight and which ScrollView is visible. The hidden
            // panel keeps its typed quantity and its computed amount.
            case R.id.tvBuy:
                tvBuy.setBackgroundResource(R.drawable.fragment_trade_select_right);
                tvSell.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.text));
                tvSell.setTextColor(getResources().getColor(R.color.white));
                llBuy.setVisibility(View.VISIBLE);
                llSell.setVisibility(View.GONE);
                break;
            case R.id.tvSell:
                tvSell.setBackgroundResource(R.drawable.fragment_trade_select_left);
                tvBuy.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.white));
                tvSell.setTextColor(getResources().getColor(R.color.text));
                llSell.setVisibility(View.VISIBLE);
                llBuy.setVisibility(View.GONE);
                break;
            case R.id.tvTradeRecord:
                openActivity(AcceptorOrderActivity.class);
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
            case R.id.mRbSell:
                // The quantity prompt shows when stringIsNotEmpty returns false. The password
                // keypad opens only when it returns true. The same check guards mRbBuy.
                if (!AppUtils.stringIsNotEmpty(etQuantityNum.getText().toString())) {
                    AppUtils.showToast("请输入数量");
                } else {
                    payPassWord(view);
                }
                break;
            case R.id.mRbBuy:
                if (!AppUtils.stringIsNotEmpty(etUsdtQuantityNum.getText().toString())) {
                    AppUtils.showToast("请输入数量");
                } else {
                    payPassWord(view);
                }
                break;
        }
    }

    //资金密码键盘
    private void payPassWord(View typeView) {
        // Builds a non-cancelable password dialog, so it closes only through ivGoBack or a
        // confirmed non-empty password. typeView is the button that opened it. Its id later picks
        // the order type that is passed on.
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);
        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> {
            myDialog.dismiss();
        });
        RoundButton rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            // An empty password only shows a prompt and leaves the dialog open. Otherwise the
            // dialog is dismissed before the order request is sent.
            if (!AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                showToast("请输入资金密码");
            } else {
                myDialog.dismiss();
                switch (typeView.getId()) {
                    case R.id.mRbBuy:
                        releaseCdsUsdtOrder(AESCBCUtil.encrypt(passwordInputView.getText().toString()), "0");
                        break;
                    case R.id.mRbSell:
                        releaseCdsUsdtOrder(AESCBCUtil.encrypt(passwordInputView.getText().toString()), "1");
                        break;
                }
            }
        });
        myDialog.setCancelable(false);
        myDialog.show();
    }

    //承兑挂单
    private void releaseCdsUsdtOrder(String encrypt, String ordertype) {
        // A buy ("0") sends the buy price and the quantity from the USDT field. A sell ("1") sends
        // the sell price, the quantity from the other field and paymode.
        Map<String, String> map = new HashMap<>();
        if (ordertype.equals("0")) {
            map.put("coinsprice", cdsBuyPrice);
            map.put("coinsnum", etUsdtQuantityNum.getText().toString());
        } else {
            map.put("coinsnum", etQuantityNum.getText().toString());
            map.put("coinsprice", cdsSellPrice);
            map.put("paymode", paymode);
        }
        // The password arrives here already passed through AESCBCUtil.encrypt by payPassWord.
        // ordersource is "0" for both buy and sell orders.
        map.put("paypassword", encrypt);
        map.put("ordersource", "0");
        map.put("ordertype", ordertype);//承兑类型(0:买;1:卖)
        OkUtil.postRequest("https://www.app-server.example/eaapp/ea/releaseCdsUsdtOrder", this, map, new JsonCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // After a successful order the server's message is shown and this screen closes.
                showToast(response.body().msg);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops every pending calculation run, so none of them touches the views after the screen
        // is destroyed.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
