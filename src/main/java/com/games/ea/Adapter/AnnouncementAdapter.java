/*
 * Shows each notice's title and info text in an rv_item_announcement row. The adapter starts with
 * no data and wires no clicks of its own.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.NoticeListBeans;
import com.games.ea.R;

public class AnnouncementAdapter extends BaseQuickAdapter<NoticeListBeans.NoticeListBean,BaseViewHolder> {
    public AnnouncementAdapter() {
        super(R.layout.rv_item_announcement, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticeListBeans.NoticeListBean item) {
        TextView tvContentTitle = helper.getView(R.id.tvContentTitle);
        TextView tvContent = helper.getView(R.id.tvContent);

        tvContentTitle.setText(item.getTitle());
        tvContent.setText(item.getInfo());

    }
}
