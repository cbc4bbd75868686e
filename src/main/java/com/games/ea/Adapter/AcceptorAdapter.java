/*
 * Binds a USDT order record to one rv_item_usdt_order row. It picks the direction label and its
 * colour, the status text, and whether the action button shows. The caller sets two codes on the
 * adapter, ordertype and orderState, and they apply to every row. convert combines them with each
 * item's flag, isown and orderstate. An adapter status of "4" overrides the per-item flag. Taps on
 * the row container and the action button go to the adapter's child-click listener rather than
 * being handled here.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.UsdtOrderListBean;
import com.games.ea.R;

public class AcceptorAdapter extends BaseQuickAdapter<UsdtOrderListBean, BaseViewHolder> {
    /**
     * Direction code shared by every row: "0" selects the 买入USDT label in the huang colour and "1"
     * selects 卖出USDT in blue. Under isown "1" the status texts are swapped between the two
     * directions.
     */
    String ordertype;
    /**
     * List-wide status code. Only the value "4" is tested, and it takes precedence over each
     * item's own flag.
     */
    String orderState;

    public AcceptorAdapter() {
        super(R.layout.rv_item_usdt_order, null);
    }

    /**
     * Neither setter refreshes the list, so rows already bound keep their old look until they are
     * rebound. orderState must be set before the first bind, because convert calls equals on it
     * for every row. ordertype is dereferenced in each branch that picks a direction label.
     */
    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Checks run in this order: adapter status "4", then item flag "-1", "2", "0" and "1". A flag
     * outside these values updates none of the direction or status views.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, UsdtOrderListBean item) {
        TextView tvBuyOrSell = helper.getView(R.id.tvBuyOrSell);
        TextView tvOrderState = helper.getView(R.id.tvOrderState);
        TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        TextView tvBuyPrice = helper.getView(R.id.tvBuyPrice);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        TextView tvOrderButtonState = helper.getView(R.id.tvOrderButtonState);

        // Registered on every bind, so the child-click callback gets taps on llSomeOne and on the
        // action button together with the row position.
        helper.addOnClickListener(R.id.llSomeOne)
                .addOnClickListener(R.id.tvOrderButtonState);

        // Time, amount and price are shown exactly as the bean's strings, with no formatting.
        tvOrderTime.setText(item.getOrdertime());

        tvBuyNum.setText(item.getCoinsnum());
        tvBuyPrice.setText(item.getCoinsprice());

        // With the list in status "4", every row shows 挂单中 and a cancel button with the
        // list-button background, whatever its own flag says.
        if (orderState.equals("4")) {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText("挂单中");
            tvOrderButtonState.setVisibility(View.VISIBLE);
            tvOrderButtonState.setText("撤销订单");
            tvOrderButtonState.setBackgroundResource(R.drawable.item_order_list_button);
            if (ordertype.equals("0")) {
                tvBuyOrSell.setText("买入USDT");
                tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.huang));
            } else if (ordertype.equals("1")) {
                tvBuyOrSell.setText("卖出USDT");
                tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.blue));
            }
        } else if (item.getFlag().equals("-1")) {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText("已取消");
            tvOrderButtonState.setVisibility(View.GONE);
        } else if (item.getFlag().equals("2")) {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText("已完成");
            tvOrderButtonState.setVisibility(View.GONE);
        } else if (item.getFlag().equals("0")) {
            // Flag "0" shows the direction but hides the status text, leaving just the cancel
            // button.
            if (ordertype.equals("0")) {
                tvBuyOrSell.setText("买入USDT");
                tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.huang));
            } else if (ordertype.equals("1")) {
                tvBuyOrSell.setText("卖出USDT");
                tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.blue));
            }
            tvOrderState.setVisibility(View.GONE);
            tvOrderButtonState.setVisibility(View.VISIBLE);
            tvOrderButtonState.setText("撤销订单");
            tvOrderButtonState.setBackgroundResource(R.drawable.item_order_list_button);
        } else if (item.getFlag().equals("1")) {
            tvOrderState.setVisibility(View.VISIBLE);
            // For isown "0" the texts follow ordertype directly. Buy rows get 待付款 and 待收币 for
            // orderstate "1" and "2"; sell rows get 待收款 and 待放币.
            switch (item.getIsown()) {
                case "0":
                    switch (ordertype) {
                        case "0":
                            tvBuyOrSell.setText("买入USDT");
                            tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.huang));
                            switch (item.getOrderstate()) {
                                // On this path only orderstate "1" keeps the cancel button. "2",
                                // "6" and "7" hide it, and any unlisted orderstate shows 订单异常.
                                case "1":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setText("撤销订单");
                                    tvOrderState.setText("待付款");
                                    break;
                                case "2":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("待收币");
                                    break;
                                case "6":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("买家投诉");
                                    break;
                                case "7":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("卖家暂停");
                                    break;
                                default:
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("订单异常");
                                    break;
                            }
                            break;
                        case "1":
                            tvBuyOrSell.setText("卖出USDT");
                            tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.blue));
                            switch (item.getOrderstate()) {
                                case "1":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("待收款");
                                    break;
                                case "2":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("待放币");
                                    break;
                                case "6":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("买家投诉");
                                    break;
                                case "7":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("卖家暂停");
                                    break;
                                default:
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("订单异常");
                                    break;
                            }
                            break;
                    }
                    break;
                // For isown "1" the text sets are swapped relative to ordertype: "0" gets 待收款 and
                // 待放币, while "1" gets 待付款 and 待收币 with the cancel button. Example: flag "1", isown
                // "1", ordertype "1" and orderstate "1" give 卖出USDT in blue, status 待付款 and a
                // visible cancel button.
                case "1":
                    // Both directions use blue here. The label starts as the buy text and is
                    // replaced only when ordertype is "1".
                    tvBuyOrSell.setTextColor(mContext.getResources().getColor(R.color.blue));
                    tvBuyOrSell.setText("买入USDT");
                    switch (ordertype) {
                        case "0":
                            switch (item.getOrderstate()) {
                                case "1":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("待收款");
                                    break;
                                case "2":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("待放币");
                                    break;
                                case "6":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("买家投诉");
                                    break;
                                case "7":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("卖家暂停");
                                    break;
                                default:
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("订单异常");
                                    break;
                            }
                            break;
                        case "1":
                            tvBuyOrSell.setText("卖出USDT");
                            switch (item.getOrderstate()) {
                                case "1":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.VISIBLE);
                                    tvOrderState.setText("待付款");
                                    tvOrderButtonState.setText("撤销订单");
                                    break;
                                case "2":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("待收币");
                                    break;
                                case "6":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("买家投诉");
                                    break;
                                case "7":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("卖家暂停");
                                    break;
                                default:
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("订单异常");
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
    }


}
