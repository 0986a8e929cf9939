/*
 * Shows a paged, pull-to-refresh client list, but only when the title argument is 我的客户. With any
 * other title no list is created, and neither refresh nor load-more sends a request.
 * onActivityCreated reads the arguments and binds the views. For that title it then creates an
 * empty client list and calls autoRefresh, so the refresh layout drives onRefresh. isMine chooses
 * the own-clients or the platform-clients endpoint, each called with a callback object that wraps
 * this fragment. The static accessors read and write the paging flags, views, client list and
 * adapter for code that holds a fragment reference.
 */
package com.example.jiajiale.fragment;

import app.callbacks.ContractMyClientsCallback;
import app.callbacks.ContractPlatformClientsCallback;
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

public class ContractFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    public SmartRefreshLayout refreshlayout;
    public RecyclerView recyclerView;

    /**
     * One-based page sent with each client request; onRefresh resets it to 1, and nextPageNum is
     * the only other place that changes it.
     */
    public int pageIndex=1;
    public int pageSize=20;
    /**
     * onRefresh sets it to true; apart from that only setHasMore changes it.
     */
    public boolean hasMore=true;
    /**
     * Set to true by onRefresh and otherwise changed only through setRefreshing.
     */
    public boolean isRefresh=false;
    /**
     * resetClientList, onRefresh and onLoadMore compare it with equals, so it must be non-null
     * once onActivityCreated has read it.
     */
    public String ttitle;

    /**
     * Chooses the own-clients or the platform-clients endpoint in loadClients.
     */
    public  boolean isMine;
    public ImageView nulldataImg;

    public ContractFragment(String title,boolean mine) {
        // Kept in the arguments, which the system hands back when it re-creates the fragment
        // through the no-argument constructor; onActivityCreated reads them.
        Bundle args = new Bundle();
        args.putString("ttitle", title);
        args.putBoolean("isMine", mine);
        setArguments(args);
    }

    public ContractFragment() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.contract_layout;
    }

    @Override
    public void initListener() {

    }
    public List<ClientBean> clientBeanList;
    /**
     * Stays null until setClientAdapter stores one.
     */
    public AllClientAdapter clientAdapter;

    public List<RecommendBean> mRecommendBeanList;
    public MyRecommendAdapter recommendAdapter;

    public List<WalletLogView_> walletLogViewList;

    public MoneyListAdapter moneyListAdapter;
    public long groupId;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These keys are filled only by the two-argument constructor or by an equivalent
        // setArguments call made before this point.
        ttitle = getArguments().getString("ttitle");
        isMine = getArguments().getBoolean("isMine");
        // initView has to run before resetClientList, because autoRefresh is called on
        // refreshlayout and that field is bound only in initView.
        initView();
        resetClientList();
    }

    private void resetClientList(){

        if (ttitle.equals("我的客户")){
            clientBeanList=new ArrayList<>();
            refreshlayout.autoRefresh();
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
            // Both endpoints here get the fixed value 4, where AwaitFragment passes 3. The page
            // index and size come from the fields.
            ApiClient.getMyClients(getContext(), new ContractMyClientsCallback(ContractFragment.this),4,pageIndex,pageSize);
        }else {
            ApiClient.getPlatformClients(getContext(), new ContractPlatformClientsCallback(this),4,pageIndex,pageSize);
        }
    }

    // pull to refresh: start again from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh=true;
        hasMore=true;
        // Resetting to page 1 before loadClients means a refresh always asks for page 1 with a
        // size of 20, whatever was loaded before.
        pageIndex=1;

        if (ttitle.equals("我的客户")){
            loadClients();
        }
    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging state is neither reset nor advanced here, so the request goes out with the
        // current pageIndex.
        if (ttitle.equals("我的客户")){
            loadClients();
        }
    }

    /**
     * Static accessors. Setters return the value just stored.
     */
    public static SmartRefreshLayout getRefreshLayout(ContractFragment f) {
        return f.refreshlayout;
    }

    public static ImageView getEmptyImg(ContractFragment f) {
        return f.nulldataImg;
    }

    public static RecyclerView getRecyclerView(ContractFragment f) {
        return f.recyclerView;
    }

    public static boolean isHasMore(ContractFragment f) {
        return f.hasMore;
    }

    public static boolean setHasMore(ContractFragment f, boolean hasMore) {
        f.hasMore = hasMore;
        return f.hasMore;
    }

    public static boolean isRefreshing(ContractFragment f) {
        return f.isRefresh;
    }

    public static boolean setRefreshing(ContractFragment f, boolean refreshing) {
        f.isRefresh = refreshing;
        return f.isRefresh;
    }

    public static List<ClientBean> getClientList(ContractFragment f) {
        return f.clientBeanList;
    }

    /**
     * Post-increment: it returns the current page and then advances.
     */
    public static int nextPageNum(ContractFragment f) {
        // For example, with pageIndex 1 this returns 1 and leaves the field at 2.
        return f.pageIndex++;
    }

    public static AllClientAdapter getClientAdapter(ContractFragment f) {
        return f.clientAdapter;
    }

    public static AllClientAdapter setClientAdapter(ContractFragment f, AllClientAdapter adapter) {
        f.clientAdapter = adapter;
        return f.clientAdapter;
    }
}
