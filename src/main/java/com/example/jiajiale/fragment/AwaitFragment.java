/*
 * Shows one paged, pull-to-refresh list whose kind depends on the title argument: 我的客户 loads
 * clients, 我的推荐 loads recommendations, and any other title loads nothing. onActivityCreated reads
 * the arguments, binds the views, creates the matching empty list and calls autoRefresh, which
 * leads the refresh layout into onRefresh. onRefresh resets pageIndex, hasMore and isRefresh
 * before it sends a request. onLoadMore sends one with the paging state as it stands. Each request
 * carries a callback object built around this fragment, and the static accessors at the end read
 * and write the shared state for any code that holds a fragment reference.
 */
package com.example.jiajiale.fragment;

import app.callbacks.AwaitPlatformClientsCallback;
import app.callbacks.AwaitRecommendCallback;
import app.callbacks.AwaitMyClientsCallback;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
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

/**
 * The fragment is its own refresh and load-more listener; initView registers it on the layout.
 */
public class AwaitFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    public SmartRefreshLayout refreshlayout;
    public RecyclerView recyclerView;

    /**
     * One-based page number sent with every request; onRefresh puts it back to 1, and nextPageNum
     * is the only other place that changes it.
     */
    public int pageIndex=1;
    /**
     * Items per page sent with every request; nothing in this class changes it.
     */
    public int pageSize=20;
    /**
     * onRefresh sets it back to true; otherwise only setHasMore changes it, and only isHasMore
     * reads it here.
     */
    public boolean hasMore=true;
    /**
     * Set to true by onRefresh and otherwise changed only through setRefreshing.
     */
    public boolean isRefresh=false;
    /**
     * This is compared with equals in resetLists, onRefresh and onLoadMore, so it must be non-null by
     * onActivityCreated, which reads it from the arguments.
     */
    public String ttitle;

    /**
     * loadClients uses it to choose between the own-clients and the platform-clients endpoint;
     * recommendations ignore it.
     */
    public  boolean isMine;
    public ImageView nulldataImg;

    public AwaitFragment(String title,boolean mine) {
        // Kept in the arguments, which the system hands back when it re-creates the fragment
        // through the no-argument constructor; onActivityCreated reads them.
        Bundle args = new Bundle();
        args.putString("ttitle", title);
        args.putBoolean("isMine", mine);
        setArguments(args);
    }

    public AwaitFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.await_layout;
    }

    @Override
    public void initListener() {

    }
    public List<ClientBean> clientBeanList;
    /**
     * Stays null until setClientAdapter stores one, because nothing in this class creates it.
     */
    public AllClientAdapter clientAdapter;

    public List<RecommendBean> mRecommendBeanList;
    /**
     * Stays null until setRecommendAdapter stores one.
     */
    public MyRecommendAdapter recommendAdapter;

    public List<WalletLogView_> walletLogViewList;

    public MoneyListAdapter moneyListAdapter;
    public long groupId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both values come from the arguments that the two-argument constructor stored. A fragment
        // made with the empty constructor needs the same keys set through setArguments before this
        // point.
        ttitle = getArguments().getString("ttitle");
        isMine = getArguments().getBoolean("isMine");
        initView();
        // initView must run first because resetLists calls autoRefresh on refreshlayout, and that
        // field is null until initView binds it.
        resetLists();
    }

    private void resetLists(){

        // Only the list for the current title is created. With any other title both lists stay
        // null and no refresh starts.
        if (ttitle.equals("我的客户")){
            clientBeanList=new ArrayList<>();
            refreshlayout.autoRefresh();
        }else  if (ttitle.equals("我的推荐")){
            mRecommendBeanList=new ArrayList<>();
            refreshlayout.autoRefresh();
        }
    }

    private void initView() {
        recyclerView=(RecyclerView) findView(R.id.allclient_rv);
        refreshlayout=(SmartRefreshLayout) findView(R.id.refreshLayout);
        nulldataImg=(ImageView) findView(R.id.nulldata_img);

        // After this call the layout routes pull-down gestures to onRefresh and pull-up gestures
        // to onLoadMore.
        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);

    }
    private void loadClients(){
        if (isMine){
            // Both endpoints get the same fixed 3 plus the current paging fields; with pageIndex 1
            // and pageSize 20 the request asks for page 1 with a size of 20.
            ApiClient.getMyClients(getContext(), new AwaitMyClientsCallback(AwaitFragment.this),3,pageIndex,pageSize);
        }else {
            ApiClient.getPlatformClients(getContext(), new AwaitPlatformClientsCallback(this),3,pageIndex,pageSize);
        }
    }
    private void loadRecommends(){
        // Sends the same fixed 3 as loadClients and has no isMine branch.
        ApiClient.getRecommends(getContext(), new AwaitRecommendCallback(AwaitFragment.this),3,pageIndex,pageSize);
    }

    // pull to refresh: start again from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The state is reset before the request goes out, so the callback sees pageIndex 1 and
        // isRefresh true no matter how many pages were loaded before.
        isRefresh=true;
        hasMore=true;
        pageIndex=1;

        if (ttitle.equals("我的客户")){
            loadClients();
        }else if (ttitle.equals("我的推荐")){
            loadRecommends();
        }

    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Nothing is reset or advanced here and hasMore is not checked, so the request uses
        // pageIndex exactly as it currently stands.
        if (ttitle.equals("我的推荐")){
            loadRecommends();
        }else if (ttitle.equals("我的客户")){
            loadClients();
        }
    }

    /**
     * Static accessors. Setters return the value just stored.
     */
    public static SmartRefreshLayout getRefreshLayout(AwaitFragment f) {
        return f.refreshlayout;
    }

    public static MyRecommendAdapter getRecommendAdapter(AwaitFragment f) {
        return f.recommendAdapter;
    }

    public static MyRecommendAdapter setRecommendAdapter(AwaitFragment f, MyRecommendAdapter adapter) {
        f.recommendAdapter = adapter;
        return f.recommendAdapter;
    }

    public static ImageView getEmptyImg(AwaitFragment f) {
        return f.nulldataImg;
    }

    public static RecyclerView getRecyclerView(AwaitFragment f) {
        return f.recyclerView;
    }

    public static boolean isHasMore(AwaitFragment f) {
        return f.hasMore;
    }

    public static boolean setHasMore(AwaitFragment f, boolean hasMore) {
        f.hasMore = hasMore;
        return f.hasMore;
    }

    public static boolean isRefreshing(AwaitFragment f) {
        return f.isRefresh;
    }

    public static boolean setRefreshing(AwaitFragment f, boolean refreshing) {
        f.isRefresh = refreshing;
        return f.isRefresh;
    }

    public static List<ClientBean> getClientList(AwaitFragment f) {
        return f.clientBeanList;
    }

    /**
     * Post-increment: it returns the current page and then advances.
     */
    public static int nextPageNum(AwaitFragment f) {
        // For example, with pageIndex 2 this returns 2 and leaves the field at 3.
        return f.pageIndex++;
    }

    public static AllClientAdapter getClientAdapter(AwaitFragment f) {
        return f.clientAdapter;
    }

    public static AllClientAdapter setClientAdapter(AwaitFragment f, AllClientAdapter adapter) {
        f.clientAdapter = adapter;
        return f.clientAdapter;
    }

    public static List<RecommendBean> getRecommendList(AwaitFragment f) {
        return f.mRecommendBeanList;
    }
}
