/*
 * Shows a team summary header above a paged list of team members, filtered by one of three levels
 * picked from the header. onCreate builds the list first, because initView creates the header
 * whose TextViews initData fills, then requests the summary and the first page. pageIndex,
 * queryState and mineTeamListBeans are shared by the refresh, load-more, retry and level-tab
 * handlers. Each reset sets pageIndex back to 1 and clears both the adapter and the list before
 * initDataList fetches again. mineTeamListBeans mirrors the adapter rows so a tap on a row can
 * look up that member's lowerId.
 */
package com.games.ea.Activity.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Adapter.MineTeamAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.MineTeamBean;
import com.games.ea.Bean.MineTeamListBean;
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

public class MineTeamActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    MineTeamAdapter mAdapter;

    /**
     * Page number sent as curPage; starts at 1 and each load-more adds one.
     */
    int pageIndex = 1;
    /**
     * Rows requested per page; a reply shorter than this is treated as the last page.
     */
    int pageSize = 20;
    /**
     * Team level sent as queryState, 1, 2 or 3, switched by the three header tabs.
     */
    int queryState = 1;
    /**
     * Member rows appended in the same order as the adapter's data, so a click position can index
     * straight into it.
     */
    List<MineTeamListBean> mineTeamListBeans = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_team);
        ButterKnife.bind(this);

        // initView must run before initData, since it creates the header TextViews that the
        // summary reply writes into.
        initView();
        initData();
        initDataList(queryState);
    }

    private void initData() {
        OkUtil.postRequest("https://www.api-host.example/eaapp/mine/teamInfo", this, new HashMap<String, String>(),
                new JsonCallback<ResponseBean<MineTeamBean>>(mActivity) {
                    @Override
                    public void onSuccess(Response<ResponseBean<MineTeamBean>> response) {
                        // The header fields are written only when AppUtils.allFieldIsNULL reports
                        // the summary as not all-null; otherwise they keep their layout text.
                        if (!AppUtils.allFieldIsNULL(response.body().data)) {
                            tvTeamPerformance.setText(response.body().data.getTeamU());
                            tvDirectPush.setText(response.body().data.getOneAgentAmount());
                            tvTeamNumber.setText(response.body().data.getTeamAmount());
                            tvRealNameNumber.setText(response.body().data.getTeamRealAmount());

                            tvOneTeamNumber.setText(response.body().data.getOneAmount());
                            tvTwoTeamNumber.setText(response.body().data.getTwoAmount());
                            tvThreeTeamNumber.setText(response.body().data.getThreeAmount());
                        }
                    }
                });
    }

    private void initView() {
        // Paging is done by the adapter's load-more, so the refresh layout only provides
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        mAdapter = new MineTeamAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter.setEnableLoadMore(true);
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        // The footer layout serves as the empty view, and its tvLoadMore text acts as a retry that
        // reloads page 1.
        mAdapter.setEmptyView(loadMorView);

        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);

        mAdapter.openLoadAnimation();
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        // Keeps the summary header shown above the empty view when there are no rows.
        mAdapter.setHeaderAndEmpty(true);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Pull-to-refresh restarts from page 1 at the current level and drops the rows already
        // loaded; finishRefresh runs as soon as the request is sent.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            mineTeamListBeans = new ArrayList<>();
            initDataList(queryState);
            refreshLayout.finishRefresh();
        });

        // Fires when the adapter reaches the end; the next page is appended in initDataList's
        // success handler.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            initDataList(queryState);
        });

        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            mineTeamListBeans = new ArrayList<>();
            mAdapter.setNewData(null);
            initDataList(queryState);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.mRoundButton:
                    Bundle mBundle = new Bundle();
                    // position indexes mineTeamListBeans, which receives rows in the same order
                    // and at the same time as the adapter.
                    mBundle.putString("lowerId", mineTeamListBeans.get(position).getLowerId());
                    openActivity(TeamPersonActivity.class, mBundle);
                    break;
            }
        });
    }

    /**
     * Header TextViews, assigned in getHeaderView and filled by the summary reply; null until
     * initView has run.
     */
    TextView tvTeamPerformance;
    TextView tvDirectPush;
    TextView tvTeamNumber;
    TextView tvRealNameNumber;
    TextView tvOneTeamNumber;
    TextView tvTwoTeamNumber;
    TextView tvThreeTeamNumber;

    public View getHeaderView() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the view there; the adapter adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.activity_mine_team_hand, (ViewGroup) mRecyclerView.getParent(), false);

        tvTeamPerformance = view.findViewById(R.id.tvTeamPerformance);
        tvDirectPush = view.findViewById(R.id.tvDirectPush);
        tvRealNameNumber = view.findViewById(R.id.tvRealNameNumber);
        tvTeamNumber = view.findViewById(R.id.tvTeamNumber);
        tvOneTeamNumber = view.findViewById(R.id.tvOneTeamNumber);
        tvTwoTeamNumber = view.findViewById(R.id.tvTwoTeamNumber);
        tvThreeTeamNumber = view.findViewById(R.id.tvThreeTeamNumber);

        RelativeLayout rlOne = view.findViewById(R.id.rlOne);
        // Each tab resets paging and clears the rows before it switches queryState, so rows from
        // different levels never mix; rlTwo and rlThree do the same with 2 and 3.
        rlOne.setOnClickListener(v -> {
            pageIndex = 1;
            mineTeamListBeans = new ArrayList<>();
            mAdapter.setNewData(null);

            queryState = 1;
            initDataList(queryState);
        });

        RelativeLayout rlTwo = view.findViewById(R.id.rlTwo);
        rlTwo.setOnClickListener(v -> {
            pageIndex = 1;
            mineTeamListBeans = new ArrayList<>();
            mAdapter.setNewData(null);

            queryState = 2;
            initDataList(queryState);
        });

        RelativeLayout rlThree = view.findViewById(R.id.rlThree);
        rlThree.setOnClickListener(v -> {
            pageIndex = 1;
            mineTeamListBeans = new ArrayList<>();
            mAdapter.setNewData(null);

            queryState = 3;
            initDataList(queryState);
        });

        return view;
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field queryState.
     */
    private void initDataList(int queryState) {
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("queryState", String.valueOf(queryState)); // 1 一级 2 二级 3 三级

        OkUtil.postRequest("https://www.api-host.example/eaapp/mine/teamList", this, map, new DialogCallback<ResponseBean<List<MineTeamListBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<MineTeamListBean>>> response) {

                if (response.body().data != null && response.body().data.size() != 0) {
                    // A short page is the last one. For example, 12 rows with pageSize 20 are
                    // appended and loadMoreEnd stops paging. Exactly 20 rows call
                    // loadMoreComplete, so the next scroll to the end asks for page pageIndex + 1.
                    if (response.body().data.size() < pageSize) {
                        mAdapter.addData(response.body().data);
                        mineTeamListBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(response.body().data);
                        mineTeamListBeans.addAll(response.body().data);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A null or empty reply adds nothing and only ends paging.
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
