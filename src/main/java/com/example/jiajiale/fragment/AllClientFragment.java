/*
 * Loads one paged list, chosen by tabName, of clients, recommendations or bill entries into a
 * RecyclerView inside a SmartRefreshLayout. onActivityCreated reads tabName and ownerMode from the
 * arguments, then initViews binds the views and initTab creates the tab's list and starts the
 * first refresh. onRefresh and onLoadMore route to a load method that calls ApiClient with a
 * callback built on this fragment, and ownerMode picks the owner or the platform endpoint. The
 * paging state, lists and adapters are public and are also exposed through the static accessors at
 * the end.
 */
package com.example.jiajiale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AllClientPlatformPoolCallback;
import app.callbacks.AllClientMyGroupCallback;
import app.callbacks.AllClientMyClientsCallback;
import app.callbacks.AllClientPublicPoolCallback;
import app.callbacks.AllClientPlatformClientsCallback;
import app.callbacks.AllClientPlatformGroupCallback;
import app.callbacks.AllClientRefreshListener;
import app.callbacks.AllClientSelectListener;
import app.callbacks.AllClientRecommendCallback;
import app.callbacks.AllClientWalletLogCallback;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MyClientActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.bean.WalletLogView_;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllClientFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView emptyImg;
    public MyRecommendAdapter recommendAdapter;
    public List<RecommendBean> recommendList;
    public List<WalletLogView_> walletLogList;
    public MoneyListAdapter moneyAdapter;
    public List<ClientBean> clientList;
    public AllClientAdapter clientAdapter;

    /**
     * pageNum is the page the next request asks for. onRefresh resets it to 1, and only
     * nextPageNum advances it. hasMore and refreshing are reset by onRefresh and are otherwise
     * changed only through setHasMore and setRefreshing.
     */
    public String tabName;
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * groupId stays 0 until setGroupId runs, and while it is 0 the 小组客户池 tab sends no request.
     */
    public long groupId;
    public boolean hasMore = true;
    public boolean refreshing = false;
    public boolean ownerMode;

    /**
     * This constructor keeps tabName and ownerMode in the arguments, which the system hands back
     * when it re-creates the fragment through the no-argument constructor; onActivityCreated reads
     * them. Every dispatch below calls tabName.equals, so tabName must be non-null.
     */
    public AllClientFragment(String tabName, boolean ownerMode) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putBoolean("ownerMode", ownerMode);
        setArguments(args);
    }

    public AllClientFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.allclient_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabName = getArguments().getString("tabName");
        ownerMode = getArguments().getBoolean("ownerMode");

        // initViews must run first because initTab calls refreshLayout.autoRefresh, which needs
        // the bound layout and its listener.
        initViews();

        initTab();
    }

    private void initTab() {

        // Tab names must match these literals exactly. An unknown name creates no list and leaves
        // every later load and refresh doing nothing. The 我的客户 branch casts the host to
        // MyClientActivity, so that tab only works inside that activity.
        if (tabName.equals("我的客户")) {

            // Each branch creates only the list its own tab uses, and the other lists stay null.
            // This class creates no adapter, so the adapter fields stay null until the set
            // accessors store one.
            clientList = new ArrayList<>();
            // autoRefresh starts the refresh gesture programmatically, which ends in onRefresh
            // loading page 1.
            refreshLayout.autoRefresh();

            ((MyClientActivity) getActivity()).setRefreshListener(new AllClientRefreshListener(this));
        } else if (tabName.equals("我的推荐")) {

            recommendList = new ArrayList<>();
            refreshLayout.autoRefresh();

        } else if (tabName.equals("账单明细")) {

            walletLogList = new ArrayList<>();
            refreshLayout.autoRefresh();

        } else if (tabName.equals("公共客户池")) {

            clientList = new ArrayList<>();
            refreshLayout.autoRefresh();

        } else if (tabName.equals("小组客户池")) {

            // This tab has no refreshLayout.autoRefresh() call. It waits for a group id from the activity
            // listener, and load and refresh do nothing while groupId is 0.
            clientList = new ArrayList<>();
            ((PublicClientsActivity) getActivity()).setResultListener(new AllClientSelectListener(this));
        }

    }

    private void initViews() {

        recyclerView = (RecyclerView) findView(R.id.allclient_rv);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        emptyImg = (ImageView) findView(R.id.nulldata_img);

        // This fragment handles both gestures itself, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 500 with RESULT_OK reloads from page 1 through autoRefresh, and any other result
        // is ignored. On the group tab this still loads nothing while groupId is 0.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Load more sends the current pageNum unchanged, so the page must already have been
        // advanced through nextPageNum for a new page to arrive.
        if (tabName.equals("我的推荐")) {

            loadRecommend();
        } else if (tabName.equals("账单明细")) {

            loadBills();
        } else if (tabName.equals("我的客户")) {

            loadMyClients();
        } else if (tabName.equals("公共客户池")) {

            loadPublicPool();
        } else if (tabName.equals("小组客户池")) {

            if (groupId != 0) {

                loadGroupClients();
            }
        }
    }

    // refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // These resets come before the dispatch so the request built below asks for page 1 with
        // fresh flags. refreshing then stays true until setRefreshing clears it.
        refreshing = true;
        hasMore = true;
        pageNum = 1;

        if (tabName.equals("我的客户")) {

            loadMyClients();
        } else if (tabName.equals("我的推荐")) {

            loadRecommend();
        } else if (tabName.equals("账单明细")) {

            loadBills();
        } else if (tabName.equals("公共客户池")) {

            loadPublicPool();
        } else if (tabName.equals("小组客户池")) {

            if (groupId != 0) {

                loadGroupClients();
            }
        }
    }

    private void loadRecommend() {
        // Every request in this class passes 0 as the argument before pageNum, together with
        // pageSize, which is 20 unless changed.
        ApiClient.getRecommends(getContext(), new AllClientRecommendCallback(this), 0, pageNum, pageSize);
    }

    private void loadBills() {
        ApiClient.getBills(getContext(), new AllClientWalletLogCallback(this), 0, pageNum, pageSize);
    }

    private void loadMyClients() {

        // ownerMode picks both the endpoint and the matching callback class. The page arguments
        // are the same either way.
        if (ownerMode) {

            ApiClient.getMyClients(getContext(), new AllClientMyClientsCallback(this), 0, pageNum, pageSize);
        } else {

            ApiClient.getPlatformClients(getContext(), new AllClientPlatformClientsCallback(this), 0, pageNum, pageSize);
        }
    }

    private void loadGroupClients() {

        if (ownerMode) {

            // Both callers check for a nonzero groupId before reaching this method.
            ApiClient.getMyGroupClients(getContext(), new AllClientMyGroupCallback(this),groupId, 0, pageNum, pageSize);
        } else {

            ApiClient.getPlatformGroupClients(getContext(), new AllClientPlatformGroupCallback(this), groupId, 0, pageNum, pageSize);
        }
    }

    private void loadPublicPool() {

        if (ownerMode) {

            ApiClient.getPublicPool(getContext(), new AllClientPublicPoolCallback(this), 0, pageNum, pageSize);
        } else {

            ApiClient.getPlatformPublicPool(getContext(), new AllClientPlatformPoolCallback(this), 0, pageNum, pageSize);
        }
    }

    /**
     * Static accessors. Setters return the value just stored.
     */
    public static SmartRefreshLayout getRefreshLayout(AllClientFragment f) {
        return f.refreshLayout;
    }

    public static MyRecommendAdapter getRecommendAdapter(AllClientFragment f) {
        return f.recommendAdapter;
    }

    public static MyRecommendAdapter setRecommendAdapter(AllClientFragment f, MyRecommendAdapter adapter) {
        f.recommendAdapter = adapter;
        return f.recommendAdapter;
    }

    public static List<WalletLogView_> getWalletLogList(AllClientFragment f) {
        return f.walletLogList;
    }

    public static MoneyListAdapter getMoneyAdapter(AllClientFragment f) {
        return f.moneyAdapter;
    }

    public static MoneyListAdapter setMoneyAdapter(AllClientFragment f, MoneyListAdapter adapter) {
        f.moneyAdapter = adapter;
        return f.moneyAdapter;
    }

    public static ImageView getEmptyImg(AllClientFragment f) {
        return f.emptyImg;
    }

    public static RecyclerView getRecyclerView(AllClientFragment f) {
        return f.recyclerView;
    }

    public static boolean isHasMore(AllClientFragment f) {
        return f.hasMore;
    }

    public static boolean setHasMore(AllClientFragment f, boolean hasMore) {
        f.hasMore = hasMore;
        return f.hasMore;
    }
    public static boolean isRefreshing(AllClientFragment f) {
        return f.refreshing;
    }

    public static boolean setRefreshing(AllClientFragment f, boolean refreshing) {
        f.refreshing = refreshing;
        return f.refreshing;
    }

    public static List<ClientBean> getClientList(AllClientFragment f) {
        return f.clientList;
    }
    public static int nextPageNum(AllClientFragment f) {
        // Post-increment: returns the page in use and then advances it. For example, pageNum 1
        // returns 1 and leaves 2 for the next load more.
        return f.pageNum++;
    }

    public static AllClientAdapter getClientAdapter(AllClientFragment f) {
        return f.clientAdapter;
    }

    public static AllClientAdapter setClientAdapter(AllClientFragment f, AllClientAdapter adapter) {
        f.clientAdapter = adapter;
        return f.clientAdapter;
    }

    public static List<RecommendBean> getRecommendList(AllClientFragment f) {
        return f.recommendList;
    }

    /**
     * The only way groupId changes. Setting it does not start a load by itself.
     */
    public static long setGroupId(AllClientFragment f, long groupId) {
        f.groupId = groupId;
        return f.groupId;
    }

}
