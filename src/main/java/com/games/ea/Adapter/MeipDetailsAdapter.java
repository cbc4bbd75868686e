/*
 * Shows one detail record per row: its time, its coin amount, and a name looked up in DetailsEnum
 * from the record's biztype.
 */
package com.games.ea.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.UsdtDetailsBean;
import com.games.ea.R;
import com.games.ea.Utils.DetailsEnum;

public class MeipDetailsAdapter extends BaseQuickAdapter<UsdtDetailsBean, BaseViewHolder> {
    public MeipDetailsAdapter(Context mContext) {
        super(R.layout.item_meip_detail, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UsdtDetailsBean item) {

        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvNum = helper.getView(R.id.tvNum);

        tvTime.setText(item.getCtime());
        tvNum.setText(item.getCoins_num());

        // The constant name is "Type" plus the biztype string; for example, biztype "3" looks up
        // the constant named Type3. A biztype with no matching constant makes valueOf throw
        // IllegalArgumentException.
        tvName.setText(DetailsEnum.valueOf("Type" + item.getBiztype()).getMessage());

    }
}
