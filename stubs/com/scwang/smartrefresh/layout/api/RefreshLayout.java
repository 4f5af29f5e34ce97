// Stand-in for the unserved SmartRefreshLayout library: the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Stops the refresh spinner after delayMillis. */
    RefreshLayout finishRefresh(int delayMillis);
}
