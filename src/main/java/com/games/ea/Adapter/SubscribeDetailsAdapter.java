/*
 * Fills rows of the recharge-record layout from UsdtDetailsBean items: the time and coin amount
 * come straight from the bean, and the status column names an agent-level purchase chosen by the
 * record code.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.UsdtDetailsBean;
import com.games.ea.R;

public class SubscribeDetailsAdapter extends BaseQuickAdapter<UsdtDetailsBean, BaseViewHolder> {
    public SubscribeDetailsAdapter() {
        super(R.layout.rv_item_recharge_record, null);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, UsdtDetailsBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvMoneyHolding = helper.getView(R.id.tvMoneyHolding);
        TextView tvInterest = helper.getView(R.id.tvInterest);
        tvTime.setText(item.getCtime());
        tvMoneyHolding.setText(item.getCoins_num());
        // Record codes "1" through "6" each map to buying an agent level from one to six, so "3"
        // shows 购买三级代理商 (third level). Any other code leaves the status text untouched by this
        // method.
        if(item.getRecord().equals("1")){
            tvInterest.setText("购买一级代理商");
        }else if(item.getRecord().equals("2")){
            tvInterest.setText("购买二级代理商");
        }else if(item.getRecord().equals("3")){
            tvInterest.setText("购买三级代理商");
        }else if(item.getRecord().equals("4")){
            tvInterest.setText("购买四级代理商");
        }else if(item.getRecord().equals("5")){
            tvInterest.setText("购买五级代理商");
        }else if(item.getRecord().equals("6")){
            tvInterest.setText("购买六级代理商");
        }
    }
}
