/*
 * Binds the two annotated views of TransactionDialogFragment. The constructor looks up
 * etVerificationCode and tvObtainVerification in the given view and assigns them, and it fails if
 * an id is missing or has the wrong type. unbind sets both fields and the target to null, so a
 * second call throws IllegalStateException.
 */
package com.games.ea.Activity.Trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.games.ea.R;

public class TransactionDialogFragment_ViewBinding implements Unbinder {
    private TransactionDialogFragment target;

    @UiThread
    public TransactionDialogFragment_ViewBinding(TransactionDialogFragment target, View source) {
        this.target = target;
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
        target.tvObtainVerification = Utils.findRequiredViewAsType(source, R.id.tvObtainVerification, "field 'tvObtainVerification'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etVerificationCode = null;
        target.tvObtainVerification = null;
    }
}
