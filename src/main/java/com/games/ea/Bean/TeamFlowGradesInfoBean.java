/*
 * A data holder for three totals: day, week and month amounts, kept as strings exactly as set and
 * returned unchanged, with no parsing, checks or defaults, so any value never set stays null.
 */
package com.games.ea.Bean;

/**
 * Reply of /eaapp/mine/teamFlowGradesInfo.
 */
public class TeamFlowGradesInfoBean {

    private String dayAmount;
    private String weekAmount;
    private String monthAmount;

    public String getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(String dayAmount) {
        this.dayAmount = dayAmount;
    }

    public String getWeekAmount() {
        return weekAmount;
    }

    public void setWeekAmount(String weekAmount) {
        this.weekAmount = weekAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(String monthAmount) {
        this.monthAmount = monthAmount;
    }
}
