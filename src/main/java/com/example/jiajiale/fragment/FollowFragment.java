/*
 * Shows one of five paged, pull-to-refresh lists, chosen by the title argument: clients,
 * recommendations, bills, the public client pool or a group client pool. initData creates the
 * matching empty list and, for the first four, calls autoRefresh so the refresh layout drives
 * onRefresh. The group pool instead registers a selection listener on the host activity, and it
 * loads nothing until a nonzero groupId is stored through setGroupId. onRefresh resets the paging
 * state and onLoadMore keeps it. Both then dispatch to a load method that pairs an ApiClient call
 * with a callback object wrapping this fragment. The static accessors read and write that shared
 * state.
 */
package com.example.jiajiale.fragment;

import app.callbacks.FollowClientSelectListener;
import app.callbacks.FollowMyGroupCallback;
import app.callbacks.FollowPlatformGroupCallback;
import app.callbacks.FollowPublicPoolCallback;
import app.callbacks.FollowPlatformPoolCallback;
import app.callbacks.FollowMyClientsCallback;
import app.callbacks.FollowPlatformClientsCallback;
import app.callbacks.FollowRecommendCallback;
import app.callbacks.FollowWalletLogCallback;
import app.network.api.ApiClient;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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

public class FollowFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    public SmartRefreshLayout refreshlayout;
    public RecyclerView recyclerView;

    /**
     * One-based page sent with every request of every list kind; onRefresh resets it to 1, and
     * nextPageNum is the only other place that changes it.
     */
    public int pageIndex=1;
    public int pageSize=20;
    /**
     * onRefresh sets it back to true; apart from that only setHasMore changes it.
     */
    public boolean hasMore=true;
    /**
     * Set to true by onRefresh and otherwise changed only through setRefreshing.
     */
    public boolean isRefresh=false;
    public String ttitle;

    /**
     * Chooses between the own and the platform endpoint for clients, the group pool and the public
     * pool; bills and recommendations ignore it.
     */
    public  boolean isMine;
    public ImageView nulldataImg;

    public FollowFragment(String title,boolean mine) {
        // Kept in the arguments, which the system hands back when it re-creates the fragment
        // through the no-argument constructor; onActivityCreated reads them.
        Bundle args = new Bundle();
        args.putString("ttitle", title);
        args.putBoolean("isMine", mine);
        setArguments(args);
    }

    public FollowFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.follow_layout;
    }

    @Override
    public void initListener() {

    }
    public List<ClientBean> clientBeanList;
    /**
     * The client, recommendation and money adapters here all stay null until their static setters
     * store one.
     */
    public AllClientAdapter clientAdapter;

    public List<RecommendBean> mRecommendBeanList;
    public MyRecommendAdapter recommendAdapter;

    /**
     * Created by initData for the bills title and exposed through getWalletLogList.
     */
    public List<WalletLogView_> walletLogViewList;

    public MoneyListAdapter moneyListAdapter;
    /**
     * Only the group pool uses this. While it is 0, both onRefresh and onLoadMore skip the request, so that list
     * stays empty until a nonzero id is set.
     */
    public long groupId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ttitle = getArguments().getString("ttitle");
        isMine = getArguments().getBoolean("isMine");
        // initView runs before initData because initData calls autoRefresh on refreshlayout, and
        // it also hands this fragment to the activity's listener.
        initView();
        initData();
    }

    /**
     * Public, and each call replaces the list for the current title with a new empty one. A title
     * that matches none of the five branches leaves every list null.
     */
    public void initData(){

        if (ttitle.equals("我的客户")){
            clientBeanList=new ArrayList<>();
            refreshlayout.autoRefresh();
        }else  if (ttitle.equals("我的推荐")){
            mRecommendBeanList=new ArrayList<>();
            refreshlayout.autoRefresh();
        }else if (ttitle.equals("账单明细")){

            walletLogViewList=new ArrayList<>();
            refreshlayout.autoRefresh();
        }else if (ttitle.equals("公共客户池")){

            // The public pool reuses clientBeanList. A fragment has a single title, so only one
            // kind of client data ever fills it.
            clientBeanList=new ArrayList<>();
            refreshlayout.autoRefresh();
        }else if (ttitle.equals("小组客户池")){

            // The cast requires the host activity to be PublicClientsActivity; any other host
            // throws ClassCastException here. No autoRefresh is started for this title.
            clientBeanList=new ArrayList<>();
            ((PublicClientsActivity) getActivity()).setClientIdListener(new FollowClientSelectListener(this));
        }
    }

    private void initView() {
        recyclerView=(RecyclerView) findView(R.id.allclient_rv);
        refreshlayout=(SmartRefreshLayout) findView(R.id.refreshLayout);
        nulldataImg=(ImageView) findView(R.id.nulldata_img);

        refreshlayout.setOnRefreshLoadMoreListener(this);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);

    }

    private void loadClients(){
         if (isMine){
             // Both client endpoints get the fixed value 1 together with the current pageIndex and
             // pageSize.
             ApiClient.getMyClients(getContext(), new FollowMyClientsCallback(FollowFragment.this),1,pageIndex,pageSize);
         }else {
             ApiClient.getPlatformClients(getContext(), new FollowPlatformClientsCallback(this),1,pageIndex,pageSize);
         }
    }

    private void loadWalletLogs(){
        // Bills always go through getBills, because this list has no isMine branch.
        ApiClient.getBills(getContext(), new FollowWalletLogCallback(FollowFragment.this),1,pageIndex,pageSize);
    }

    private void loadRecommends(){
        ApiClient.getRecommends(getContext(), new FollowRecommendCallback(FollowFragment.this),1,pageIndex,pageSize);
    }

    /**
     * The group id travels with the fixed 1 and the paging fields; the two branches differ only in
     * endpoint and callback type.
     */
    private void loadGroupClients(){
        if (isMine){
            ApiClient.getMyGroupClients(getContext(), new FollowMyGroupCallback(this),
                    groupId,1,pageIndex,pageSize);

        }else {
            ApiClient.getPlatformGroupClients(getContext(), new FollowPlatformGroupCallback(this),
                    groupId,1,pageIndex,pageSize);
        }
    }

    /**
     * No group id is involved: isMine chooses getPublicPool, and otherwise getPlatformPublicPool
     * is used.
     */
    private void loadPublicClients(){
        if (isMine){
            ApiClient.getPublicPool(getContext(), new FollowPublicPoolCallback(this),
                    1,pageIndex,pageSize);

        }else {
            ApiClient.getPlatformPublicPool(getContext(), new FollowPlatformPoolCallback(this),
                    1,pageIndex,pageSize);
        }
    }

    // pull to refresh: start again from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before dispatch means every list kind asks for page 1 on a refresh. For the
        // group pool with id 0 the reset still happens, but no request follows.
        isRefresh=true;
        hasMore=true;
        pageIndex=1;

        if (ttitle.equals("我的客户")){
            loadClients();
        }else if (ttitle.equals("我的推荐")){
            loadRecommends();
        }else if (ttitle.equals("账单明细")){
            loadWalletLogs();
        }else if (ttitle.equals("公共客户池")){

            loadPublicClients();
        }else if (ttitle.equals("小组客户池")){

            if (groupId!=0)
                loadGroupClients();
        }
    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each branch tests a distinct title, so the order here, which differs from onRefresh,
        // changes nothing.
        if (ttitle.equals("我的推荐")){
            loadRecommends();
        }else if (ttitle.equals("账单明细")){
            loadWalletLogs();
        }else if (ttitle.equals("我的客户")){
            loadClients();
        }else if (ttitle.equals("公共客户池")){

            loadPublicClients();
        }else if (ttitle.equals("小组客户池")){

            if (groupId!=0)
                loadGroupClients();
        }
    }

    /**
     * Static accessors. Setters return the value just stored.
     */
    public static SmartRefreshLayout getRefreshLayout(FollowFragment f) {
        return f.refreshlayout;
    }

    public static MyRecommendAdapter getRecommendAdapter(FollowFragment f) {
        return f.recommendAdapter;
    }

    public static MyRecommendAdapter setRecommendAdapter(FollowFragment f, MyRecommendAdapter adapter) {
        f.recommendAdapter = adapter;
        return f.recommendAdapter;
    }

    public static List<WalletLogView_> getWalletLogList(FollowFragment f) {
        return f.walletLogViewList;
    }

    public static MoneyListAdapter getMoneyAdapter(FollowFragment f) {
        return f.moneyListAdapter;
    }

    public static MoneyListAdapter setMoneyAdapter(FollowFragment f, MoneyListAdapter adapter) {
        f.moneyListAdapter = adapter;
        return f.moneyListAdapter;
    }

    public static ImageView getEmptyImg(FollowFragment f) {
        return f.nulldataImg;
    }

    public static RecyclerView getRecyclerView(FollowFragment f) {
        return f.recyclerView;
    }

    public static boolean isHasMore(FollowFragment f) {
        return f.hasMore;
    }

    public static boolean setHasMore(FollowFragment f, boolean hasMore) {
        f.hasMore = hasMore;
        return f.hasMore;
    }

    public static boolean isRefreshing(FollowFragment f) {
        return f.isRefresh;
    }

    public static boolean setRefreshing(FollowFragment f, boolean refreshing) {
        f.isRefresh = refreshing;
        return f.isRefresh;
    }

    public static List<ClientBean> getClientList(FollowFragment f) {
        return f.clientBeanList;
    }

    /**
     * Post-increment: it returns the current page and then advances.
     */
    public static int nextPageNum(FollowFragment f) {
        // For example, with pageIndex 3 this returns 3 and leaves the field at 4.
        return f.pageIndex++;
    }

    public static AllClientAdapter getClientAdapter(FollowFragment f) {
        return f.clientAdapter;
    }

    public static AllClientAdapter setClientAdapter(FollowFragment f, AllClientAdapter adapter) {
        f.clientAdapter = adapter;
        return f.clientAdapter;
    }

    public static List<RecommendBean> getRecommendList(FollowFragment f) {
        return f.mRecommendBeanList;
    }

    /**
     * Only stores the id and starts no load. A refresh or load-more has to follow before group
     * data is requested.
     */
    public static long setGroupId(FollowFragment f, long groupId) {
        f.groupId = groupId;
        return f.groupId;
    }
}
