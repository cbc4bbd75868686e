/*
 * Holds a single address String with a getter and setter; it is null until set.
 */
package com.games.ea.Bean;

public class ChargeBean {
    String address;



    /**
     * USDT地址
     * @return
     */
    public String getAddress() {
        return address;
    }

    /**
     * USDT地址
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
