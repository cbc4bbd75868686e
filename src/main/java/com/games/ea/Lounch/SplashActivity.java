/*
 * Splash screen that waits 800 ms and then routes the user. The delay is a Runnable posted to a
 * Handler; when it fires, initView clears the stored "alias" preference and checks whether
 * "isFirstIn" is stored. If it is, the user goes to FgmtCusActivity, and otherwise to
 * LoginActivity. In both cases, when AppManager already holds a live, non-finishing instance of
 * the target, the splash just finishes without starting another one. onDestroy removes the pending
 * Runnable, so routing never runs after the splash is gone.
 */
package com.games.ea.Lounch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.games.ea.Activity.FgmtCusActivity;
import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.Base.AppManager;
import com.games.ea.Base.BaseActivity;
import com.games.ea.Utils.MySharedPreferences;

/**
 * 介绍：闪屏页面
 */

public class SplashActivity extends BaseActivity {


    private Handler handler = new Handler();
    private Runnable delayRun = () -> {
        initView();
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);//添加Activity到堆栈
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        //闪屏启动
        handler.postDelayed(delayRun, 800);


    }
    private void initView() {
        // The alias is reset to empty on every launch, before any routing decision is made.
        MySharedPreferences.save(getApplicationContext(), "alias", "");
        String isFirstIn = MySharedPreferences.getValueByKey(SplashActivity.this, "isFirstIn");
        if (isFirstIn != null) {
            Activity aty = AppManager.getActivity(FgmtCusActivity.class);
            if (aty == null || aty.isFinishing()) {
                // When the splash is not the task root, it was opened on top of an existing task,
                // so it only finishes and leaves that task's screens showing.
                if (!isTaskRoot()) {
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, FgmtCusActivity.class));
                    finish();

                }
            }else {
                finish();
            }
        } else {
            // Unlike the branch above, this one has no task-root check: LoginActivity is started
            // whenever no live instance of it is found.
            Activity aty = AppManager.getActivity(LoginActivity.class);
            if (aty == null || aty.isFinishing()) {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
            else {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, leaving within the 800 ms window would still run initView later and
        // start the next screen from a destroyed activity.
        handler.removeCallbacks(delayRun);
    }

}
