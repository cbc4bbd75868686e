// Stand-in for AndPermission 2.0.x com.yanzhenjie.permission.runtime.PermissionRequest (the members the app uses).
package com.yanzhenjie.permission.runtime;

import com.yanzhenjie.permission.Action;

import java.util.List;

public interface PermissionRequest {
    PermissionRequest onGranted(Action<List<String>> granted);

    PermissionRequest onDenied(Action<List<String>> denied);

    void start();
}
