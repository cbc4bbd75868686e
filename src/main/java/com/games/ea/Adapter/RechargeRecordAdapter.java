/*
 * Binds recharge-record beans to rows of one BaseQuickAdapter item layout: every row gets its time
 * and coin amount from the bean, and the status wording depends on the mode string stored by
 * setType. The caller must call setType before rows are bound, because convert calls equals on
 * that field. Mode "1" hides the coin column and mode "2" shows the fee there, so each mode sets
 * that visibility itself for recycled rows.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.RechargeRecordBean;
import com.games.ea.R;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean, BaseViewHolder> {
    String type;
    public RechargeRecordAdapter() {
        super(R.layout.rv_item_recharge_record1, null);
    }
    public void setType(String type){
        this.type=type;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargeRecordBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvMoneyHolding = helper.getView(R.id.tvMoneyHolding);
        TextView tvInterest = helper.getView(R.id.tvInterest);
        TextView tvCoin = helper.getView(R.id.tvCoin);
        tvTime.setText(item.getCtime());
        tvMoneyHolding.setText(item.getCoins_num());
        // Mode "1" has two outcomes: flag "0" reads 已完成 (done), and any other flag reads 未完成 (not
        // done).
        if(type.equals("1")){
            tvCoin.setVisibility(View.GONE);
            if(item.getFlag().equals("0")){
                tvInterest.setText("已完成");
            }else{
                tvInterest.setText("未完成");
            }
        }else if(type.equals("2")){
            tvCoin.setVisibility(View.VISIBLE);
            tvCoin.setText(item.getFee());
            // Mode "2" maps flag "0", "1" and "2" to processing, done and returned; other flags
            // set no status text here.
            if(item.getFlag().equals("0")){
                tvInterest.setText("处理中");
            }else if(item.getFlag().equals("1")){
                tvInterest.setText("已完成");
            }else if(item.getFlag().equals("2")){
                tvInterest.setText("已退回");
            }
        }
    }
}
