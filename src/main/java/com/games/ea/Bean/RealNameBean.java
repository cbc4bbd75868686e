/*
 * Carries the two values of the token reply, biz_token and orderNo, as strings with getters and
 * setters.
 */
package com.games.ea.Bean;

/**
 * Reply of /eaapp/faceIdentify/getToken.
 */
public class RealNameBean {

    private String biz_token;
    private String orderNo;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
