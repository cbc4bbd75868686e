/*
 * Plain holder for one plan: id, name, cost, daily income, rate and count, all as strings. Every
 * numeric value, including already, must be parsed before it is compared or used in arithmetic.
 */
package com.games.ea.Bean;

/**
 * One plan of /eaapp/mine/getMineList; already is a count as text.
 */
public class SubscribeListBean {

    private String mineId;
    private String mineName;
    private String cost;
    private String dailyIncome;
    private String rate;
    private String already;

    public String getMineId() {
        return mineId;
    }

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public String getMineName() {
        return mineName;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDailyIncome() {
        return dailyIncome;
    }

    public void setDailyIncome(String dailyIncome) {
        this.dailyIncome = dailyIncome;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAlready() {
        return already;
    }

    public void setAlready(String already) {
        this.already = already;
    }
}
