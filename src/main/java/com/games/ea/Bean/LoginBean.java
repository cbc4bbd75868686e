/*
 * Holds a token, an expiry time and an invitation code as Strings with plain accessors.
 */
package com.games.ea.Bean;

public class LoginBean {
    private String token;
    private String expiratetime;
    private String InvitationCode;

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        // Works without this. because the field InvitationCode and the parameter invitationCode
        // differ in case.
        InvitationCode = invitationCode;
    }

    public String getExpiratetime() {
        return expiratetime;
    }

    public void setExpiratetime(String expiratetime) {
        this.expiratetime = expiratetime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
