/*
 * Lists recharge or withdrawal records page by page. The "type" intent extra chooses the title,
 * the visibility of tvCoin and the endpoint. initView sets up the refresh layout and the adapter;
 * initDataList then posts the page number and page size and appends each returned page. pageIndex
 * is shared state: pull-to-refresh and a tap on the empty view reset it to 1 and clear the list,
 * while the adapter's load-more listener increments it. A page shorter than pageSize ends
 * load-more.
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

import com.games.ea.Adapter.RechargeRecordAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.RechargeRecordBean;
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

public class RechargeRecordActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    RechargeRecordAdapter mAdapter;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Expected to be "1" (recharge records) or "2" (withdrawal records). It must be present in the
     * intent, because equals is called on it directly in onCreate and initDataList.
     */
    String type;

    /**
     * Pages are numbered from 1. pageSize is both the size sent to the server and the threshold
     * that detects the last page.
     */
    int pageIndex = 1;
    int pageSize = 20;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            tvTitle.setText("充币记录");
            tvCoin.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            tvTitle.setText("提币记录");
            tvCoin.setVisibility(View.VISIBLE);
        }
        initView();
        initDataList();
    }

    private void initView() {
        // Pull-up loading on the refresh layout is off; paging runs through the adapter's own
        // load-more listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mAdapter = new RechargeRecordAdapter();
        // The inflated footer layout becomes the adapter's empty view, so its tvLoadMore text
        // works as a reload button whenever the list is empty.
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        mAdapter.setEmptyView(loadMorView);
        TextView tvLoadMore = loadMorView.findViewById(R.id.tvLoadMore);
        mAdapter.setNewData(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setEnableLoadMore(true);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //刷新数据
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh is called right after the request is sent, not when it completes, so
            // the header closes before the data arrives.
            pageIndex = 1;
            mAdapter.setNewData(null);
            initDataList();
            refreshLayout.finishRefresh();
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // The next page number is set before its request is sent.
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
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        String url = null;
        if(type.equals("1")){
            url="https://api.example/eaapp/my/getRechargeLog";
        }else if(type.equals("2")){
            url="https://api.example/eaapp/my/getWithdrawalLog";
        }
        OkUtil.postRequest(url, this
                , map, new DialogCallback<ResponseBean<List<RechargeRecordBean>>>(mActivity) {
                    @Override
                    public void onSuccess(Response<ResponseBean<List<RechargeRecordBean>>> response) {
                        // Worked example with pageSize 20. A page of 20 items is appended and
                        // loadMoreComplete lets the adapter ask for the next page. A page of 7
                        // items is appended and loadMoreEnd stops further loading. A null or empty
                        // list appends nothing and also ends loading. setType passes the current
                        // type to the adapter on every non-empty page.
                        if (response.body().data == null || response.body().data.size() == 0) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (response.body().data.size() < pageSize) {
                                mAdapter.addData(response.body().data);
                                mAdapter.setType(type);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(response.body().data);
                                mAdapter.setType(type);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.loadMoreComplete();
                            }
                        }
                    }

                });
    }

    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }
}
