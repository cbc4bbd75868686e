/*
 * Binds one sub-game cell inside a home page row: the title text and a rounded cover image loaded
 * from the item's image URL, with a placeholder shown while loading and on error. HomePageAdapter
 * creates a new instance for each row it binds and handles the taps on these cells.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.Bean.HomePageBean;
import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.R;

public class HomePageAdapter1 extends BaseQuickAdapter<HomePageBean.GamelistBean.NextListBean, BaseViewHolder> {
    /**
     * Starts empty; HomePageAdapter adds the row's sub-items after attaching it.
     */
    public HomePageAdapter1() {
        super(R.layout.rv_item_home_page1, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePageBean.GamelistBean.NextListBean item) {
        ImageView ivGame = helper.getView(R.id.ivGame);
        TextView tvGameName = helper.getView(R.id.tvGameName);

        tvGameName.setText(item.getTitle());
        // Uses the same placeholder, error image and disk-cache setting as the outer row, but with
        // CENTER_CROP instead of FIT_CENTER.
        ImageLoader.with(mContext)
                .url(item.getImgurl())
                .rectRoundCorner(10)
                .placeHolder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .scale(ScaleMode.CENTER_CROP)
                .into(ivGame);
    }
}
