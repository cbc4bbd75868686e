/*
 * Plain holder for one order row: id, user name, coin count, price, time and a flag, all as
 * strings. The count and the price must be parsed before any arithmetic, and the flag is compared
 * as text.
 */
package com.games.ea.Bean;

/**
 * One row of /eaapp/ea/myEaOrderlist.
 */
public class OrderListBean {

    private String orderid;
    private String username;
    private String coinsnum;
    private String coinsprice;
    private String ordertime;
    private String flag;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
