/*
 * Shows the user's income as a paged list of flow-log entries under a header. The header holds the
 * balance totals, today and this-month amounts, and a horizontal tab list. The selected tab sets
 * type, a comma-separated list of record codes. initData posts type, pageIndex and pageSize and
 * appends whatever comes back. Pull-to-refresh, a tab change and a tap on the empty view reset
 * pageIndex to 1 and clear the adapter before reloading. Load-more only increments pageIndex.
 * Every initData call reads pageIndex and type as shared state.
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

import com.games.ea.Adapter.MeipDetailsAdapter;
import com.games.ea.Adapter.MeipDetailsHorAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.MineAssetsBean;
import com.games.ea.Bean.TeamFlowGradesInfoBean;
import com.games.ea.Bean.UsdtDetailsBean;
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

/**
 * 我的收益
 */

public class MineIncomeActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mHorizontalRecyclerView;
    TextView tvNumber;
    TextView tvNumberCny;
    TextView tvToday;
    TextView tvThisMonth;

    MeipDetailsAdapter mAdapter;
    /**
     * Pages are 1-based. pageSize is both the requested page length and the threshold that marks
     * the last page.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Starts with the EA code list, which matches the first tab that getHeaderView highlights.
     */
    String type = "1,2,3,4,5,6";

    MeipDetailsHorAdapter mHorizontalAdapter;
    /**
     * The labels serve both as tab text and as keys in the tab click handler, and the order they
     * are added in sets each tab's position.
     */
    List<String> mHorizontalList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_income);
        ButterKnife.bind(this);
        // initView must run first. getHeaderView binds tvNumber, tvToday and the others, which the
        // myBalance and teamFlowGradesInfo callbacks write to.
        initView();
        teamFlowGradesInfo();
        myBalance();
        initData();
    }

    private void initView() {
        // SmartRefreshLayout only handles pull-to-refresh. Paging goes through the adapter's own
        // load-more.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new MeipDetailsAdapter(mActivity);

        // The load-more footer layout acts as the empty view, and its tvLoadMore becomes a retry
        // button.
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);

        mAdapter.setNewData(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);

        View headerView = getHeaderView();//获取头部布局
        mAdapter.addHeaderView(headerView);
        // Keeps the header visible while the empty view is shown, so the tabs and totals stay
        // usable when a list is empty.
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resets to page 1 and clears the list before reloading. finishRefresh runs right away
            // and does not wait for the response.
            pageIndex = 1;
            mAdapter.setNewData(null);
            initData();
            refreshLayout.finishRefresh();//结束刷新
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // The page number goes up before the request. After a full first page of 20 rows, the
            // next call asks for page 2.
            pageIndex++;
            initData();
        });

        tvLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            initData();
        });

    }

    private void myBalance() {
        OkUtil.postRequest("https://www.app-backend.example/eaapp/center/myBalance", MineIncomeActivity.this, new HashMap<>(), new JsonCallback<ResponseBean<MineAssetsBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<MineAssetsBean>> response) {

                // These text views exist only after initView has built the header.
                tvNumber.setText(AppUtils.limitDouble(response.body().data.getAmount(), 4));
                tvNumberCny.setText(AppUtils.limitDouble(response.body().data.getAmountRmb(), 4));
            }
        });
    }

    private void teamFlowGradesInfo() {
        OkUtil.postRequest("https://www.app-backend.example/eaapp/mine/teamFlowGradesInfo", MineIncomeActivity.this, new HashMap<>(), new JsonCallback<ResponseBean<TeamFlowGradesInfoBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<TeamFlowGradesInfoBean>> response) {
                tvToday.setText(response.body().data.getDayAmount());
                tvThisMonth.setText(response.body().data.getMonthAmount());
            }
        });
    }

    private View getHeaderView() {
        // Inflating against the RecyclerView's parent gives correct layout params. attachToRoot is
        // false because the adapter adds the view as its header.
        View view = getLayoutInflater().inflate(R.layout.activity_mine_income_hand, (ViewGroup) mRecyclerView.getParent(), false);//绑定头部局

        mHorizontalRecyclerView = view.findViewById(R.id.mHorizontalRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorizontalRecyclerView.setLayoutManager(layoutManager);
        mHorizontalAdapter = new MeipDetailsHorAdapter(this);
        mHorizontalRecyclerView.setAdapter(mHorizontalAdapter);
        // Highlights tab 0, in line with the default EA type.
        mHorizontalAdapter.setLocation(0);
        mHorizontalList.add("EA明细");
        mHorizontalList.add("USDT明细");
        mHorizontalList.add("代理商明细");
        mHorizontalList.add("奖励明细");
        mHorizontalList.add("激励明细");
        mHorizontalAdapter.setSectionList(mHorizontalList);
        mHorizontalAdapter.notifyDataSetChanged();

        mHorizontalAdapter.setOnItemClickListener(position -> {
            mHorizontalAdapter.setLocation(position);
            mHorizontalAdapter.notifyDataSetChanged();

            // Tabs are matched by label text, so renaming a label also requires changing this
            // chain. Otherwise type keeps its previous value.
            if (mHorizontalList.get(position).equals("EA明细")) {
                type = "1,2,3,4,5,6";
            } else if (mHorizontalList.get(position).equals("USDT明细")) {
                type = "61,62,63,64,65,66,67,68,69,70,71,72,73,74,75";
            } else if (mHorizontalList.get(position).equals("代理商明细")) {
                type = "101,102,103,104,105,106,107";
            } else if (mHorizontalList.get(position).equals("奖励明细")) {
                type = "120,121";
            } else if (mHorizontalList.get(position).equals("激励明细")) {
                type = "80";
            }
            // Clearing and restarting at page 1 keeps the new type's rows from being appended to
            // the previous tab's list.
            pageIndex = 1;
            mAdapter.setNewData(null);
            initData();
        });


        tvNumber = view.findViewById(R.id.tvNumber);
        tvNumberCny = view.findViewById(R.id.tvNumberCny);
        tvToday = view.findViewById(R.id.tvToday);
        tvThisMonth = view.findViewById(R.id.tvThisMonth);

        RelativeLayout rlToday = view.findViewById(R.id.rlToday);
        rlToday.setOnClickListener(v -> {
            Bundle mBundle = new Bundle();
            // Today opens NewIncreaseActivity with type "1", and this month opens it with type
            // "2".
            mBundle.putString("type", "1");
            openActivity(NewIncreaseActivity.class, mBundle);
        });

        RelativeLayout rlThisMonth = view.findViewById(R.id.rlThisMonth);
        rlThisMonth.setOnClickListener(v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "2");
            openActivity(NewIncreaseActivity.class, mBundle);
        });

        return view;
    }

    private void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        OkUtil.postRequest("https://www.app-backend.example/eaapp/my/getFlowLog", MineIncomeActivity.this, map, new DialogCallback<ResponseBean<List<UsdtDetailsBean>>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<List<UsdtDetailsBean>>> response) {

                // A null or empty page stops further load-more. On page 1 the cleared list then
                // shows the empty view with its retry button.
                if (response.body().data == null || response.body().data.size() == 0) {
                    mAdapter.loadMoreEnd();
                    return;
                }

                // A short page is treated as the last one: 12 rows are added and load-more ends.
                // Exactly 20 rows allow another page, and if that page comes back empty the check
                // above ends paging.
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
        });
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }
}
