/*
 * Lists clients with status 5 in a pull-to-refresh, load-more list. Both onRefresh and onLoadMore
 * call loadClients, which sends the current pageIndex to ApiClient.getPlatformClients with an
 * OverHomeListCallback that holds this fragment. The static accessors at the bottom let outside
 * code read and set the views, the list, the adapter, the paging counter and the two flags.
 * pageIndex, hasMore and isRefresh are the shared state: onRefresh resets them, and only
 * nextPageNum advances the page. Nothing is created or loaded unless the title passed in is 我的客户.
 */
package com.example.jiajiale.fragment;

import app.callbacks.OverHomeListCallback;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClientBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform steward's clients who have moved in (已入住, status 5), paged like the tabs beside
 * it; only the client title loads anything.
 */
public class OverHomeFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    public SmartRefreshLayout refreshlayout;
    public RecyclerView recyclerView;
    public ImageView nulldataImg;

    /**
     * This is the 1-based page number sent with each request. Pull to refresh puts it back to 1.
     */
    public int pageIndex = 1;
    /**
     * Rows asked for in each request.
     */
    public int pageSize = 20;
    /**
     * onRefresh sets this back to true; only setHasMore turns it off, and no method in this class
     * reads it before loading.
     */
    public boolean hasMore = true;
    /**
     * Set to true by onRefresh; this class never clears it, setRefreshing does.
     */
    public boolean isRefresh = false;
    public String ttitle;

    /**
     * Created only for the 我的客户 title, so for any other title it stays null and getClientList
     * returns null.
     */
    public List<ClientBean> clientBeanList;
    public AllClientAdapter clientAdapter;

    public OverHomeFragment(String title) {
        // Kept in the arguments, which the system hands back when it re-creates the fragment
        // through the no-argument constructor; onActivityCreated reads it.
        Bundle args = new Bundle();
        args.putString("ttitle", title);
        setArguments(args);
    }

    /**
     * Built this way with no setArguments call, getArguments() is null and onActivityCreated
     * throws when it reads the title.
     */
    public OverHomeFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.contract_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read first because every later branch compares it; if the key is absent ttitle is null
        // and the equals calls throw.
        ttitle = getArguments().getString("ttitle");
        recyclerView = (RecyclerView) findView(R.id.allclient_rv);
        refreshlayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        nulldataImg = (ImageView) findView(R.id.nulldata_img);
        // Registered before autoRefresh so that the refresh it starts reaches onRefresh.
        refreshlayout.setOnRefreshLoadMoreListener(this);
        if (ttitle.equals("我的客户")) {
            clientBeanList = new ArrayList<>();
            // autoRefresh runs the pull animation and calls onRefresh, which makes the first
            // request; other titles show an empty list and never load.
            refreshlayout.autoRefresh();
        }
    }

    private void loadClients() {
        // Sends pageIndex as it stands and does not advance it; the callback gets this fragment so
        // it can reach the paging state through the accessors.
        ApiClient.getPlatformClients(getContext(), new OverHomeListCallback(this), 5, pageIndex, pageSize);
    }

    // pull to refresh: start again from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // All three are reset before loadClients, so the request goes out for page 1 with the
        // flags already set for a fresh list.
        isRefresh = true;
        hasMore = true;
        pageIndex = 1;
        if (ttitle.equals("我的客户")) {
            loadClients();
        }
    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the current pageIndex unchanged, so two load-more calls with no nextPageNum
        // between them ask for the same page.
        if (ttitle.equals("我的客户")) {
            loadClients();
        }
    }

    /**
     * Static accessors. Setters return the value just stored.
     */
    public static SmartRefreshLayout getRefreshLayout(OverHomeFragment f) {
        return f.refreshlayout;
    }

    public static ImageView getEmptyImg(OverHomeFragment f) {
        return f.nulldataImg;
    }

    public static RecyclerView getRecyclerView(OverHomeFragment f) {
        return f.recyclerView;
    }

    public static boolean isHasMore(OverHomeFragment f) {
        return f.hasMore;
    }

    public static boolean setHasMore(OverHomeFragment f, boolean hasMore) {
        f.hasMore = hasMore;
        return f.hasMore;
    }

    public static boolean isRefreshing(OverHomeFragment f) {
        return f.isRefresh;
    }

    public static boolean setRefreshing(OverHomeFragment f, boolean refreshing) {
        f.isRefresh = refreshing;
        return f.isRefresh;
    }

    public static List<ClientBean> getClientList(OverHomeFragment f) {
        return f.clientBeanList;
    }

    /**
     * Post-increment: it returns the current page and then advances.
     */
    public static int nextPageNum(OverHomeFragment f) {
        // Example: with pageIndex at 1 it returns 1 and leaves 2, so the next loadClients asks for
        // page 2.
        return f.pageIndex++;
    }

    public static AllClientAdapter getClientAdapter(OverHomeFragment f) {
        return f.clientAdapter;
    }

    public static AllClientAdapter setClientAdapter(OverHomeFragment f, AllClientAdapter adapter) {
        f.clientAdapter = adapter;
        return f.clientAdapter;
    }
}
