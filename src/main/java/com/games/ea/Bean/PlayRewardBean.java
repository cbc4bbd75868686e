/*
 * Holds a single flag String, null until set, with getter and setter.
 */
package com.games.ea.Bean;

public class PlayRewardBean {
    String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
