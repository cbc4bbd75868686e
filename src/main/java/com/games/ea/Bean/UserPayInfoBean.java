/*
 * A data holder for a user's payment details: a name, a pay account, a bank name and a bank
 * number. All four are strings set and returned unchanged, null until set; nothing checks their
 * format.
 */
package com.games.ea.Bean;

/**
 * Reply of /eaapp/usdt/getUserPayInfo.
 */
public class UserPayInfoBean {

    private String username;
    private String payaccount;
    private String bankname;
    /**
     * Kept as a String, so leading zeros and long digit runs survive exactly as given.
     */
    private String bankno;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }
}
