/*
 * Holds one row of a team list: phone, mineId, lowerId, isReal and teamLevel, all Strings with
 * plain accessors.
 */
package com.games.ea.Bean;

public class MineTeamListBean {
    private String phone;
    private String mineId;
    private String lowerId;
    /**
     * isReal is text, not a boolean, so callers compare it as a String; it is null until set.
     */
    private String isReal;
    private String teamLevel;

    public String getTeamLevel() {
        return teamLevel;
    }

    public void setTeamLevel(String teamLevel) {
        this.teamLevel = teamLevel;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMineId() {
        return mineId;
    }

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public String getLowerId() {
        return lowerId;
    }

    public void setLowerId(String lowerId) {
        this.lowerId = lowerId;
    }
}
