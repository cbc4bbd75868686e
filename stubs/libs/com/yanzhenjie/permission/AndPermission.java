// Stand-in for AndPermission 2.0.x com.yanzhenjie.permission.AndPermission: start() reads the real permission state
// (no prompt is shown) and calls onGranted with all permissions, or onDenied with the ones not granted.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Context context) {
        return () -> permissions -> new PermissionRequest() {
            private Action<List<String>> granted, denied;

            @Override
            public PermissionRequest onGranted(Action<List<String>> granted) {
                this.granted = granted;
                return this;
            }

            @Override
            public PermissionRequest onDenied(Action<List<String>> denied) {
                this.denied = denied;
                return this;
            }

            @Override
            public void start() {
                List<String> refused = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) refused.add(p);
                }
                // Both callbacks run inside start; the library shows the system prompt for missing
                // permissions and answers once it closes.
                if (refused.isEmpty()) {
                    if (granted != null) granted.onAction(Arrays.asList(permissions));
                } else if (denied != null) {
                    denied.onAction(refused);
                }
            }
        };
    }
}
