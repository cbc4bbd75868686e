/*
 * Parent of the tab fragments: it keeps the host activity from onAttach and offers screen starts,
 * toasts, a customer-service chat through Unicorn and a default back handler. FgmtCusActivity
 * calls that back handler on the visible tab, and a false result leaves the back key to the
 * activity.
 */
package com.games.ea.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * Base of the tab fragments. mActivity is set in onAttach, before onCreateView runs.
 */
public class BaseFragment extends Fragment implements FragmentBackHandler {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be an Activity; mActivity stays null until onAttach runs.
        mActivity = (Activity) context;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the customer-service chat; uri and title name the page the user came from.
     */
    public void consultService(Context context, String uri, String title, ProductDetail productDetail) {
        // The third ConsultSource argument is left null and productDetail is set afterwards; title
        // is used both for the source and for the chat window.
        ConsultSource source = new ConsultSource(uri, title, null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, title, source);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle back; a tab that overrides this and returns true
        // stops the activity from handling it.
        return false;
    }
}
