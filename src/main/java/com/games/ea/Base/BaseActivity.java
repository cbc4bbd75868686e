/*
 * Common parent that registers each screen with AppManager from onCreate to onDestroy. It gives
 * subclasses mActivity and mContext, plus helpers to start screens, show toasts, and read and
 * write shared preferences.
 */
package com.games.ea.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.games.ea.Utils.MySharedPreferences;

/**
 * Base of every screen. Subclasses call setContentView themselves.
 */
public class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields point at this activity and are set here, so a subclass can use them only
        // after its own super.onCreate call.
        mActivity = this;
        mContext = this;
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so AppManager stops returning this activity from then
        // on.
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    public void addActivity(Activity activity) {
        AppManager.addActivity(activity);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void saveSharedValue(String key, String value) {
        // Values are stored and read as strings through MySharedPreferences, with this activity as
        // the context.
        MySharedPreferences.save(this, key, value);
    }

    public String getSharedValue(String key) {
        return MySharedPreferences.getValueByKey(this, key);
    }
}
