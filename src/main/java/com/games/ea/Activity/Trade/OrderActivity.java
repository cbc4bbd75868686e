/*
 * Shows the user's paged order list under three tabs and lets them cancel an order or copy its id.
 * orderState picks the tab (0, 1 or 3) and is sent as queryflag, while pageIndex and pageSize pick
 * the page. initData posts these and appends each returned page both to mAdapter and to
 * orderListBeans, and item clicks look rows up in orderListBeans by adapter position. Each reset
 * path (onStart, pull-to-refresh, the empty-view tap, a tab switch, a successful cancel) sets
 * pageIndex to 1 and clears both lists before calling initData, so the two lists stay in step.
 * initView must run before onStart, since onStart uses mAdapter.
 */
package com.games.ea.Activity.Trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.OrderAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.OrderListBean;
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

public class OrderActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvHangingOrder)
    TextView tvHangingOrder;
    @BindView(R.id.tvOngoing)
    TextView tvOngoing;
    @BindView(R.id.tvCompleted)
    TextView tvCompleted;

    /**
     * Holds the rows on screen; its data must match orderListBeans entry for entry because clicks
     * look rows up there by position.
     */
    OrderAdapter mAdapter;

    /**
     * Tab filter sent as queryflag: 0 for the first tab, 1 for the second, 3 for the third; no tab
     * sets 2.
     */
    int orderState = 0;

    /**
     * 1-based page number; load-more increments it and every reset puts it back to 1.
     */
    int pageIndex = 1;
    /**
     * A returned page shorter than this marks the end of the list; see initData.
     */
    int pageSize = 20;
    List<OrderListBean> orderListBeans = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        // Runs after onCreate and again on every return to the screen, so the current tab is
        // reloaded from page 1 each time the activity becomes visible.
        super.onStart();
        orderListBeans = new ArrayList<>();
        pageIndex = 1;
        mAdapter.setNewData(null);
        initData();
    }

    private void initView() {
        // Paging comes from the adapter's load-more instead, so the refresh layout only handles
        // pull-down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new OrderAdapter();

        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // The footer layout doubles as the empty view; its tvLoadMore text is the retry target
        // wired below.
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
            orderListBeans = new ArrayList<>();
            initData();
            // Ends the header animation right away; the data arrives later through initData's
            // callback.
            refreshLayout.finishRefresh();
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // Advances the page before requesting it, so page 2 is asked for once the first 20
            // rows are shown.
            pageIndex++;
            initData();
        });

        //recy加载为空的时候，点击事件
        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            orderListBeans = new ArrayList<>();
            mAdapter.setNewData(null);
            initData();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.mRoundButton:
                    // position indexes orderListBeans, which holds the same rows in the same order
                    // as the adapter.
                    cancelEaOrder(orderListBeans.get(position).getOrderid());
                    break;
                case R.id.tvCopyOrderNumber:
                    AppUtils.copy(orderListBeans.get(position).getOrderid());
                    break;
            }
        });
    }
    /**
     * After a successful cancel, the list reloads from page 1 with state 0 and its tab marked,
     * whichever tab was active.
     */
    private void cancelEaOrder(String orderid) {
        Map<String, String> map = new HashMap<>();
        // The server expects the order id under the key oid.
        map.put("oid", orderid);

        OkUtil.postRequest("https://www.ea-trade.example/eaapp/ea/cancelEaOrder", OrderActivity.this, map, new JsonCallback<ResponseBean<Object>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                AppUtils.showToast(response.body().msg);
                pageIndex = 1;
                orderState = 0;
                orderListBeans = new ArrayList<>();
                mAdapter.setNewData(null);
                initData();
                tvHangingOrder.setVisibility(View.VISIBLE);
                tvOngoing.setVisibility(View.GONE);
                tvCompleted.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts tab, page and size, then appends a non-empty result to both lists. With pageSize 20, a
     * page of 20 rows calls loadMoreComplete so scrolling can ask for the next page, a page of 7
     * rows is appended and then loadMoreEnd is called, and a null or empty page appends nothing
     * and also ends paging.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("queryflag", String.valueOf(orderState));
        map.put("pageindex", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        OkUtil.postRequest("https://www.ea-trade.example/eaapp/ea/myEaOrderlist", OrderActivity.this, map, new DialogCallback<ResponseBean<List<OrderListBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<OrderListBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    if (response.body().data.size() < pageSize) {
                        mAdapter.addData(response.body().data);
                        orderListBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(response.body().data);
                        orderListBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Back closes the screen; each tab row resets paging and reloads only when its state is not
     * already active, then shows just its own marker view and hides the other two.
     */
    @OnClick({R.id.rlHangingOrder, R.id.rlOngoing, R.id.rlCompleted, R.id.rl_go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                finish();
                break;
            case R.id.rlHangingOrder:
                if (orderState != 0) {
                    pageIndex = 1;
                    orderState = 0;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                    tvHangingOrder.setVisibility(View.VISIBLE);
                    tvOngoing.setVisibility(View.GONE);
                    tvCompleted.setVisibility(View.GONE);
                }
                break;
            case R.id.rlOngoing:
                if (orderState != 1) {
                    pageIndex = 1;
                    orderState = 1;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                    tvOngoing.setVisibility(View.VISIBLE);
                    tvHangingOrder.setVisibility(View.GONE);
                    tvCompleted.setVisibility(View.GONE);
                }
                break;
            case R.id.rlCompleted:
                if (orderState != 3) {
                    pageIndex = 1;
                    orderState = 3;
                    orderListBeans = new ArrayList<>();
                    mAdapter.setNewData(null);
                    initData();
                    tvCompleted.setVisibility(View.VISIBLE);
                    tvHangingOrder.setVisibility(View.GONE);
                    tvOngoing.setVisibility(View.GONE);
                }
                break;
        }
    }
}
