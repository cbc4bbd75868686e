/*
 * Shows trade offers as list rows, copying the user name, order number, amount and price from each
 * TradeBean into the row.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.TradeBean;
import com.games.ea.R;

public class TradeAdapter extends BaseQuickAdapter<TradeBean, BaseViewHolder> {
    public TradeAdapter() {
        super(R.layout.rv_item_trade, null);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TradeBean item) {
        TextView tvUserName = helper.getView(R.id.tvUserName);
        TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        TextView tvBuyPrice = helper.getView(R.id.tvBuyPrice);
        tvUserName.setText(item.getUsername());
        tvOrderNumber.setText(item.getOrderid());
        tvBuyNum.setText(item.getCoinsnum());
        tvBuyPrice.setText(item.getCoinsprice());
        // Registers the copy-order-number and sell views as child click targets, so the caller's
        // item-child click listener receives taps on them together with the row position.
        helper.addOnClickListener(R.id.tvCopyOrderNumber).addOnClickListener(R.id.tvSell);
    }
}
