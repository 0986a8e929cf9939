/*
 * Shows the user's saved listings as a paged list with pull-to-refresh and load-more. initView
 * binds the views and registers the activity as the refresh/load-more listener, and initData
 * depends on those views, creating the empty list and starting a refresh. Each load passes page
 * and pageSize to ApiClient.getCollectList along with a CollectLoadCallback that holds this
 * activity. The static helpers give that outside code read and write access to list, adapter,
 * hasMore, refreshing and page, so those fields are state shared with the callback.
 */
package com.example.jiajiale.activity;

import app.callback.CollectLoadCallback;
import app.callback.MyCollectCloseListener;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.CollectAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.HomeListBean;
import com.example.jiajiale.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public TextView titleView;
    public SlideRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public CollectAdapter adapter;
    public ImageView emptyImage;

    public int page = 1;
    public int pageSize = 10;
    public List<HomeListBean> list;
    public boolean hasMore = true;
    public boolean refreshing = false;

    @Override
    public void initData() {

        titleView.setText("我的收藏");
        // The list has to exist before autoRefresh starts the first load, because that load's
        // result may be added to it.
        list = new ArrayList<>();

        // autoRefresh shows the refresh header and calls onRefresh, so the first page takes the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {

        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.mycollect_rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyImage = findViewById(R.id.nulldata_img);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        back.setOnClickListener(new MyCollectCloseListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    // Reloads the list from the first page.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Setting hasMore back to true lets a list that had reached its end load again after a
        // refresh. refreshing stays true until a load-more runs with page above 1.
        page = 1;
        refreshing = true;
        hasMore = true;

        loadData();
    }

    // Loads the current page and appends it.
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The load callback advances page after a page with items (nextPage). After a refresh
        // that failed, page 1 is still to come, and it loads as that refresh.
        if (page > 1) {
            refreshing = false;
        }

        loadData();
    }

    private void loadData() {

        // A new callback is built for every request. page is not changed here; it moves only
        // through nextPage, so the same page is requested again until a load advances it.
        ApiClient.getCollectList(this, new CollectLoadCallback(this), page, pageSize);
    }

    public static CollectAdapter getAdapter(MyCollectActivity activity) {
        return activity.adapter;
    }

    public static ImageView getEmptyImage(MyCollectActivity activity) {
        return activity.emptyImage;
    }

    public static List<HomeListBean> getList(MyCollectActivity activity) {
        return activity.list;
    }

    public static SlideRecyclerView getRecyclerView(MyCollectActivity activity) {
        return activity.recyclerView;
    }

    public static SmartRefreshLayout getRefreshLayout(MyCollectActivity activity) {
        return activity.refreshLayout;
    }

    public static boolean isHasMore(MyCollectActivity activity) {
        return activity.hasMore;
    }

    public static CollectAdapter setAdapter(MyCollectActivity activity, CollectAdapter value) {
        activity.adapter = value;
        return value;
    }

    public static boolean setHasMore(MyCollectActivity activity, boolean value) {
        activity.hasMore = value;
        return value;
    }

    public static boolean isRefreshing(MyCollectActivity activity) {
        return activity.refreshing;
    }


    /**
     * Post-increment: it returns the current page and then advances.
     */
    public static int nextPage(MyCollectActivity activity) {
        // Example: if page is 2, this returns 2 and leaves page at 3.
        return activity.page++;
    }
}
