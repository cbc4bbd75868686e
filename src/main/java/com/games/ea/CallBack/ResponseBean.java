/*
 * Generic reply envelope holding an integer code, message text and a payload of type T.
 */
package com.games.ea.CallBack;

import java.io.Serializable;

public class ResponseBean<T> implements Serializable {
    public int code;
    public String msg;
    public T data;
}
