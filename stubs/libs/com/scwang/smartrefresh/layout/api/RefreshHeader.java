// Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshHeader (a header view type).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
