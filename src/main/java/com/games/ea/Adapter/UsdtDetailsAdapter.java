/*
 * Binds UsdtDetailsBean items to record rows, showing time, coin amount and a status message
 * looked up in DetailsEnum by the bean's business type.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.UsdtDetailsBean;
import com.games.ea.R;
import com.games.ea.Utils.DetailsEnum;

public class UsdtDetailsAdapter extends BaseQuickAdapter<UsdtDetailsBean, BaseViewHolder> {
    public UsdtDetailsAdapter() {
        super(R.layout.rv_item_recharge_record, null);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, UsdtDetailsBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvMoneyHolding = helper.getView(R.id.tvMoneyHolding);
        TextView tvInterest = helper.getView(R.id.tvInterest);
        tvTime.setText(item.getCtime());
        tvMoneyHolding.setText(item.getCoins_num());
        // The constant name is built by prefixing "Type" to the business type, so biztype "3"
        // looks up Type3; Enum.valueOf throws IllegalArgumentException when no constant has that
        // name.
        tvInterest.setText(DetailsEnum.valueOf("Type" + item.getBiztype()).getMessage());
    }
}
