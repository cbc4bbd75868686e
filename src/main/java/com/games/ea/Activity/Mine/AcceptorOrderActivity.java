/*
 * Lists the user's acceptance orders page by page, filtered by a buy/sell type and one of five
 * status tabs. Every reload follows the same steps: reset pageIndex to 1, replace orderListBeans,
 * clear the adapter, then call initData(). The response to initData() appends rows to both the
 * adapter and orderListBeans. The list reloads on each onStart, on pull to refresh, on a tap of
 * the empty view, on a change of type or tab, and after a successful cancel; the adapter's
 * load-more only advances pageIndex. Item taps look up orderListBeans by position, so it must hold
 * the same rows in the same order as the adapter.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.AcceptorAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.UsdtOrderListBean;
import com.games.ea.CallBack.DialogCallback;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptorOrderActivity extends BaseActivity {
    @BindView(R.id.ivBuy)
    ImageView ivBuy;
    @BindView(R.id.ivSell)
    ImageView ivSell;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    AcceptorAdapter mAdapter;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvHangingOrder)
    TextView tvHangingOrder;
    @BindView(R.id.tvOngoing)
    TextView tvOngoing;
    @BindView(R.id.tvPaid)
    TextView tvPaid;
    @BindView(R.id.tvCompleted)
    TextView tvCompleted;
    @BindView(R.id.tvGuaDan)
    TextView tvGuaDan;
    /**
     * pageSize also decides where paging stops: initData treats any answer with fewer than 20 rows
     * as the last page.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Sent as queryflag. Each tab sets its own value: rlGuaDan 4 (the start, and after each type
     * change), rlHangingOrder 0, rlOngoing 1, rlPaid 2 and rlCompleted 3.
     */
    int orderState = 4;
    /**
     * Set to 0 when llBuy is chosen and 1 for llSell, then sent as ordertype.
     */
    int ordertype = 0;
    /**
     * Mirrors the adapter's rows and is used to find the order id for a tapped position. Each
     * reload replaces it with a new list rather than clearing it. The same callback that adds rows
     * to the adapter appends to it.
     */
    List<UsdtOrderListBean> orderListBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptor_order);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        pageIndex = 1;
        mAdapter.setNewData(null);
        orderListBeans = new ArrayList<>();
        initData();
    }

    private void initView() {
        // Loading more through the refresh layout is turned off. Paging comes only from the
        // adapter's load-more listener set below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new AcceptorAdapter();
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // The empty view is the load-more footer layout. Its tvLoadMore text works as a retry that
        // reloads page 1.
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Pull to refresh runs the usual reset and reload. finishRefresh is called right after
        // initData is called, not from the request's callback.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            orderListBeans = new ArrayList<>();
            initData();
            refreshLayout.finishRefresh();
        });
        // Asks for the next page with the current type and tab. initData appends the rows it gets.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            initData();
        });
        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            orderListBeans = new ArrayList<>();
            mAdapter.setNewData(null);
            initData();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvOrderButtonState:
                    // Disabled to block repeat taps while the request runs; its answer enables it
                    // again. Tabs other than 4 and 0 make no request here.
                    view.setClickable(false);
                    if (orderState == 4) {
                        //删单
                        CancelUnMatchOrder(view, orderListBeans.get(position).getOrderid());
                    } else if (orderState == 0) {
                        //撤单
                        CancelUnMatchOrder1(view, orderListBeans.get(position).getOrderid());
                    }
                    break;
                // The details screen opens only on tabs 0, 2 and 3; on tabs 1 and 4 this tap does
                // nothing. The order id is passed under the key "oid".
                case R.id.llSomeOne:
                    if (orderState != 1 && orderState != 4) {
                        Bundle bundle = new Bundle();
                        bundle.putString("oid", orderListBeans.get(position).getOrderid());
                        openActivity(AcceptorOrderDetailsActivity.class, bundle);
                    }
                    break;
            }
        });
    }

    //撤单
    private void CancelUnMatchOrder1(View view, String orderid) {
        // Cancel request for rows on tab 0. Both success and error enable the button again. On
        // success the list reloads from page 1 with orderState set to 0, the tab this request is
        // made from.
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderid);
        OkUtil.postRequest("https://www.app-server.example/eaapp/usdt/cancelUsdtorder", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                view.setClickable(true);
                showToast(response.body().msg);
                pageIndex = 1;
                orderState = 0;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                view.setClickable(true);
            }
        });
    }

    //删单
    private void CancelUnMatchOrder(View view, String orderid) {
        // Delete request for rows on tab 4, sent to a different endpoint with the same "oid"
        // parameter. Success reloads page 1 of the current tab, and an error only enables the
        // button again.
        Map<String, String> map = new HashMap<>();
        map.put("oid", orderid);
        OkUtil.postRequest("https://www.app-server.example/eaapp/ea/cancelUsdtCdsOrder", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                view.setClickable(true);
                showToast(response.body().msg);
                pageIndex = 1;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                view.setClickable(true);
            }
        });
    }

    //获取承兑订单列表
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("queryflag", String.valueOf(orderState));
        map.put("pageindex", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("ordertype", String.valueOf(ordertype));
        OkUtil.postRequest("https://www.app-server.example/eaapp/ea/cdsUsdtOrderlist", this, map, new DialogCallback<ResponseBean<List<UsdtOrderListBean>>>(mActivity) {

            @Override
            public void onSuccess(Response<ResponseBean<List<UsdtOrderListBean>>> response) {
                // A page with rows is added to both the adapter and orderListBeans, and the
                // adapter gets the current type and tab as strings. A short page calls
                // loadMoreEnd, while a full one calls loadMoreComplete so another page can be
                // requested. With 45 orders the pages hold 20, 20 and 5 rows, and the third ends
                // paging. With exactly 40 orders the third request comes back empty and ends
                // paging through the else branch.
                if (response.body().data != null && response.body().data.size() != 0) {
                    if (response.body().data.size() < pageSize) {
                        mAdapter.addData(response.body().data);
                        mAdapter.setOrdertype(String.valueOf(ordertype));
                        mAdapter.setOrderState(String.valueOf(orderState));
                        orderListBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(response.body().data);
                        orderListBeans.addAll(response.body().data);
                        mAdapter.setOrdertype(String.valueOf(ordertype));
                        mAdapter.setOrderState(String.valueOf(orderState));
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A null or empty list ends paging and leaves the rows already shown
                    // untouched.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @OnClick({R.id.rl_go_back, R.id.llBuy, R.id.llSell, R.id.rlHangingOrder, R.id.rlGuaDan, R.id.rlOngoing, R.id.rlPaid, R.id.rlCompleted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            // Choosing a type shows only the rlGuaDan marker, returns to tab 4 and reloads, even
            // when this type was already selected.
            case R.id.llBuy:
                ivBuy.setVisibility(View.VISIBLE);
                ivSell.setVisibility(View.GONE);
                ordertype = 0;
                tvGuaDan.setVisibility(View.VISIBLE);
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                pageIndex = 1;
                orderState = 4;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
                break;
            case R.id.llSell:
                ivBuy.setVisibility(View.GONE);
                ivSell.setVisibility(View.VISIBLE);
                ordertype = 1;
                tvGuaDan.setVisibility(View.VISIBLE);
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                pageIndex = 1;
                orderState = 4;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
                break;
            // The tab markers update on every tap, but the list reloads only when the tab actually
            // changes. Tapping the current tab again does not fetch the list.
            case R.id.rlHangingOrder:
                tvGuaDan.setVisibility(View.GONE);
                tvHangingOrder.setVisibility(View.VISIBLE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                if (orderState != 0) {
                    pageIndex = 1;
                    orderState = 0;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }
                break;
            case R.id.rlGuaDan:
                tvGuaDan.setVisibility(View.VISIBLE);
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                if (orderState != 4) {
                    pageIndex = 1;
                    orderState = 4;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }
                break;
            case R.id.rlOngoing:
                tvGuaDan.setVisibility(View.GONE);
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.VISIBLE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                if (orderState != 1) {
                    pageIndex = 1;
                    orderState = 1;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }
                break;
            case R.id.rlPaid:
                tvGuaDan.setVisibility(View.GONE);
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.VISIBLE);
                tvCompleted.setVisibility(View.GONE);
                if (orderState != 2) {
                    pageIndex = 1;
                    orderState = 2;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }
                break;
            case R.id.rlCompleted:
                tvGuaDan.setVisibility(View.GONE);
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.VISIBLE);
                if (orderState != 3) {
                    pageIndex = 1;
                    orderState = 3;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }
                break;
        }
    }
}
