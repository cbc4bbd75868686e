/*
 * One record row shared by both record lists: time, coin amount, a flag and a fee, all as text.
 * Because one class serves both lists, any field added here appears in both.
 */
package com.games.ea.Bean;

/**
 * One row of /eaapp/my/getRechargeLog and getWithdrawalLog.
 */
public class RechargeRecordBean {

    private String ctime;
    private String coins_num;
    private String flag;
    private String fee;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCoins_num() {
        return coins_num;
    }

    public void setCoins_num(String coins_num) {
        this.coins_num = coins_num;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
