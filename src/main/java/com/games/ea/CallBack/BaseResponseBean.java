/*
 * Holds a server reply's Code and Msg, and toResponseBean copies both into a new ResponseBean
 * while leaving its data unset.
 */
package com.games.ea.CallBack;

import java.io.Serializable;

public class BaseResponseBean implements Serializable {
    public int Code;
    public String Msg;

    public ResponseBean toResponseBean() {
        ResponseBean responseBean = new ResponseBean();
        responseBean.code = this.Code;
        responseBean.msg = this.Msg;
        return responseBean;
    }
}
