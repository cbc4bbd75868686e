/*
 * Holds a user's team summary: phone, username, mineId, teamLevel and several amount values. All
 * are Strings, set and read through plain accessors. Nothing here sums oneAmount, twoAmount and
 * threeAmount into teamAmount or checks any value. Each getter returns what was set, or null.
 */
package com.games.ea.Bean;

public class MineTeamBean {

    private String phone;
    private String twoAmount;
    private String teamA;
    private String oneAgentAmount;
    private String teamAmount;
    /**
     * teamRealAmount is set apart from teamAmount; no link between the two is kept here.
     */
    private String teamRealAmount;
    private String oneAmount;
    private String threeAmount;
    /**
     * teamLevel is a String, so ordering levels needs parsing: a plain text compare puts "10"
     * before "9".
     */
    private String teamLevel;
    /**
     * mineId also appears in MineTeamListBean, next to lowerId.
     */
    private String mineId;

    private String teamU;
    private String username;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTwoAmount() {
        return twoAmount;
    }

    public void setTwoAmount(String twoAmount) {
        this.twoAmount = twoAmount;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getOneAgentAmount() {
        return oneAgentAmount;
    }

    public void setOneAgentAmount(String oneAgentAmount) {
        this.oneAgentAmount = oneAgentAmount;
    }

    public String getTeamAmount() {
        return teamAmount;
    }

    public void setTeamAmount(String teamAmount) {
        this.teamAmount = teamAmount;
    }

    public String getTeamRealAmount() {
        return teamRealAmount;
    }

    public void setTeamRealAmount(String teamRealAmount) {
        this.teamRealAmount = teamRealAmount;
    }

    public String getOneAmount() {
        return oneAmount;
    }

    public void setOneAmount(String oneAmount) {
        this.oneAmount = oneAmount;
    }

    public String getThreeAmount() {
        return threeAmount;
    }

    public void setThreeAmount(String threeAmount) {
        this.threeAmount = threeAmount;
    }

    public String getTeamLevel() {
        return teamLevel;
    }

    public void setTeamLevel(String teamLevel) {
        this.teamLevel = teamLevel;
    }

    public String getMineId() {
        return mineId;
    }

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public String getTeamU() {
        return teamU;
    }

    public void setTeamU(String teamU) {
        this.teamU = teamU;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
