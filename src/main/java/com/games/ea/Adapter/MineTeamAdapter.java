/*
 * Shows one team member per row: a node level name derived from teamLevel, the phone, and an agent
 * level name derived from mineId. Taps on the row's mRoundButton are reported through the
 * child-click listener.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.MineTeamListBean;
import com.games.ea.R;

public class MineTeamAdapter extends BaseQuickAdapter<MineTeamListBean, BaseViewHolder> {
    public MineTeamAdapter() {
        super(R.layout.rv_item_mine_team, null);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineTeamListBean item) {
        TextView tvNodeLevel = helper.getView(R.id.tvNodeLevel);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvLevel = helper.getView(R.id.tvLevel);

        // teamLevel "1" to "4" map to the four node names, and "0" or any other value shows 暂无.
        switch (item.getTeamLevel()) {
            case "0":
                tvNodeLevel.setText("暂无");
                break;
            case "1":
                tvNodeLevel.setText("初级节点");
                break;
            case "2":
                tvNodeLevel.setText("中级节点");
                break;
            case "3":
                tvNodeLevel.setText("高级节点");
                break;
            case "4":
                tvNodeLevel.setText("超级节点");
                break;
            default:
                tvNodeLevel.setText("暂无");
                break;
        }

        tvPhone.setText(item.getPhone());
        // mineId "1" to "4" give the numbered agent levels. For "0" the isReal field decides: it
        // shows 暂无 only when isReal is "0" and 体验代理商 for any other value. Any other mineId shows
        // 暂无.
        switch (item.getMineId()) {
            case "0":
                switch (item.getIsReal()) {
                    case "0":
                        tvLevel.setText("暂无");
                        break;
                    default:
                        tvLevel.setText("体验代理商");
                        break;
                }
                break;
            case "1":
                tvLevel.setText("一级代理商");
                break;
            case "2":
                tvLevel.setText("二级代理商");
                break;
            case "3":
                tvLevel.setText("三级代理商");
                break;
            case "4":
                tvLevel.setText("四级代理商");
                break;
            default:
                tvLevel.setText("暂无");
                break;
        }

        helper.addOnClickListener(R.id.mRoundButton);

    }
}
