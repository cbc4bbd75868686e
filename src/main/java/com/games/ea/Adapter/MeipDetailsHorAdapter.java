/*
 * Implements a horizontal tab strip: each string in sectionList becomes a label, and the tab at
 * index location shows its tvXian underline. A tap on a tab's background reports its position to
 * OnItemClickListener. The adapter never changes location itself, so the caller must call
 * setLocation and refresh the list to move the underline.
 */
package com.games.ea.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.games.ea.R;

import java.util.ArrayList;
import java.util.List;

public class MeipDetailsHorAdapter extends RecyclerView.Adapter<MeipDetailsHorAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setSectionList runs. That setter keeps the
     * caller's list and does not notify.
     */
    List<String> sectionList = new ArrayList<>();

    Context mContext;
    //当前位置
    private int location = 0;
    //点击事件
    private OnItemClickListener onItemClickListener;

    /**
     * Must be set before any tab is tapped, because the click lambda calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MeipDetailsHorAdapter(Context context) {
        mContext = context;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setSectionList(List<String> dataList) {
        this.sectionList = dataList;
    }

    //点击接口
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_transaction_rc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        //当前选中项显示下划线
        if (location == position) {
            viewHolder.tvXian.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvXian.setVisibility(View.GONE);
        }

        viewHolder.mTextView.setText(sectionList.get(position));

        // The handler is replaced on every bind and reports the position the view was bound at.
        viewHolder.llBackGround.setOnClickListener(v -> onItemClickListener.OnItemClickListener(position));
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView, tvXian;
        LinearLayout llBackGround;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.mTextView);
            tvXian = itemView.findViewById(R.id.tvXian);
            llBackGround = itemView.findViewById(R.id.llBackGround);

        }
    }
}
