/*
 * A data holder for one entry: a days label and its amount, both strings kept as set, null until
 * set.
 */
package com.games.ea.Bean;

/**
 * One row of /eaapp/mine/teamFlowGradesList.
 */
public class TeamFlowGradesListBean {

    private String days;
    private String amount;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
