/*
 * Lists newly added team performance records, 20 per page, for a period given by the type extra of
 * the launching Intent. initView reads that extra, sets the title, and wires pull-to-refresh,
 * adapter load-more and the empty-view retry. initDataList sends type as queryState together with
 * the current page and appends each reply to the adapter. pageIndex is the only paging state those
 * handlers share; each reset sets it to 1 and clears the adapter.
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

import com.games.ea.Adapter.NewIncreaseAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.TeamFlowGradesListBean;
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

public class NewIncreaseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Value of the type extra, also sent as queryState, so it must be set before initDataList
     * runs.
     */
    String type;

    NewIncreaseAdapter mAdapter;

    int pageIndex = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_increase);
        ButterKnife.bind(this);

        initView();
        initDataList();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");

        // type.equals is called directly, so the extra must be present. "1" gives the daily title
        // and "2" the monthly one; any other value keeps the layout's title.
        if (type.equals("1")){
            tvTitle.setText("日新增团队业绩");
        }else if (type.equals("2")){
            tvTitle.setText("月新增团队业绩");
        }

        // Paging is done by the adapter's load-more; the refresh layout only provides
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));

        mAdapter = new NewIncreaseAdapter();
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // The footer layout serves as the empty view, and its tvLoadMore acts as a retry from page
        // 1.
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);
        mAdapter.setNewData(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Resets to page 1 and clears the rows before reloading, so the reply replaces the list
        // rather than extending it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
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
        map.put("curPage", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("queryState", type);

        OkUtil.postRequest("https://www.api-host.example/eaapp/mine/teamFlowGradesList", this, map, new DialogCallback<ResponseBean<List<TeamFlowGradesListBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<TeamFlowGradesListBean>>> response) {

                if (response.body().data != null && response.body().data.size() != 0) {
                    // A page shorter than pageSize, such as 7 of 20, is the last one and
                    // loadMoreEnd stops paging. A full page of 20 calls loadMoreComplete so the
                    // next page can be requested.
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
                    // A null or empty reply adds nothing and ends paging.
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
