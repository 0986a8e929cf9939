/*
 * Shows the user's viewing appointments as a paged list with pull-to-refresh and load-more.
 * initView must run first because initData uses its titleView and refreshLayout: initData creates
 * the list and calls autoRefresh, which leads into onRefresh. Both onRefresh and onLoadMore call
 * loadData, which hands page and pageSize to ApiClient.getLookList with a MyLookLoadCallback
 * holding this activity. The public static accessors let that callback side read and set the
 * adapter, list, hasMore, refreshing and page, so those fields carry state between the activity
 * and each load.
 */
package com.example.jiajiale.activity;

import app.callback.MyLookCloseListener;
import app.callback.MyLookLoadCallback;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.MyLookAdapter;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.LookBean;
import com.example.jiajiale.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLookActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    public TextView titleView;
    public SlideRecyclerView recyclerView;
    public MyLookAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public ImageView emptyImage;

    public int page = 1;
    public int pageSize = 10;
    public List<LookBean> list;
    public boolean hasMore = true;
    public boolean refreshing = false;

    @Override
    public void initData() {

        titleView.setText("我的约看");
        // The list must be non-null before the first load started just below can deliver items
        // into it.
        list = new ArrayList<>();

        // Starts the first load by way of onRefresh, the same path as pulling down.
        refreshLayout.autoRefresh();

    }

    @Override
    public void initView() {

        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.look_rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyImage = findViewById(R.id.nulldata_img);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        back.setOnClickListener(new MyLookCloseListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_look;
    }

    // Reloads the list from the first page.
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Page 1 with hasMore reset means a refresh can load again after the end of the list was
        // reached; refreshing holds until a load-more runs past page 1.
        page = 1;
        hasMore = true;
        refreshing = true;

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

        // Each call sends the current page and pageSize of 10; the page number itself is advanced
        // only through nextPage.
        ApiClient.getLookList(this, new MyLookLoadCallback(this), page, pageSize);
    }

    public static MyLookAdapter getAdapter(MyLookActivity activity) {
        return activity.adapter;
    }

    public static MyLookAdapter setAdapter(MyLookActivity activity, MyLookAdapter value) {
        activity.adapter = value;
        return value;
    }

    public static ImageView getEmptyImage(MyLookActivity activity) {
        return activity.emptyImage;
    }

    public static List<LookBean> getList(MyLookActivity activity) {
        return activity.list;
    }

    public static SlideRecyclerView getRecyclerView(MyLookActivity activity) {
        return activity.recyclerView;
    }

    public static SmartRefreshLayout getRefreshLayout(MyLookActivity activity) {
        return activity.refreshLayout;
    }

    public static boolean isHasMore(MyLookActivity activity) {
        return activity.hasMore;
    }

    public static boolean isRefreshing(MyLookActivity activity) {
        return activity.refreshing;
    }

    public static boolean setHasMore(MyLookActivity activity, boolean value) {
        activity.hasMore = value;
        return value;
    }

    /**
     * Post-increment: it returns the current page and then advances.
     */
    public static int nextPage(MyLookActivity activity) {
        // Example: page 3 gives back 3 and is left at 4 for the next request.
        return activity.page++;
    }
}
