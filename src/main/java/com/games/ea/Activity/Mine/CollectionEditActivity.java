/*
 * Lets the user save a bank card or an Alipay account to receive payments. initView loads the
 * stored details and fills the username into both name views. Any stored account field is shown
 * and made non-editable, and the matching submit button is hidden once its account number exists.
 * The tab rows switch which panel is visible and set type. Each submit button checks its own
 * fields, then addUserPayInfo sends only the fields for the current type and closes the screen on
 * success.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.UserPayInfoBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.util.HashMap;
import java.util.Map;

public class CollectionEditActivity extends BaseActivity {

    @BindView(R.id.etUserName)
    TextView etUserName;
    @BindView(R.id.etBankCardNumber)
    EditText etBankCardNumber;
    @BindView(R.id.etBankDeposit)
    EditText etBankDeposit;
    @BindView(R.id.ivBankCard)
    ImageView ivBankCard;
    @BindView(R.id.llBackCard)
    LinearLayout llBackCard;
    @BindView(R.id.tvAliUserName)
    TextView tvAliUserName;
    @BindView(R.id.etAliNumber)
    EditText etAliNumber;
    @BindView(R.id.ivAliPay)
    ImageView ivAliPay;
    @BindView(R.id.llAliPayView)
    LinearLayout llAliPayView;
    @BindView(R.id.mRoundButton)
    RoundButton mRoundButton;
    @BindView(R.id.mAliRoundButton)
    RoundButton mAliRoundButton;
    /**
     * 1 sends the bank fields and 2 sends the Alipay account. It starts at 1, so bank fields are
     * sent until the Alipay tab is tapped.
     */
    int type = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_edit);
        ButterKnife.bind(this);
        AppUtils.NoEnter(etBankCardNumber);
        AppUtils.NoEnter(etBankDeposit);
        AppUtils.NoEnter(etAliNumber);
        initView();
    }


    private void initView() {
        OkUtil.postRequest("https://api.example/eaapp/usdt/getUserPayInfo", this, new HashMap<>(), new JsonCallback<ResponseBean<UserPayInfoBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<UserPayInfoBean>> response) {
                etUserName.setText(response.body().data.getUsername());
                tvAliUserName.setText(response.body().data.getUsername());

                // A stored value is shown locked once AppUtils.stringIsNotEmpty returns true for
                // it. The Alipay submit button is then hidden.
                if (AppUtils.stringIsNotEmpty(response.body().data.getPayaccount())) {
                    etAliNumber.setText(response.body().data.getPayaccount());
                    // Turning off both kinds of focus stops the user from editing a value that is
                    // already stored.
                    etAliNumber.setFocusable(false);
                    etAliNumber.setFocusableInTouchMode(false);
                    mAliRoundButton.setVisibility(View.GONE);
                }

                // The bank name is locked on its own. The bank submit button is hidden only when a
                // card number is stored.
                if (AppUtils.stringIsNotEmpty(response.body().data.getBankname())) {
                    etBankDeposit.setText(response.body().data.getBankname());
                    etBankDeposit.setFocusable(false);
                    etBankDeposit.setFocusableInTouchMode(false);
                }

                if (AppUtils.stringIsNotEmpty(response.body().data.getBankno())) {
                    etBankCardNumber.setText(response.body().data.getBankno());
                    etBankCardNumber.setFocusable(false);
                    etBankCardNumber.setFocusableInTouchMode(false);
                    mRoundButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.rl_go_back, R.id.llBankCard, R.id.llAliPay, R.id.mRoundButton, R.id.mAliRoundButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            返回键
            case R.id.rl_go_back:
                finish();
                break;
            // Shows the bank panel and its indicator, hides the Alipay ones, and switches type so
            // addUserPayInfo sends the bank fields.
            case R.id.llBankCard:
                llBackCard.setVisibility(View.VISIBLE);
                ivBankCard.setVisibility(View.VISIBLE);
                llAliPayView.setVisibility(View.GONE);
                ivAliPay.setVisibility(View.GONE);
                type = 1;
                break;
            // Same as the bank tab, but in reverse, and it sets type 2.
            case R.id.llAliPay:
                llBackCard.setVisibility(View.GONE);
                ivBankCard.setVisibility(View.GONE);
                llAliPayView.setVisibility(View.VISIBLE);
                ivAliPay.setVisibility(View.VISIBLE);
                type = 2;
                break;
            // Alipay submit needs only the account number.
            case R.id.mAliRoundButton:
                if (!AppUtils.stringIsNotEmpty(etAliNumber.getText().toString())) {
                    showToast("请输入支付宝号");
                    return;
                }
                addUserPayInfo();
                break;
            // Bank submit needs both the card number and the bank name before sending.
            case R.id.mRoundButton:
                if (!AppUtils.stringIsNotEmpty(etBankCardNumber.getText().toString())) {
                    showToast("请输入银行卡号");
                    return;
                }
                if (!AppUtils.stringIsNotEmpty(etBankDeposit.getText().toString())) {
                    showToast("请输入开户银行");
                    return;
                }
                addUserPayInfo();
                break;
        }
    }

    private void addUserPayInfo() {
        Map<String, String> map = new HashMap<>();
        // Only the keys for the selected type go into the request. The other panel's fields are
        // left out even if they are filled in.
        if (type == 1) {
            map.put("paybankno", etBankCardNumber.getText().toString());//银行卡号
            map.put("paybankname", etBankDeposit.getText().toString());//开户银行名称
        } else if (type == 2) {
            map.put("payaccount", etAliNumber.getText().toString());//支付宝号
        }
        OkUtil.postRequest("https://api.example/eaapp/usdt/addUserPayInfo", this, map, new JsonCallback<ResponseBean<Object>>(CollectionEditActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // Shows the server's message and closes the screen.
                showToast(response.body().msg);
                finish();
            }
        });
    }
}
