// Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.header.ClassicsHeader (the classic header view;
// the stand-in layout shows its own spinner instead).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
