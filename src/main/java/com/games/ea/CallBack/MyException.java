/*
 * Carries a failed reply's code and message; the message also becomes the exception's own text
 * through the Exception constructor.
 */
package com.games.ea.CallBack;

/**
 * Thrown by JsonConvert for any answer whose code is not 200; JsonCallback.onError reads the bean.
 */
public class MyException extends Exception {
    private BaseResponseBean errorBean;

    public MyException(BaseResponseBean errorBean) {
        super(errorBean.Msg);
        this.errorBean = errorBean;
    }

    public BaseResponseBean getErrorBean() {
        return errorBean;
    }
}
