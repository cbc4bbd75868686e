/*
 * Searches sale listings by order id and opens a trade dialog for a chosen row. The search field
 * drives the right-hand button: empty text labels it 取消, which closes the screen, and any text
 * labels it 搜索, which reloads page 1 of the listing query filtered by that text. Each page is
 * appended to both mAdapter and tradeBeans, and item clicks read tradeBeans by position. myBalance
 * and dictionaries fill ea, eaPrice and eaFee asynchronously, and transaction copies whatever they
 * hold at that moment into the dialog's arguments.
 */
package com.games.ea.Activity.Trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.TradeAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.DictionariesListBean;
import com.games.ea.Bean.MineAssetsBean;
import com.games.ea.Bean.TradeBean;
import com.games.ea.CallBack.DialogCallback;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.AppUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeSearchActivity extends BaseActivity {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.et_search_text_result)
    EditText et_search_text_result;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Its rows must stay in step with tradeBeans, since taps look rows up there by position.
     */
    TradeAdapter mAdapter;

    int pageIndex = 1;
    int pageSize = 20;
    List<TradeBean> tradeBeans = new ArrayList<>();

    /**
     * Set by myBalance; null until that response arrives.
     */
    String ea;
    /**
     * eaPrice and eaFee are set together by dictionaries.
     */
    String eaPrice;
    String eaFee;
    /**
     * One dialog instance is reused for every row; transaction removes it first if it is still
     * attached.
     */
    TransactionDialogFragment transactionDialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        AppUtils.NoEnter(et_search_text_result);
        // No list request is made here; the list fills only once a refresh, empty-view tap,
        // load-more or search calls initData.
        initView();
        // Started alongside dictionaries with no ordering between them; each writes only its own
        // fields.
        myBalance();
        dictionaries();
    }

    private void myBalance() {
        OkUtil.postRequest("https://www.ea-trade.example/eaapp/center/myBalance", TradeSearchActivity.this, new HashMap<String, String>(), new JsonCallback<ResponseBean<MineAssetsBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineAssetsBean>> response) {
                ea = response.body().data.getEa();
            }
        });
    }

    private void dictionaries() {
        OkUtil.postRequest("https://www.ea-trade.example/eaapp/center/getDictionariesList", TradeSearchActivity.this, new HashMap<>(), new JsonCallback<ResponseBean<DictionariesListBean>>(TradeSearchActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<DictionariesListBean>> response) {
                eaFee = response.body().data.getEaFee();
                eaPrice = response.body().data.getEaPrice();
            }
        });
    }

    private void initView() {
        transactionDialogFragment = new TransactionDialogFragment();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new TradeAdapter();

        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Reloads page 1 with the text currently in the search field, which initData reads on
        // every call.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            tradeBeans = new ArrayList<>();
            mAdapter.setNewData(null);
            initData();
            refreshLayout.finishRefresh();
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Keeps the same search text, so further pages continue the current query.
            pageIndex++;
            initData();
        });

        //recy加载为空的时候，点击事件
        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            tradeBeans = new ArrayList<>();
            mAdapter.setNewData(null);
            initData();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvSell:
                    transaction(position);
                    break;
                case R.id.tvCopyOrderNumber:
                    AppUtils.copy(tradeBeans.get(position).getOrderid());
                    break;
            }
        });

        et_search_text_result.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label set here is what onViewClicked compares against to choose between
                // closing and searching.
                if (s.toString().equals("") || s.toString() == null) {
                    tvCancel.setText("取消");
                } else {
                    tvCancel.setText("搜索");
                }
            }
        });
    }

    /**
     * Detaches the shared dialog if it is still added. It then passes the balance, price, fee and
     * the row's order id under the keys ea, eaPrice, eaFee and oid, and shows the dialog under the
     * tag dialogFragment.
     */
    private void transaction(int position) {
        if (transactionDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(transactionDialogFragment).commit();
        }
        Bundle bundle = new Bundle();
        bundle.putString("ea", ea);
        bundle.putString("eaPrice", eaPrice);
        bundle.putString("eaFee", eaFee);
        bundle.putString("oid", tradeBeans.get(position).getOrderid());
        transactionDialogFragment.setArguments(bundle);
        transactionDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "dialogFragment");
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageindex", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        // The sort field is fixed at 0 and the order id filter is the raw field text, so an empty
        // field sends an empty filter.
        map.put("sortfield", "0");
        map.put("orderid", et_search_text_result.getText().toString());
        OkUtil.postRequest("https://www.ea-trade.example/eaapp/ea/selllist", TradeSearchActivity.this, map, new DialogCallback<ResponseBean<List<TradeBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<TradeBean>>> response) {
                // Same paging rule as the order list: with pageSize 20, a page of 20 rows calls
                // loadMoreComplete, 5 rows are appended and then loadMoreEnd is called, and a null
                // or empty result appends nothing and ends paging.
                if (response.body().data != null && response.body().data.size() != 0) {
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
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @OnClick({R.id.rlCancel, R.id.rl_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.rlCancel:
                // The choice depends on the label text set by the TextWatcher, not on the field
                // directly.
                if (tvCancel.getText().toString().equals("取消")) {
                    finish();
                } else if (tvCancel.getText().toString().equals("搜索")) {
                    if (et_search_text_result.getText().toString().equals("") || et_search_text_result.getText().toString() == null) {
                        showToast("订单号不能为空");
                    } else {
                        pageIndex = 1;
                        tradeBeans = new ArrayList<>();
                        mAdapter.setNewData(null);
                        initData();

                        // Balance, price and fee are fetched again on every search, so the next
                        // dialog gets fresher values once these return.
                        myBalance();
                        dictionaries();

                    }
                }
                break;
        }
    }
}
