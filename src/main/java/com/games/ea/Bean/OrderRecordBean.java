/*
 * Holds one trade order record. It covers order id, type and state, coin count, price and total,
 * and the buyer's name, mobile and payment details. It also has timing fields, tradeimgurl and
 * flags. Every value is a String with a plain getter and setter, so state, type and flag codes are
 * compared as text and amounts must be parsed before any arithmetic. Nothing checks that
 * coinstotal equals coinsnum times coinsprice.
 */
package com.games.ea.Bean;

public class OrderRecordBean {
    /**
     * flag is kept apart from orderstate and ordertype; each is its own String.
     */
    private String flag ;
    private String orderid ;
    private String buypaybankno ;
    private String buypayaccount ;
    private String orderstate ;
    private String coinstotal ;
    private String buyusermobile ;
    private String tradetimeflag ;
    /**
     * leavetime and tradetimeflag are kept as Strings; nothing here parses them as times.
     */
    private String leavetime ;
    /**
     * tradeimgurl is stored as given, with no check on its form.
     */
    private String tradeimgurl ;
    private String coinsnum ;
    private String coinsprice ;
    /**
     * buypaybankname, buypaybankno and buypayaccount are set independently, so any of them may be
     * null.
     */
    private String buypaybankname;
    /**
     * isown is a String, not a boolean, so a check must compare it as text.
     */
    private String isown ;
    private String buyusername ;
    private String ordertype ;

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getIsown() {
        return isown;
    }

    public void setIsown(String isown) {
        this.isown = isown;
    }

    public String getBuyusername() {
        return buyusername;
    }

    public void setBuyusername(String buyusername) {
        this.buyusername = buyusername;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getBuypaybankno() {
        return buypaybankno;
    }

    public void setBuypaybankno(String buypaybankno) {
        this.buypaybankno = buypaybankno;
    }

    public String getBuypayaccount() {
        return buypayaccount;
    }

    public void setBuypayaccount(String buypayaccount) {
        this.buypayaccount = buypayaccount;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getCoinstotal() {
        return coinstotal;
    }

    public void setCoinstotal(String coinstotal) {
        this.coinstotal = coinstotal;
    }

    public String getBuyusermobile() {
        return buyusermobile;
    }

    public void setBuyusermobile(String buyusermobile) {
        this.buyusermobile = buyusermobile;
    }

    public String getTradetimeflag() {
        return tradetimeflag;
    }

    public void setTradetimeflag(String tradetimeflag) {
        this.tradetimeflag = tradetimeflag;
    }

    public String getLeavetime() {
        return leavetime;
    }

    public void setLeavetime(String leavetime) {
        this.leavetime = leavetime;
    }

    public String getTradeimgurl() {
        return tradeimgurl;
    }

    public void setTradeimgurl(String tradeimgurl) {
        this.tradeimgurl = tradeimgurl;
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

    public String getBuypaybankname() {
        return buypaybankname;
    }

    public void setBuypaybankname(String buypaybankname) {
        this.buypaybankname = buypaybankname;
    }
}
