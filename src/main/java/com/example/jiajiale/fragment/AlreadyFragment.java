/*
 * Shows one paged tab, chosen by tabName, of clients, recommendations or bill entries, and
 * requests every page with 2 as the argument before the page number. onActivityCreated reads
 * tabName and ownerMode from the arguments, binds the views and lets initTab create the tab's list
 * and trigger the first refresh. Refresh and load more both dispatch on tabName to a load method.
 * For client lists, ownerMode chooses between the owner and the platform ApiClient calls, each
 * given a callback that holds this fragment. Paging flags, lists and adapters sit in public
 * fields, which the static accessors read and write.
 */
package com.example.jiajiale.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AlreadyMyGroupCallback;
import app.callbacks.AlreadyPlatformGroupCallback;
import app.callbacks.AlreadyGroupSelectHandler;
import app.callbacks.AlreadyPublicPoolCallback;
import app.callbacks.AlreadyMyClientsCallback;
import app.callbacks.AlreadyWalletLogCallback;
import app.callbacks.AlreadyPlatformPoolCallback;
import app.callbacks.AlreadyPlatformClientsCallback;
import app.callbacks.AlreadyRecommendCallback;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.example.jiajiale.R;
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

public class AlreadyFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    public String tabName;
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
     * pageNum starts at 1, returns to 1 on every refresh and moves forward only through
     * nextPageNum. pageSize goes unchanged into every request.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * 0 means no group yet. Loads for 小组客户池 are skipped until setGroupId stores a nonzero id.
     */
    public long groupId;
    public boolean hasMore = true;
    public boolean refreshing = false;
    public boolean ownerMode;

    /**
     * This constructor keeps tabName and ownerMode in the arguments, which the system hands back
     * when it re-creates the fragment through the no-argument constructor; onActivityCreated reads
     * them. Every dispatch calls tabName.equals, so tabName must be non-null.
     */
    public AlreadyFragment(String tabName, boolean ownerMode) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putBoolean("ownerMode", ownerMode);
        setArguments(args);
    }

    public AlreadyFragment() {}

    @Override
    public int getLayoutId() {
        return R.layout.already_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tabName = getArguments().getString("tabName");
        ownerMode = getArguments().getBoolean("ownerMode");

        // The views must be bound before initTab, because every branch but the group one calls
        // autoRefresh on refreshLayout.
        initViews();

        initTab();
    }

    private void initTab() {

        // An unrecognised tabName matches no branch, so no list is created and every later
        // dispatch does nothing. Only the 小组客户池 branch depends on the host's type.
        if (tabName.equals("我的客户")) {

            // Each tab gets only its own list. No adapter is created in this class, so the adapter
            // fields stay null until the set accessors run.
            clientList = new ArrayList<>();

            refreshLayout.autoRefresh();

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

            // This tab has no initial refreshLayout.autoRefresh() call. The host must be a
            // PublicClientsActivity, and loading waits for a nonzero groupId from its listener.
            clientList = new ArrayList<>();

            ((PublicClientsActivity) getActivity()).setGroupIdListener(new AlreadyGroupSelectHandler(this));
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findView(R.id.allclient_rv);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        emptyImg = (ImageView) findView(R.id.nulldata_img);

        // Both gestures come back to this fragment, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    // load more
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Requests the current pageNum without advancing it. Only nextPageNum moves the page
        // forward.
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

        // Resetting before the dispatch makes the request ask for page 1. refreshing stays true
        // until setRefreshing changes it.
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
        // loadRecommend and loadBills ignore ownerMode; only the three client loads switch
        // endpoints on it.
        ApiClient.getRecommends(getContext(), new AlreadyRecommendCallback(this), 2, pageNum, pageSize);
    }

    private void loadBills() {
        ApiClient.getBills(getContext(), new AlreadyWalletLogCallback(this), 2, pageNum, pageSize);
    }

    private void loadMyClients() {
        // The owner and platform branches differ only in the endpoint and callback class. The
        // status, page and size arguments match.
        if (ownerMode) {

            ApiClient.getMyClients(getContext(), new AlreadyMyClientsCallback(this), 2, pageNum, pageSize);
        } else {

            ApiClient.getPlatformClients(getContext(), new AlreadyPlatformClientsCallback(this), 2, pageNum, pageSize);
        }
    }

    private void loadGroupClients() {
        if (ownerMode) {

            // groupId is nonzero here because both callers test it first.
            ApiClient.getMyGroupClients(getContext(), new AlreadyMyGroupCallback(this),groupId, 2, pageNum, pageSize);
        } else {

            ApiClient.getPlatformGroupClients(getContext(), new AlreadyPlatformGroupCallback(this), groupId, 2, pageNum, pageSize);
        }
    }

    private void loadPublicPool() {
        if (ownerMode) {

            ApiClient.getPublicPool(getContext(), new AlreadyPublicPoolCallback(this), 2, pageNum, pageSize);
        } else {

            ApiClient.getPlatformPublicPool(getContext(), new AlreadyPlatformPoolCallback(this), 2, pageNum, pageSize);
        }
    }

    /**
     * Static accessors. Setters return the value just stored.
     */
    public static SmartRefreshLayout getRefreshLayout(AlreadyFragment f) {
        return f.refreshLayout;
    }

    public static MyRecommendAdapter getRecommendAdapter(AlreadyFragment f) {
        return f.recommendAdapter;
    }

    public static MyRecommendAdapter setRecommendAdapter(AlreadyFragment f, MyRecommendAdapter adapter) {
        f.recommendAdapter = adapter;
        return f.recommendAdapter;
    }

    public static List<WalletLogView_> getWalletLogList(AlreadyFragment f) {
        return f.walletLogList;
    }

    public static MoneyListAdapter getMoneyAdapter(AlreadyFragment f) {
        return f.moneyAdapter;
    }

    public static MoneyListAdapter setMoneyAdapter(AlreadyFragment f, MoneyListAdapter adapter) {
        f.moneyAdapter = adapter;
        return f.moneyAdapter;
    }

    public static ImageView getEmptyImg(AlreadyFragment f) {
        return f.emptyImg;
    }

    public static RecyclerView getRecyclerView(AlreadyFragment f) {
        return f.recyclerView;
    }

    public static boolean isHasMore(AlreadyFragment f) {
        return f.hasMore;
    }

    public static boolean setHasMore(AlreadyFragment f, boolean hasMore) {
        f.hasMore = hasMore;
        return f.hasMore;
    }
    public static boolean isRefreshing(AlreadyFragment f) {
        return f.refreshing;
    }

    public static boolean setRefreshing(AlreadyFragment f, boolean refreshing) {
        f.refreshing = refreshing;
        return f.refreshing;
    }

    public static List<ClientBean> getClientList(AlreadyFragment f) {
        return f.clientList;
    }
    /**
     * Returns the current page and then increments it. For example, after a refresh pageNum 1
     * yields 1 and the field becomes 2.
     */
    public static int nextPageNum(AlreadyFragment f) {
        return f.pageNum++;
    }

    public static AllClientAdapter getClientAdapter(AlreadyFragment f) {
        return f.clientAdapter;
    }

    public static AllClientAdapter setClientAdapter(AlreadyFragment f, AllClientAdapter adapter) {
        f.clientAdapter = adapter;
        return f.clientAdapter;
    }

    public static List<RecommendBean> getRecommendList(AlreadyFragment f) {
        return f.recommendList;
    }

    /**
     * The only setter for groupId. Storing it does not load anything until the next refresh or
     * load more.
     */
    public static long setGroupId(AlreadyFragment f, long groupId) {
        f.groupId = groupId;
        return f.groupId;
    }
}
