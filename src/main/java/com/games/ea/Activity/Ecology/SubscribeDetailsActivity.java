/*
 * Lists the user's flow log entries page by page in a RecyclerView with pull-to-refresh. onCreate
 * sets up the list and requests page 1. Each request posts the current pageIndex and pageSize, and
 * the success callback appends the returned rows and tells the adapter whether more pages may
 * follow. Refresh, the empty-view tap and load-more all share pageIndex: the first two reset it to
 * 1 and clear the adapter, while load-more increments it.
 */
package com.games.ea.Activity.Ecology;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.SubscribeDetailsAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.UsdtDetailsBean;
import com.games.ea.CallBack.DialogCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeDetailsActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    SubscribeDetailsAdapter mAdapter;

    /**
     * Page numbers start at 1. A full page of 20 rows is the signal that another page may exist.
     */
    int pageIndex = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_details);

        ButterKnife.bind(this);
        initView();
        initDataList();
    }

    private void initView() {
        // The refresh layout's own load-more is turned off; paging is driven by the adapter's
        // load-more listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new SubscribeDetailsAdapter();

        // The footer layout serves as the empty view, and tapping its tvLoadMore text reloads from
        // the first page.
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);
        mAdapter.setNewData(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            // onSuccess only ever appends, so clearing here keeps refreshed rows from being added
            // after the old ones.
            mAdapter.setNewData(null);
            initDataList();
            refreshLayout.finishRefresh();
        });

        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            initDataList();
        });

        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            initDataList();
        });
    }

    private void initDataList() {
        Map<String, String> map = new HashMap<>();

        map.put("type", "100");
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));

        // type is sent as the fixed value "100"; page and pagesize come from the fields.
        OkUtil.postRequest("https://app-server.example/eaapp/my/getFlowLog", this, map, new DialogCallback<ResponseBean<List<UsdtDetailsBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<UsdtDetailsBean>>> response) {
                if (response.body().data != null && response.body().data.size() != 0) {
                    // Example: 13 rows (fewer than 20) are added and load-more is ended. Exactly
                    // 20 rows are added and marked complete, so the next scroll requests page 2.
                    // Null or empty data ends load-more without adding anything.
                    if (response.body().data.size() < pageSize) {
                        mAdapter.addData(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }
}
