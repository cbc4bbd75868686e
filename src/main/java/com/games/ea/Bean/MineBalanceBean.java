/*
 * Plain holder for the personal-info reply: sign-in, play and real-name flags, phone, user name,
 * invite code, superuser and team level, all stored as strings.
 */
package com.games.ea.Bean;

/**
 * Reply of /eaapp/my/personInfo; flags are "0"/"1" text.
 */
public class MineBalanceBean {

    /**
     * Because these flags are strings, compare them with equals; using == compares references.
     */
    private String issign;
    private String isplay;
    private String isrealname;
    private String phone;
    private String username;
    private String invitecode;
    private String superuser;
    private String teamlevel;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getIsplay() {
        return isplay;
    }

    public void setIsplay(String isplay) {
        this.isplay = isplay;
    }

    public String getIsrealname() {
        return isrealname;
    }

    public void setIsrealname(String isrealname) {
        this.isrealname = isrealname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getSuperuser() {
        return superuser;
    }

    public void setSuperuser(String superuser) {
        this.superuser = superuser;
    }

    public String getTeamlevel() {
        return teamlevel;
    }

    public void setTeamlevel(String teamlevel) {
        this.teamlevel = teamlevel;
    }
}
