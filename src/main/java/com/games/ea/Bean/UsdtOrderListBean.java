/*
 * A data holder for one order row: its id and time, a coin count and a coin price, and three state
 * strings (flag, isown, orderstate). Every value is a String stored and returned unchanged, with
 * no parsing or checks, so any numeric or state meaning is decided by the code that reads it.
 */
package com.games.ea.Bean;

/**
 * One row of /eaapp/usdt/myUsdtOrderlist and /eaapp/ea/cdsUsdtOrderlist.
 */
public class UsdtOrderListBean {

    private String orderid;
    private String ordertime;
    /**
     * Kept as text, so the count and price are never rounded or parsed here; AppUtils.limitDouble
     * takes such a decimal string and trims its digits.
     */
    private String coinsnum;
    private String coinsprice;
    private String flag;
    private String isown;
    private String orderstate;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getCoinsnum() {
        return coinsnum;
    }

    public void setCoinsnum(String coinsnum) {
        this.coinsnum = coinsnum;
    }

    public String getCoinsprice() {
        return coinsprice;
    }

    public void setCoinsprice(String coinsprice) {
        this.coinsprice = coinsprice;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIsown() {
        return isown;
    }

    public void setIsown(String isown) {
        this.isown = isown;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }
}
