/*
 * Binds an order record to a row: user name, order id, coin amount, price and time, plus a
 * RoundButton whose visibility depends on the item's flag. Taps on the copy-order-number view and
 * on the button go to the adapter's child-click listener.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.OrderListBean;
import com.games.ea.R;

import ezy.ui.view.RoundButton;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.rv_item_order, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderListBean item) {
        TextView tvUserName = helper.getView(R.id.tvUserName);
        TextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        TextView tvBuyPrice = helper.getView(R.id.tvBuyPrice);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        RoundButton mRoundButton = helper.getView(R.id.mRoundButton);

        tvUserName.setText(item.getUsername());
        tvOrderNumber.setText(item.getOrderid());
        tvBuyNum.setText(item.getCoinsnum());
        tvBuyPrice.setText(item.getCoinsprice());
        tvOrderTime.setText(item.getOrdertime());

        // Flags "0" and "1" show the button and "2" hides it; any other flag leaves its visibility
        // unchanged.
        if (item.getFlag().equals("0")){
            mRoundButton.setVisibility(View.VISIBLE);
        }else if (item.getFlag().equals("1")){
            mRoundButton.setVisibility(View.VISIBLE);

        }else if (item.getFlag().equals("2")){
            mRoundButton.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tvCopyOrderNumber)
                .addOnClickListener(R.id.mRoundButton);

    }

}
