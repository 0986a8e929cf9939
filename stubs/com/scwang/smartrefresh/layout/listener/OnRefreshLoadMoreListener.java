// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the refresh / load-more callback the app's list screens implement.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    /** A refresh started (pull down at the top of the list, or autoRefresh()). */
    void onRefresh(RefreshLayout refreshLayout);

    /** A load-more started (end of the list reached, or pull up at the bottom). */
    void onLoadMore(RefreshLayout refreshLayout);
}
