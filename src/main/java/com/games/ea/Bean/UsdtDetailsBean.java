/*
 * Holds one USDT detail row: record, ctime, coins_num and biztype, all Strings with plain
 * accessors and no parsing.
 */
package com.games.ea.Bean;

public class UsdtDetailsBean {

    private String record;
    private String ctime;
    /**
     * coins_num stays text, so summing rows means parsing each value; an unset value is null.
     */
    private String coins_num;
    private String biztype;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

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

    public String getBiztype() {
        return biztype;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }
}
