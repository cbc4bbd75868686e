/*
 * Builds the home page list. Each game row gets a rounded cover image loaded with no disk caching,
 * a title, and a nested two-column grid of the row's sub-games backed by a fresh HomePageAdapter1.
 * Taps on a grid cell are forwarded to the NextListClick callback with that sub-item's url and
 * title. Taps on the rl container go through the adapter's child-click listener.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.Bean.HomePageBean;
import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.R;

public class HomePageAdapter extends BaseQuickAdapter<HomePageBean.GamelistBean, BaseViewHolder> {

    public interface NextListClick {
        void NextListOnClickListener(String url, String title);
    }

    /**
     * Must be set with setNextListOnClick before any grid cell is tapped, since the cell handler
     * calls it directly.
     */
    NextListClick nextListOnClick;

    public HomePageAdapter() {
        super(R.layout.rv_item_home_page, null);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageBean.GamelistBean item) {
        ImageView ivGame = helper.getView(R.id.ivGame);
        TextView tvGameName = helper.getView(R.id.tvGameName);
        ImageLoader.with(mContext)
                .url(item.getImgurl())
                .placeHolder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .rectRoundCorner(10)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .scale(ScaleMode.FIT_CENTER)
                .into(ivGame);

        tvGameName.setText(item.getTitle());

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        mRecyclerView.setNestedScrollingEnabled(false); //禁用RecyclerView自带滑动 取消滑动冲突
        // The grid refuses vertical scrolling, so the outer list alone handles vertical drags over
        // it.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };

        // A new inner adapter and layout manager are made on every bind, so no sub-items carry
        // over from the row this view showed before.
        HomePageAdapter1 mAdapter = new HomePageAdapter1();

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // getNextList must return a list. If it is empty, nothing is added and the grid stays
        // empty.
        if (item.getNextList().size() != 0) {
            mAdapter.addData(item.getNextList());
            mAdapter.notifyDataSetChanged();

        }

        // The lambda captures this row's item, so position indexes the same list that was added to
        // the grid.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                nextListOnClick.NextListOnClickListener(item.getNextList().get(position).getUrl(),item.getNextList().get(position).getTitle()));
        helper.addOnClickListener(R.id.rl);
    }

    public void setNextListOnClick(NextListClick nextListOnClick) {
        this.nextListOnClick = nextListOnClick;
    }
}
