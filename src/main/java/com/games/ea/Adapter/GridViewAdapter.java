/*
 * Feeds an upload grid from a list of picture paths that is shared with the caller. Each picture
 * gets a cell, and while there are fewer than MAX_PICTURES, one extra add cell follows them.
 * getCount, getItem and getView all agree on this layout, and changes the caller makes to the list
 * appear after notifyDataSetChanged.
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

import java.util.List;

/**
 * 上传图片的格子：已选图片，少于 3 张时最后一格是“添加”
 */
public class GridViewAdapter extends BaseAdapter {

    private static final int MAX_PICTURES = 3;
    private Context mContext;
    /**
     * Held by reference: the caller adds or removes paths in this same list and then calls
     * notifyDataSetChanged.
     */
    private List<String> mList;

    public GridViewAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Example: 2 pictures give 3 cells, the third being the add cell; 3 pictures give 3 cells
        // and no add cell.
        return mList.size() < MAX_PICTURES ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so a null result tells a caller that the add cell was clicked.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_pic, parent, false);
        }
        ImageView picIv = convertView.findViewById(R.id.pic_iv);
        if (position < mList.size()) {
            ImageLoader.with(mContext)
                    .url(mList.get(position))
                    .placeHolder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu)
                    .into(picIv);
        } else {
            // A recycled cell may still hold a loaded picture, so the loader's cache for this view
            // is cleared before the add icon is set.
            ImageLoader.getActualLoader().clearMemoryCache(picIv);
            picIv.setImageResource(R.drawable.screens_add_pic);
        }
        return convertView;
    }
}
