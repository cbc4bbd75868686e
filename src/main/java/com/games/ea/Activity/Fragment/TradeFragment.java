/*
 * Shows a paged list of orders from the server together with a current price, a balance and a
 * quantity form that works out a payment and submits a release order after a password dialog.
 * onCreateView binds the views and builds the adapter and listeners, then onStart and every later
 * reload start three independent requests (order list, balance, dictionary values) whose replies
 * fill the shared fields. The list state is the pair pageIndex plus adapter rows mirrored in
 * tradeBeans, reset together before each fresh first-page load and appended together per page. An
 * EventBus subscription, registered in onCreateView and dropped in onDestroyView, triggers the
 * same full reload from elsewhere in the app.
 */
package com.games.ea.Activity.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Activity.Trade.OrderActivity;
import com.games.ea.Activity.Trade.TradeSearchActivity;
import com.games.ea.Activity.Trade.TransactionDialogFragment;
import com.games.ea.Adapter.TradeAdapter;
import com.games.ea.Base.BaseFragment;
import com.games.ea.Bean.DictionariesListBean;
import com.games.ea.Bean.MineAssetsBean;
import com.games.ea.Bean.TradeBean;
import com.games.ea.CallBack.DialogCallback;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.Dialog.MyDialog;
import com.games.ea.Event.TradeEvent;
import com.games.ea.R;
import com.games.ea.Utils.AESCBCUtil;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeFragment extends BaseFragment {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.etQuantityNum)
    EditText etQuantityNum;
    /**
     * Holds the same rows as tradeBeans in the same order, since item clicks look orders up in
     * tradeBeans by adapter position.
     */
    TradeAdapter mAdapter;
    /**
     * One-based page number, set back to 1 by every reset and raised by one for each load-more
     * request.
     */
    int pageIndex = 1;
    /**
     * Also the last-page test: a reply with fewer than 20 rows ends paging.
     */
    int pageSize = 20;
    List<TradeBean> tradeBeans = new ArrayList<>();
    TransactionDialogFragment transactionDialogFragment;
    /**
     * Set from the balance reply and only passed on to the transaction dialog under the key "ea".
     */
    String ea;
    @BindView(R.id.llBuy)
    LinearLayout llBuy;
    @BindView(R.id.llSell)
    LinearLayout llSell;
    @BindView(R.id.tvRmb)
    TextView tvRmb;
    @BindView(R.id.tvUsdt)
    TextView tvUsdt;
    @BindView(R.id.tvUsdtBalance)
    TextView tvUsdtBalance;
    /**
     * Stays null until the dictionary reply arrives; the payment calculation is skipped while it
     * is null.
     */
    Double price;
    @BindView(R.id.tvEaPayment)
    TextView tvEaPayment;
    @BindView(R.id.tvEaPrice)
    TextView tvEaPrice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade, container, false);
        // Binding must come before NoEnter and initView, because both touch the bound fields.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the subscription lives as long as the
        // view.
        EventBus.getDefault().register(this);
        AppUtils.NoEnter(etQuantityNum);
        initView();
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets paging and both row stores so the list reloads from page one each time the
        // fragment becomes visible again.
        pageIndex = 1;
        mAdapter.setNewData(null);
        tradeBeans = new ArrayList<>();
        initData();
        myBalance();
        // The three replies can arrive in any order, so fields filled by one reply may still be
        // null when another callback runs.
        dictionaries();
    }

    /**
     * EA信息
     */
    String eaFee, eaPrice;

    private void dictionaries() {
        HashMap<String, String> map = new HashMap<>();
        OkUtil.postRequest("https://api.trade-platform.example/eaapp/center/getDictionariesList", this, map, new JsonCallback<ResponseBean<DictionariesListBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                // Double.valueOf throws if the price string is null or not a number.
                price = Double.valueOf(response.body().data.getEaPrice());
                tvUsdt.setText(response.body().data.getEaPrice());
                tvRmb.setText(response.body().data.getEaPriceRmb());
                tvEaPrice.setText(response.body().data.getEaPrice());
                // Both values are kept as raw strings only to be put into the transaction dialog's
                // arguments.
                eaFee = response.body().data.getEaFee();
                eaPrice = response.body().data.getEaPrice();
            }
        });

    }

    private void initView() {
        transactionDialogFragment = new TransactionDialogFragment();
        // The refresh layout handles pull-to-refresh only; paging is left to the adapter's own
        // load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new TradeAdapter();
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // The empty view holds the tvLoadMore text, so tapping it when there are no rows reloads
        // page one.
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            tradeBeans = new ArrayList<>();
            initData();
            // This runs right after the request is sent, so the header closes before the reply
            // arrives.
            refreshLayout.finishRefresh();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            initData();
        });
        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            tradeBeans = new ArrayList<>();
            initData();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // This is the tvSell view inside a list item, not the tab of the same id handled
                // by onViewClicked.
                case R.id.tvSell:
                    transaction(position);
                    break;
                case R.id.tvCopyOrderNumber:
                    AppUtils.copy(tradeBeans.get(position).getOrderid());
                    break;
            }
        });
        //输入框内容监听事件
        etQuantityNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit posts its own delayed run, cancelled only with the view. Each run reads
                // the field when it fires, so they all show the current quantity.
                if (!s.toString().equals("") && s.toString() != null) {
                    // The 700 ms delay lets a burst of typing settle before the payment is
                    // computed from the field's final text.
                    handler.postDelayed(delayRun, 700);
                } else {
                    // An emptied field shows a payment of 0 straight away, with no delay.
                    tvEaPayment.setText("0");
                }
            }
        });

    }


    /**
     * 查询余额
     */
    private void myBalance() {
        OkUtil.postRequest("https://api.trade-platform.example/eaapp/center/myBalance", this,
                new HashMap<>(), new JsonCallback<ResponseBean<MineAssetsBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineAssetsBean>> response) {
                tvUsdtBalance.setText(response.body().data.getUsdt());
                ea = response.body().data.getEa();
            }
        });
    }

    /**
     * 输入后延迟计算应付金额
     */
    private Handler handler = new Handler();
    private Runnable delayRun = () -> {
        String num = etQuantityNum.getText().toString();
        // A run posted earlier can fire after the user cleared the field, so this branch clears it
        // again and asks for a quantity.
        if (num.isEmpty()) {
            etQuantityNum.setText("");
            showToast("请输入EA币数量");
        } else if (price != null) {
            // Example: price 0.25 and quantity "40" give 10.0, which limitDouble then formats with
            // the argument 5 before display. Before the dictionary reply there is no price.
            Double payment = price * Integer.valueOf(num);
            tvEaPayment.setText(AppUtils.limitDouble(String.valueOf(payment), 5));
        }
    };

    /**
     * 点击卖出按钮时
     */
    private void transaction(int position) {
        // The single dialog instance is reused for every row, so a copy still attached is removed
        // before it gets new arguments and is shown again.
        if (transactionDialogFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(transactionDialogFragment).commit();
        }
        Bundle bundle = new Bundle();
        // The order id comes from the tapped row; the other three values are whatever the balance
        // and dictionary replies last stored, and are null if those replies have not arrived.
        bundle.putString("oid", tradeBeans.get(position).getOrderid());
        bundle.putString("ea", ea);
        bundle.putString("eaPrice", eaPrice);
        bundle.putString("eaFee", eaFee);
        transactionDialogFragment.setArguments(bundle);
        transactionDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(), "dialogFragment");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageindex", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        // The sort field is always sent as "0"; only the page number changes between requests.
        map.put("sortfield", "0");
        OkUtil.postRequest("https://api.trade-platform.example/eaapp/ea/selllist", this, map, new DialogCallback<ResponseBean<List<TradeBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<TradeBean>>> response) {
                // A null or empty page adds nothing and ends paging, so a later load-more is not
                // offered.
                if (response.body().data == null || response.body().data.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    // Example: with pageSize 20, a reply of 7 rows is added and paging ends; a
                    // reply of 20 rows is added and loadMoreComplete lets the next scroll ask for
                    // page pageIndex + 1.
                    if (response.body().data.size() < pageSize) {
                        mAdapter.addData(response.body().data);
                        tradeBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(response.body().data);
                        tradeBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                }

            }
        });
    }

    @OnClick({R.id.tvTradeRecord, R.id.llSearch, R.id.tvSell, R.id.tvBuy, R.id.mRoundButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTradeRecord:
                openActivity(OrderActivity.class);
                break;
            case R.id.llSearch:
                openActivity(TradeSearchActivity.class);
                break;
            case R.id.tvSell:
                // Selecting this tab shows llBuy, hides llSell and reloads the list from page one;
                // releaseEaOrder repeats the same steps on success.
                tvSell.setBackgroundResource(R.drawable.fragment_trade_select_left);
                tvBuy.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.white));
                tvSell.setTextColor(getResources().getColor(R.color.text));
                llSell.setVisibility(View.GONE);
                llBuy.setVisibility(View.VISIBLE);
                pageIndex = 1;
                mAdapter.setNewData(null);
                tradeBeans = new ArrayList<>();
                initData();
                break;
            case R.id.tvBuy:
                // Selecting this tab only swaps the styling and panels, with no reload.
                tvBuy.setBackgroundResource(R.drawable.fragment_trade_select_right);
                tvSell.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.text));
                tvSell.setTextColor(getResources().getColor(R.color.white));
                llBuy.setVisibility(View.GONE);
                llSell.setVisibility(View.VISIBLE);
                break;
            case R.id.mRoundButton:
                // The password dialog opens only when AppUtils.stringIsNotEmpty returns true for
                // the quantity text. Otherwise the user is asked for a quantity.
                if (AppUtils.stringIsNotEmpty(etQuantityNum.getText().toString())) {
                    payPassWord();
                } else {
                    showToast("请输入EA币数量");
                }
                break;
        }
    }

    /**
     * 点击购买的时候(发行)
     */

    private void payPassWord() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pay_password, null);
        // The dialog is built on each click from a fresh inflated layout, so no password text
        // carries over between openings.
        MyDialog myDialog = new MyDialog(mActivity, 0, 0, view, R.style.AlertDialogStyle);
        EditText passwordInputView = view.findViewById(R.id.mPayPsdInputView);
        ImageView ivGoBack = view.findViewById(R.id.ivGoBack);
        ivGoBack.setOnClickListener(v -> myDialog.dismiss());
        RoundButton rbConfirm = view.findViewById(R.id.rbConfirm);
        // Only a non-empty password closes the dialog and is passed, encrypted by
        // AESCBCUtil.encrypt, to releaseEaOrder.
        rbConfirm.setOnClickListener(v -> {
            if (AppUtils.stringIsNotEmpty(passwordInputView.getText().toString())) {
                myDialog.dismiss();
                releaseEaOrder(AESCBCUtil.encrypt(passwordInputView.getText().toString()));
            } else {
                showToast("请输入资金密码");
            }

        });
        // Not cancelable, so the back image and a successful confirm are the only ways the dialog
        // closes.
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * 发行
     */

    private void releaseEaOrder(String paypassword) {
        Map<String, String> map = new HashMap<>();
        // The quantity is sent as the raw field text and the price as the value from the latest
        // dictionary reply.
        map.put("coinsnum", etQuantityNum.getText().toString());
        map.put("coinsprice", String.valueOf(price));
        map.put("ordersource", "0");
        map.put("paypassword", paypassword);
        OkUtil.postRequest("https://api.trade-platform.example/eaapp/ea/releaseEaOrder", this, map, new DialogCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                // On success the balance is refetched and the view switches to the same state as
                // tapping tvSell, reloading the list before showing the server's message.
                myBalance();
                tvSell.setBackgroundResource(R.drawable.fragment_trade_select_left);
                tvBuy.setBackground(null);
                tvBuy.setTextColor(getResources().getColor(R.color.white));
                tvSell.setTextColor(getResources().getColor(R.color.text));
                llSell.setVisibility(View.GONE);
                llBuy.setVisibility(View.VISIBLE);
                pageIndex = 1;
                mAdapter.setNewData(null);
                tradeBeans = new ArrayList<>();
                initData();
                showToast(response.body().msg);
            }
        });
    }

    /**
     * 监听eventBus交易事件刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TradeEvent event) {
        // Only events whose state is non-empty by AppUtils.stringIsNotEmpty trigger the reload; it
        // resets the list and refetches all three sources as onStart does.
        if (AppUtils.stringIsNotEmpty(event.getState())) {
            pageIndex = 1;
            mAdapter.setNewData(null);
            tradeBeans = new ArrayList<>();
            initData();
            myBalance();
            dictionaries();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops any delayed payment run still queued, so none fires against views after they are
        // destroyed.
        handler.removeCallbacks(delayRun);
    }

}
