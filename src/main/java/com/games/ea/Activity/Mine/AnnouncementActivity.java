/*
 * Shows a paged list of notices from the server, with pull-to-refresh and load-more paging.
 * initView sets up the refresh header, adapter and listeners, and initDataList posts the current
 * page number, the fixed page size and type "2". Each returned page is appended to both the
 * adapter and noticeListBeans, so the two stay in the same order. A tapped position can then index
 * noticeListBeans to pass that notice's time, title and content to AnnouncementContentActivity.
 * Refresh and the retry tap reset pageIndex to 1 and clear both lists before loading again.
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

import com.games.ea.Adapter.AnnouncementAdapter;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Bean.NoticeListBeans;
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

public class AnnouncementActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    AnnouncementAdapter mAdapter;
    /**
     * The page number starts at 1. Load-more adds one to it, and refresh or retry resets it to 1.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Holds the same items as the adapter and is appended to at the same time, so the item-click
     * handler can look up a notice by adapter position.
     */
    List<NoticeListBeans.NoticeListBean> noticeListBeans= new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        ButterKnife.bind(this);
        initView();
        initDataList();

    }

    private void initView() {
        // The refresh layout only handles pull-down; paging comes from the adapter's load-more
        // listener, which is enabled a few lines below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //适配器
        mAdapter = new AnnouncementAdapter();
        //线性布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEnableLoadMore(true);
        //实例化我们自定义的那个布局文件
        View loadMorView = getLayoutInflater().inflate(R.layout.load_more_foot_layout, null);
        //空数据时显示的布局
        mAdapter.setEmptyView(loadMorView);
        //实例化我们自定义的那个布局里面的那个 textView
        TextView mLayoutLoadMore = loadMorView.findViewById(R.id.tvLoadMore);
        mAdapter.openLoadAnimation();
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            // Both the adapter data and the list are emptied before page 1 is requested, so the
            // new first page is not appended after the old items.
            mAdapter.setNewData(null);
            noticeListBeans.clear();
            initDataList();
            // The header is closed right after the request is sent, without waiting for the
            // response.
            refreshLayout.finishRefresh();
        });
        //加载更多的监听
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex = pageIndex + 1;
            initDataList();

        });
        //手动点击重新加载
        mLayoutLoadMore.setOnClickListener(v -> {
            pageIndex = 1;
            mAdapter.setNewData(null);
            noticeListBeans.clear();
            initDataList();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            // This relies on noticeListBeans having the same order and length as the adapter data.
            mBundle.putString("time",noticeListBeans.get(position).getCtime());
            mBundle.putString("title",noticeListBeans.get(position).getTitle());
            mBundle.putString("content",noticeListBeans.get(position).getInfo());
            openActivity(AnnouncementContentActivity.class,mBundle);
        });
    }

    private void initDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("type", "2");
        OkUtil.postRequest("https://api.example/eaapp/notice/getNoticeList", this, map, new JsonCallback<ResponseBean<NoticeListBeans>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<NoticeListBeans>> response) {

                // A null or empty page means there is nothing more to load, so load-more is ended
                // without adding anything.
                if (response.body().data.getNoticeList()!=null&&response.body().data.getNoticeList().size() != 0) {
                    // Example with pageSize 20: a page of 12 items is appended and load-more is
                    // ended. A page of exactly 20 is appended and marked complete, so the next
                    // scroll asks for pageIndex + 1.
                    if (response.body().data.getNoticeList().size() < pageSize) {
                        mAdapter.addData(response.body().data.getNoticeList());
                        noticeListBeans.addAll(response.body().data.getNoticeList());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.loadMoreEnd();
                        return;
                    }
                    mAdapter.addData(response.body().data.getNoticeList());
                    noticeListBeans.addAll(response.body().data.getNoticeList());
                    mAdapter.notifyDataSetChanged();
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }

            }
        });
    }

    /**
     * Back button: closes the screen.
     */
    @OnClick(R.id.rl_go_back)
    public void onViewClicked() {
        finish();
    }
}
