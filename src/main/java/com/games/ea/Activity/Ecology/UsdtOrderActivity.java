/*
 * Shows the user's own USDT orders as a paged list, filtered by a status tab (orderState 0 to 3)
 * and a buy or sell side (ordertype 0 or 1). Both values and the page number are sent to the order
 * list endpoint. A pull-to-refresh, an empty-view tap, onStart, a successful cancel, any change of
 * tab and any side tap each set pageIndex back to 1, empty both the adapter and orderListBeans,
 * and call initData. initData then appends each returned page to both lists. Because the two lists
 * hold the same rows, click positions can index orderListBeans; a row's button cancels that order
 * and a row tap opens its trade detail.
 */
package com.games.ea.Activity.Ecology;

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

import com.games.ea.Adapter.UsdtOrderAdapter;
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

public class UsdtOrderActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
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
    @BindView(R.id.ivBuy)
    ImageView ivBuy;
    @BindView(R.id.ivSell)
    ImageView ivSell;

    /**
     * One-based page number sent as "pageindex". The load-more listener increments it and every
     * reload sets it back to 1.
     */
    int pageIndex = 1;
    /**
     * Also the full-page threshold: initData treats any page with fewer than 20 rows as the last
     * one.
     */
    int pageSize = 20;
    /**
     * Sent as "queryflag"; values 0 to 3 belong to the hanging, ongoing, paid and completed tabs
     * chosen in onViewClicked.
     */
    int orderState = 0;
    /**
     * Set to 0 by llBuy and 1 by llSell, sent as "ordertype" and handed to the adapter as a
     * string.
     */
    int ordertype = 0;


    UsdtOrderAdapter mAdapter;

    /**
     * Holds the same rows in the same order as the adapter, because the click handlers read it by
     * adapter position. It must be cleared and filled at the same points as the adapter.
     */
    List<UsdtOrderListBean> orderListBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usdt_order);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * onStart also runs right after onCreate, so the first load happens here, and the list is
     * fetched again from page 1 whenever the activity returns to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageIndex = 1;
        mAdapter.setNewData(null);
        orderListBeans = new ArrayList<>();
        initData();
    }

    private void initView() {

        // Paging is driven by the adapter's own load-more listener, not by the refresh layout's
        // footer.
        mRefreshLayout.setEnableLoadMore(false);//设置为不能进行加载更多
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));

        mAdapter = new UsdtOrderAdapter();

        //设置空布局
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // This view appears only while the adapter has no rows; its tvLoadMore reloads page 1.
        mAdapter.setEmptyView(loadMorView);

        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // finishRefresh is called straight after the request is sent, so the header closes before
        // the new rows arrive.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            orderListBeans = new ArrayList<>();
            initData();
            refreshLayout.finishRefresh();
        });

        // Asks for the next page, which initData appends; the third call sends pageindex 3, which
        // covers rows 41 to 60.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex ++;
            initData();
        });

        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            orderListBeans = new ArrayList<>();
            mAdapter.setNewData(null);
            initData();
        });

        // position is the adapter position and is used to index orderListBeans, so it relies on
        // both lists staying in step.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.tvOrderButtonState:
                    // Disabled so that repeated taps cannot send the cancel twice. It is
                    // re-enabled when the request answers.
                    view.setClickable(false);
                    CancelUnMatchOrder(view,orderListBeans.get(position).getOrderid());
                    break;
                case R.id.llSomeOne:
                    // On the orderState 1 tab, tapping a row does nothing.
                    if (orderState != 1){
                        Bundle bundle = new Bundle();
                        // The detail screen receives the order id under the key "oid".
                        bundle.putString("oid",orderListBeans.get(position).getOrderid());
                        openActivity(UsdtTradeOrderActivity.class,bundle);
                    }
                    
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Posts the order id as "oid". view is the tapped button, which both callbacks make clickable
     * again.
     */
    private void CancelUnMatchOrder(View view,String orderid) {

        Map<String,String> map = new HashMap<>();
        map.put("oid",orderid);

        OkUtil.postRequest("https://www.trade-host.example/eaapp/usdt/cancelUsdtorder", this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                view.setClickable(true);
                showToast(response.body().msg);
                // After a cancel, page 1 is reloaded with orderState set back to 0 and its tab marked.
                pageIndex = 1;
                orderState = 0;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
                tvHangingOrder.setVisibility(View.VISIBLE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                // Re-enabled after the base error handling runs, so the user can tap cancel again.
                view.setClickable(true);
            }
        });
    }

    /**
     * Builds the request from the four state fields and never resets anything itself; callers
     * clear the lists first when they want a fresh page 1. With 45 orders, pages 1 and 2 return 20
     * rows each and call loadMoreComplete, and page 3 returns 5 and calls loadMoreEnd. With
     * exactly 40 orders, page 3 comes back empty and ends paging without adding rows.
     */
    private void initData() {
        Map<String,String> map = new HashMap<>();
        map.put("queryflag",String.valueOf(orderState));
        map.put("pageindex",String.valueOf(pageIndex));
        map.put("pagesize",String.valueOf(pageSize));
        map.put("ordertype",String.valueOf(ordertype));

        OkUtil.postRequest("https://www.trade-host.example/eaapp/usdt/myUsdtOrderlist", this, map, new DialogCallback<ResponseBean<List<UsdtOrderListBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<UsdtOrderListBean>>> response) {

                // An empty or null page adds nothing and stops further load-more calls.
                if (response.body().data == null || response.body().data.size() == 0){
                    mAdapter.loadMoreEnd();
                }else if (response.body().data.size() < pageSize){
                    mAdapter.addData(response.body().data);
                    mAdapter.setOrdertype(String.valueOf(ordertype));
                    orderListBeans.addAll(response.body().data);

                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.addData(response.body().data);
                    orderListBeans.addAll(response.body().data);
                    mAdapter.setOrdertype(String.valueOf(ordertype));
                    mAdapter.notifyDataSetChanged();
                    // A full page lets the adapter ask for the next page when the user scrolls to
                    // the end.
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Status tabs mark only their own label and reload only when the status actually changes. The
     * buy and sell buttons always reload, starting again from the hanging tab.
     */
    @OnClick({R.id.llBuy, R.id.llSell, R.id.rl_go_back, R.id.rlHangingOrder, R.id.rlOngoing, R.id.rlPaid, R.id.rlCompleted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.rlHangingOrder:
                tvHangingOrder.setVisibility(View.VISIBLE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                if (orderState != 0){
                    pageIndex = 1;
                    orderState = 0;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }
                break;
            case R.id.rlOngoing:
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.VISIBLE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);

                if (orderState != 1){
                    pageIndex = 1;
                    orderState = 1;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }

                break;
            case R.id.rlPaid:
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.VISIBLE);
                tvCompleted.setVisibility(View.GONE);

                if (orderState != 2){
                    pageIndex = 1;
                    orderState = 2;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }

                break;
            case R.id.rlCompleted:
                tvHangingOrder.setVisibility(View.GONE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.VISIBLE);

                if (orderState != 3){
                    pageIndex = 1;
                    orderState = 3;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                }

                break;
            // Reloads even when the same side is tapped again, because the reset here is not
            // guarded by a comparison.
            case R.id.llBuy:
                ivBuy.setVisibility(View.VISIBLE);
                ivSell.setVisibility(View.GONE);

                tvHangingOrder.setVisibility(View.VISIBLE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                ordertype = 0;

                pageIndex = 1;
                orderState = 0;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
                break;
            case R.id.llSell:
                ivBuy.setVisibility(View.GONE);
                ivSell.setVisibility(View.VISIBLE);

                tvHangingOrder.setVisibility(View.VISIBLE);
                tvOngoing.setVisibility(View.GONE);
                tvPaid.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
                ordertype = 1;

                pageIndex = 1;
                orderState = 0;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
                break;
        }
    }
}
