// Stand-in for SmartRefreshLayout 1.1's RefreshLayout interface: the calls a listener makes on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
