/*
 * Mutable holder for a single int selection id, set by the constructor and changeable later
 * through the setter.
 */
package com.games.ea.Event;

public class FgmtCusEvent {

    int selectId;

    public FgmtCusEvent(int selectId) {
        this.selectId = selectId;

    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

}
