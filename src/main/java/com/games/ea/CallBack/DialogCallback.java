/*
 * Extends the JSON callback so that one progress dialog, built in the constructor, appears when a
 * request starts and goes away when it finishes; in both steps the parent's handling runs first.
 */
package com.games.ea.CallBack;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.request.base.Request;

/**
 * A JsonCallback that shows a progress dialog from the start of the request until it finishes.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog progressDialog;

    public DialogCallback(Activity activity) {
        super(activity);
        progressDialog = new ProgressDialog(activity);
        // Taps outside the dialog do not close it while the request is still running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        progressDialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Only a dialog that is still on screen is dismissed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
