/*
 * Adapts a list of image URLs to a GridView with one cell per URL and no add cell. Each cell loads
 * its image through ImageLoader, with the same placeholder shown while loading and on failure.
 * setmList swaps in the whole list and refreshes the grid.
 */
package com.games.ea.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 只读的图片格子（订单的付款凭证）
 */
public class FeedBackRecordGridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before setmList is called.
     */
    private List<String> mList = new ArrayList<>();

    public FeedBackRecordGridViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmList(List<String> mList) {
        // The caller's list is kept by reference; later changes to it show only after the next
        // notifyDataSetChanged.
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled cell is given; a recycled cell is loaded with this
            // position's URL, which replaces its old image.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_pic, parent, false);
        }
        ImageView picIv = convertView.findViewById(R.id.pic_iv);
        ImageLoader.with(mContext)
                .url(mList.get(position))
                .placeHolder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .into(picIv);
        return convertView;
    }
}
