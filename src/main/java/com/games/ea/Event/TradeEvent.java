/*
 * An immutable event that carries one state string, set at construction and only read afterwards.
 */
package com.games.ea.Event;

/**
 * Posted after a sale into a market order; TradeFragment reloads when the state has content.
 */
public class TradeEvent {
    private String state;

    public TradeEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
