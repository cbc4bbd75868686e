/*
 * Lists daily records, putting each item's days value in tvTime and its amount in tvMoneyHolding
 * as plain strings from the bean.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.TeamFlowGradesListBean;
import com.games.ea.R;

public class NewIncreaseAdapter extends BaseQuickAdapter<TeamFlowGradesListBean, BaseViewHolder> {
    public NewIncreaseAdapter() {
        super(R.layout.rv_item_new_increase, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamFlowGradesListBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvMoneyHolding = helper.getView(R.id.tvMoneyHolding);

        tvTime.setText(item.getDays());
        tvMoneyHolding.setText(item.getAmount());
    }
}
