/*
 * Holds one trade entry: order id, coin type, coin count, username and price, all Strings with
 * plain accessors.
 */
package com.games.ea.Bean;

public class TradeBean {

    /**
     * coinstype is text, so coin kinds are told apart by String comparison.
     */
    private String coinstype;
    /**
     * coinsnum and coinsprice are not multiplied or checked here; a total needs both parsed first.
     */
    private String coinsnum;
    private String orderid;
    private String username;
    private String coinsprice;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCoinstype() {
        return coinstype;
    }

    public void setCoinstype(String coinstype) {
        this.coinstype = coinstype;
    }

    public String getCoinsnum() {
        return coinsnum;
    }

    public void setCoinsnum(String coinsnum) {
        this.coinsnum = coinsnum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCoinsprice() {
        return coinsprice;
    }

    public void setCoinsprice(String coinsprice) {
        this.coinsprice = coinsprice;
    }
}
