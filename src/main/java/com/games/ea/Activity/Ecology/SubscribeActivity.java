/*
 * Fetches four purchasable plans from the server, shows them in fixed slots, and lets the user buy
 * one after entering a fund password. initView posts to the list endpoint. On success it stores
 * the list in mList, fills slot n from entry n, and labels each slot's button as joined or
 * join-now. onViewClicked opens the password dialog only for a button still labelled join-now,
 * passing that slot's index. payPassWord then gives buyMine the mine id at that index and the
 * AES-CBC-encrypted password, and buyMine posts the purchase and closes the screen on success.
 */
package com.games.ea.Activity.Ecology;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.SubscribeListBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Dialog.MyDialog;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Slots named One to Four map to list indexes 0 to 3 throughout: in initView, in onViewClicked,
 * and through mList in payPassWord.
 */
public class SubscribeActivity extends BaseActivity {

    @BindView(R.id.tvOneMoney)
    TextView tvOneMoney;
    @BindView(R.id.tvOneUsdt)
    TextView tvOneUsdt;
    @BindView(R.id.tvOneUsdt1)
    TextView tvOneUsdt1;
    @BindView(R.id.tvOneButton)
    TextView tvOneButton;
    @BindView(R.id.tvTwoMoney)
    TextView tvTwoMoney;
    @BindView(R.id.tvTwoUsdt)
    TextView tvTwoUsdt;
    @BindView(R.id.tvTwoUsdt1)
    TextView tvTwoUsdt1;
    @BindView(R.id.tvTwoButton)
    TextView tvTwoButton;
    @BindView(R.id.tvThreeMoney)
    TextView tvThreeMoney;
    @BindView(R.id.tvThreeUsdt)
    TextView tvThreeUsdt;
    @BindView(R.id.tvThreeUsdt1)
    TextView tvThreeUsdt1;
    @BindView(R.id.tvThreeButton)
    TextView tvThreeButton;
    @BindView(R.id.tvFourMoney)
    TextView tvFourMoney;
    @BindView(R.id.tvFourUsdt)
    TextView tvFourUsdt;
    @BindView(R.id.tvFourUsdt1)
    TextView tvFourUsdt1;
    @BindView(R.id.tvFourButton)
    TextView tvFourButton;
    @BindView(R.id.tvNameOne)
    TextView tvNameOne;
    @BindView(R.id.tvNameTwo)
    TextView tvNameTwo;
    @BindView(R.id.tvNameThree)
    TextView tvNameThree;
    @BindView(R.id.tvNameFour)
    TextView tvNameFour;

    /**
     * Replaced wholesale by the response list in initView. payPassWord reads mineId from it by
     * slot index, so its order must match the order of the slots filled on screen.
     */
    List<SubscribeListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        ButterKnife.bind(this);
        // Binding must happen before initView, because the success callback writes into the bound
        // TextViews.
        initView();
    }

    private void initView() {
        // Posts an empty parameter map. The response data list is read at indexes 0 to 3 directly
        // with no size check, so it is expected to hold at least four entries.
        OkUtil.postRequest("https://app-server.example/eaapp/mine/getMineList", this, new HashMap<>(), new JsonCallback<ResponseBean<List<SubscribeListBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<SubscribeListBean>>> response) {
                mList = response.body().data;
                // Example: an entry with cost 100, daily income 2 and rate 3 shows "$ 100", then
                // "每天收益2USDT" (daily income) and "3倍代理商收益" (times agent income) on the lines
                // below.
                tvOneMoney.setText("$ " + response.body().data.get(0).getCost());
                tvNameOne.setText(response.body().data.get(0).getMineName());
                tvOneUsdt.setText("每天收益" + response.body().data.get(0).getDailyIncome() + "USDT");
                tvOneUsdt1.setText(response.body().data.get(0).getRate() + "倍代理商收益");
                // The already value is parsed as an integer. Any value above zero, such as 1,
                // labels the button 已加入 (joined), while 0 gives 立即加入 (join now). This label is the
                // only joined state the screen keeps, and onViewClicked reads it back.
                if (Integer.valueOf(response.body().data.get(0).getAlready()) > 0) {
                    tvOneButton.setText("已加入");
                } else {
                    tvOneButton.setText("立即加入");
                }

                // Slots two to four repeat the same mapping with indexes 1, 2 and 3.
                tvTwoMoney.setText("$ " + response.body().data.get(1).getCost());
                tvNameTwo.setText(response.body().data.get(1).getMineName());
                tvTwoUsdt.setText("每天收益" + response.body().data.get(1).getDailyIncome() + "USDT");
                tvTwoUsdt1.setText(response.body().data.get(1).getRate() + "倍代理商收益");
                if (Integer.valueOf(response.body().data.get(1).getAlready()) > 0) {
                    tvTwoButton.setText("已加入");
                } else {
                    tvTwoButton.setText("立即加入");
                }

                tvThreeMoney.setText("$ " + response.body().data.get(2).getCost());
                tvNameThree.setText(response.body().data.get(2).getMineName());
                tvThreeUsdt.setText("每天收益" + response.body().data.get(2).getDailyIncome() + "USDT");
                tvThreeUsdt1.setText(response.body().data.get(2).getRate() + "倍代理商收益");
                if (Integer.valueOf(response.body().data.get(2).getAlready()) > 0) {
                    tvThreeButton.setText("已加入");
                } else {
                    tvThreeButton.setText("立即加入");
                }

                tvFourMoney.setText("$ " + response.body().data.get(3).getCost());
                tvNameFour.setText(response.body().data.get(3).getMineName());
                tvFourUsdt.setText("每天收益" + response.body().data.get(3).getDailyIncome() + "USDT");
                tvFourUsdt1.setText(response.body().data.get(3).getRate() + "倍代理商收益");
                if (Integer.valueOf(response.body().data.get(3).getAlready()) > 0) {
                    tvFourButton.setText("已加入");
                } else {
                    tvFourButton.setText("立即加入");
                }
            }
        });
    }

    @OnClick({R.id.rl_go_back, R.id.tvTradeRecord, R.id.tvOneButton, R.id.tvTwoButton, R.id.tvThreeButton, R.id.tvFourButton})
    public void onViewClicked(View view) {
        // Plan button clicks compare the current label with the exact join-now string, so tapping
        // a joined slot does nothing. Changing either label text in initView without changing it
        // here would cut off the purchase path.
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.tvTradeRecord:
                // Opens the transaction record list screen.
                openActivity(SubscribeDetailsActivity.class);
                break;

            case R.id.tvOneButton:
                if (tvOneButton.getText().toString().equals("立即加入")) {
                    payPassWord(0);
                }
                break;

            case R.id.tvTwoButton:
                if (tvTwoButton.getText().toString().equals("立即加入")) {
                    payPassWord(1);
                }
                break;

            case R.id.tvThreeButton:
                if (tvThreeButton.getText().toString().equals("立即加入")) {
                    payPassWord(2);
                }
                break;

            case R.id.tvFourButton:
                if (tvFourButton.getText().toString().equals("立即加入")) {
                    payPassWord(3);
                }
                break;
        }
    }

    private void payPassWord(int position) {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);
        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);

        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> myDialog.dismiss());

        RoundButton rbConfirm = view.findViewById(R.id.rbConfirm);
        rbConfirm.setOnClickListener(v -> {
            // The purchase proceeds only when AppUtils.stringIsNotEmpty returns true. Otherwise the
            // dialog stays open and a toast asks for the fund password.
            if (AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                myDialog.dismiss();
                // position indexes mList, which the list request fills, so the mine id comes from
                // the same entry shown in the tapped slot.
                buyMine(mList.get(position).getMineId(), AESCBCUtil.encrypt(passwordInputView.getText().toString()));
            } else {
                showToast("请输入资金密码");
            }
        });

        // A non-cancelable dialog ignores the back key and outside taps, so only the back icon or
        // a confirm with a non-empty password closes it.
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * Sends the mine id and the password as request parameters. payPassword must already be the
     * AESCBCUtil ciphertext, not the raw input.
     */
    private void buyMine(String mineId, String payPassword) {
        Map<String, String> map = new HashMap<>();

        map.put("mineId", mineId);
        map.put("payPassword", payPassword);

        OkUtil.postRequest("https://app-server.example/eaapp/mine/buyMine", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // On success this shows the server's msg text and closes the screen, so the plan
                // list is not refreshed in place. No failure handling is overridden here.
                showToast(response.body().msg);
                finish();
            }
        });
    }
}
