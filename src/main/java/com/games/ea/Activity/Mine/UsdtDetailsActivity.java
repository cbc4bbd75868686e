/*
 * Shows a paged flow log for one asset. The "type" extra sets the title, and the "num" extra is
 * sent as the log type to the server. Pages of 20 rows are appended to the adapter: a short or
 * empty page ends load-more, and a full page lets the next one load. Pull-to-refresh and a tap on
 * the empty view both reset to page 1 and clear the list before fetching.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.UsdtDetailsAdapter;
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

public class UsdtDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * One-based page number sent with each request. Load-more increments it and a refresh resets
     * it.
     */
    int pageIndex = 1;
    /**
     * Page size sent to the server. It is also the threshold: fewer rows than this marks the last
     * page.
     */
    int pageSize = 20;
    UsdtDetailsAdapter mAdapter;
    String type;
    String num;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usdt_details);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        num = getIntent().getStringExtra("num");
        // Requires the "type" extra. A value other than "USDT" or "EA" leaves the title unchanged.
        if (type.equals("USDT")) {
            tvTitle.setText("USDT明细");
        } else if (type.equals("EA")) {
            tvTitle.setText("EA明细");
        }
        initView();
        initDataList();
    }

    private void initDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", num);
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        OkUtil.postRequest("https://app.example/eaapp/my/getFlowLog", this, map, new DialogCallback<ResponseBean<List<UsdtDetailsBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<UsdtDetailsBean>>> response) {
                // Null or empty data ends paging without adding rows. With pageSize 20, a page of
                // 20 rows keeps load-more open, while a page of 7 rows adds them and ends it.
                if (response.body().data == null || response.body().data.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (response.body().data.size() < pageSize) {
                        mAdapter.addData(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    private void initView() {
        // Load-more is handled by the adapter, so the refresh layout only provides
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new UsdtDetailsAdapter();
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // The footer layout serves as the empty view, and its tvLoadMore works as a retry that
        // reloads page 1.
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
            mAdapter.setNewData(null);
            initDataList();
            // The refresh indicator closes right away, before the request answers.
            refreshLayout.finishRefresh();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            initDataList();
        });
        tvLoadMore.setOnClickListener(view -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            initDataList();
        });
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }
}
