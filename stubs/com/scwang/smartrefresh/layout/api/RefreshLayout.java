// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the RefreshLayout interface, with only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A pull-to-refresh / load-more container, as seen by its listener.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Starts a refresh at once; returns false when refreshing is disabled or nobody listens. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** true: no load-more is started again until the next refresh. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
