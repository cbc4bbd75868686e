// Stand-in for AndPermission 2.0.x com.yanzhenjie.permission.runtime.option.RuntimeOption (the member the app uses).
package com.yanzhenjie.permission.runtime.option;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public interface RuntimeOption {
    PermissionRequest permission(String... permissions);
}
