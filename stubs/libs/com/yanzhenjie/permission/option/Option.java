// Stand-in for AndPermission 2.0.x com.yanzhenjie.permission.option.Option (the member the app uses).
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public interface Option {
    RuntimeOption runtime();
}
