/*
 * Shows the game list from getGameList in a vertical RecyclerView through HomePageAdapter.
 * onCreateView binds the views, builds the adapter and its click handler, then sends the request.
 * The reply replaces the adapter's data. A click on one of a game's entries opens
 * GeamsTaskActivity with that entry's url and title, plus a type of "home".
 */
package com.games.ea.Activity.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.games.ea.Activity.HomePage.GeamsTaskActivity;
import com.games.ea.Adapter.HomePageAdapter;
import com.games.ea.Base.BaseFragment;
import com.games.ea.Bean.HomePageBean;
import com.games.ea.CallBack.JsonCallback;
import com.games.ea.CallBack.OkUtil;
import com.games.ea.CallBack.ResponseBean;
import com.games.ea.R;
import com.games.ea.Utils.HttpUrl;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

/**
 * 首页：游戏列表，点游戏格子进入游戏任务页
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    HomePageAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // initView must come first, because the reply callback in initData writes into mAdapter,
        // which initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        mAdapter = new HomePageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter passes back the url and title of the clicked entry; type "home" goes along
        // with them for GeamsTaskActivity to read.
        mAdapter.setNextListOnClick((url, title) -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "home");
            mBundle.putString("url", url);
            mBundle.putString("title", title);
            openActivity(GeamsTaskActivity.class, mBundle);
        });
    }

    private void initData() {
        // Sends no parameters; results arrive through the callback after onCreateView has already
        // returned the view.
        OkUtil.postRequest(HttpUrl.getGameList, this, new HashMap<>(), new JsonCallback<ResponseBean<HomePageBean>>(mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<HomePageBean>> response) {
                // setNewData replaces whatever the list held before, so a repeated request does
                // not add duplicates.
                mAdapter.setNewData(response.body().data.getGamelist());
            }
        });
    }
}
