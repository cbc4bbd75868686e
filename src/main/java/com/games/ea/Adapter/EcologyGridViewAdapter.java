/*
 * Shows a grid of images where each item is a drawable resource id, set directly on the row's
 * pic_iv view.
 */
package com.games.ea.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.R;

public class EcologyGridViewAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EcologyGridViewAdapter(Context mContext) {
        super(R.layout.ecology_grid_item1, null);
        // mContext is the base class's field; this constructor fills it from the caller.
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        ImageView iv = helper.getView(R.id.pic_iv);
        // item must be a valid image resource id, since setImageResource resolves it directly.
        iv.setImageResource(item);
    }
}
