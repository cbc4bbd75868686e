/*
 * Renders a user's USDT orders as list rows and picks each row's status label and action button
 * from the list-wide ordertype set through setOrdertype and from the item's flag, isown and
 * orderstate strings. The flag decides first whether an order is cancelled, completed, open or in
 * progress; only in-progress orders go on to consult isown and orderstate. Rows are recycled, so
 * most branches set the visibility of both the label and the button explicitly. Taps on the row
 * body and the button reach the caller through the adapter's child click listener.
 */
package com.games.ea.Adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.games.ea.Bean.UsdtOrderListBean;
import com.games.ea.R;

public class UsdtOrderAdapter extends BaseQuickAdapter<UsdtOrderListBean, BaseViewHolder> {
    /**
     * List-wide order direction, "0" for buy and "1" for sell going by the header labels set in
     * convert; every row reads the same value on each bind.
     */
    String ordertype;
    public UsdtOrderAdapter() {
        super(R.layout.rv_item_usdt_order, null);
    }
    /**
     * Only assigns the field; rows already on screen keep their old labels until the caller makes
     * the adapter rebind them.
     */
    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }
    /**
     * Switching on a null String throws NullPointerException, so setOrdertype must be called
     * before the first row is bound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, UsdtOrderListBean item) {
        TextView tvBuyOrSell = helper.getView(R.id.tvBuyOrSell);
        TextView tvOrderState = helper.getView(R.id.tvOrderState);
        TextView tvBuyNum = helper.getView(R.id.tvBuyNum);
        TextView tvBuyPrice = helper.getView(R.id.tvBuyPrice);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        TextView tvOrderButtonState = helper.getView(R.id.tvOrderButtonState);
        // Registers the row body and the action button as child click targets; the caller tells
        // them apart by view id, and the button only gets taps in branches that leave it visible.
        helper.addOnClickListener(R.id.llSomeOne).addOnClickListener(R.id.tvOrderButtonState);
        tvOrderTime.setText(item.getOrdertime());
        tvBuyNum.setText(item.getCoinsnum());
        tvBuyPrice.setText(item.getCoinsprice());
        // The header follows the list-wide direction, not the item, so all rows of one list share
        // the same buy or sell label.
        switch (ordertype) {
            case "0":
                tvBuyOrSell.setText("买入USDT");
                break;

            case "1":
                tvBuyOrSell.setText("卖出USDT");
                break;
        }
        //此处我们判断订单是否已经取消或者完成
        if (item.getFlag().equals("-1")) {
            // Cancelled ("-1") and completed ("2") orders are final: the label shows the outcome
            // and the action button is hidden.
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText("已取消");
            tvOrderButtonState.setVisibility(View.GONE);
        } else if (item.getFlag().equals("2")) {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText("已完成");
            tvOrderButtonState.setVisibility(View.GONE);
        } else if (item.getFlag().equals("0")) {
            tvOrderState.setVisibility(View.GONE);
            tvOrderButtonState.setVisibility(View.VISIBLE);
            tvOrderButtonState.setText("撤销订单");
            tvOrderButtonState.setBackgroundResource(R.drawable.item_order_list_button);
        } else if (item.getFlag().equals("1")) {//进行中的订单，根据订单里的字段orderstate来判断状态
            tvOrderState.setVisibility(View.VISIBLE);
            // isown and ordertype together choose the wording: when they are equal the row uses
            // the receiving side (待收款, then 待放币), and when they differ it uses the paying side
            // (待付款, then 待收币). For example isown "0", ordertype "1" and orderstate "1" shows 待付款
            // with the button visible.
            switch (item.getIsown()) {
                case "0":
                    switch (ordertype) {
                        case "0":
                            // Orderstate "1" and "2" are the two steps of an active trade; "6" and
                            // "7" show the complaint and pause labels, which are the same in all
                            // four combinations, and any other state is labelled an abnormal
                            // order.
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
                                // Every orderstate not listed falls here and hides the button, so
                                // no action is offered on an unknown state.
                                default:
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.GONE);
                                    tvOrderState.setText("订单异常");
                                    break;
                            }
                            break;

                        // The opposite of the branch above: with isown "0" and ordertype "1",
                        // state "1" is the paying step and is the only state that keeps the action
                        // button visible.
                        case "1":
                            switch (item.getOrderstate()) {
                                case "1":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.VISIBLE);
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
                    }
                    break;

                // isown "1" mirrors isown "0" with the ordertype cases swapped, so the label
                // depends only on whether isown equals ordertype.
                case "1":
                    switch (ordertype) {
                        case "0":
                            switch (item.getOrderstate()) {
                                // Paying step for isown "1" with ordertype "0": label 待付款 and the
                                // button visible, matching isown "0" with ordertype "1".
                                case "1":
                                    tvOrderState.setVisibility(View.VISIBLE);
                                    tvOrderButtonState.setVisibility(View.VISIBLE);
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

                        // isown and ordertype are equal again, so states "1" and "2" read 待收款 and
                        // 待放币 as in the first branch, with the button hidden.
                        case "1":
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
            }
        }
    }
}
