// Stand-in for AndPermission 2.0.x com.yanzhenjie.permission.Action.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
