/*
 * Plain holder for one flow-log entry: a user name, a coin amount and a time, all stored as text,
 * so coins_num must be parsed before any arithmetic.
 */
package com.games.ea.Bean;

/**
 * One line of /eaapp/my/getEcologyFlowLog.
 */
public class EcologyFlowLogBean {

    private String username;
    private String coins_num;
    private String ctime;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCoins_num() {
        return coins_num;
    }

    public void setCoins_num(String coins_num) {
        this.coins_num = coins_num;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
