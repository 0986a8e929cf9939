/*
 * Handles pages of WalletLogView_ entries for AllClientFragment. It overrides onLoaded and
 * onFailed of ResultCallback, not onSuccess and onFailure. Both first end the refresh and
 * load-more. onLoaded replaces the fragment's wallet log list on refresh, or appends to it, then
 * advances the page and builds a MoneyListAdapter once or notifies it. For empty replies it
 * chooses by hasMore. onFailed shows the message as a short toast and leaves the list and page
 * number unchanged.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.fragment.AllClientFragment;

import java.util.List;

/**
 * Fills AllClientFragment's wallet log list from each page of results and switches between the
 * list and the empty image. No item click listener is set.
 */
public class AllClientWalletLogCallback extends ResultCallback<List<WalletLogView_>> {

    /**
     * The fragment whose wallet log list, money adapter, views and flags this callback reads and
     * writes.
     */
    public final AllClientFragment fragment;

    public AllClientWalletLogCallback(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Throwable e, String resp) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(AllClientFragment.getRefreshLayout(fragment).getContext(), resp, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(List<WalletLogView_> result) {
        AllClientFragment.getRefreshLayout(fragment) .finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();

        // A null reply is treated the same as an empty one.
        if(result!=null && result.size()>0){
            AllClientFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AllClientFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // Only cleared here, so after any page with items, an empty reply calls setNoMoreData(true)
            // instead of showing the empty image.
            AllClientFragment.setHasMore(fragment,false);
            // A refresh replaces the list, otherwise the page is appended. The refreshing flag is
            // reset only when a page has items.
            if(AllClientFragment.isRefreshing(fragment)){
                AllClientFragment.getWalletLogList(fragment).clear();
            }
            AllClientFragment.setRefreshing(fragment,false);

            // Example: with 15 entries listed, a page of 15 makes 30. After a refresh the clear
            // runs first, and the same page gives 15.
            AllClientFragment.getWalletLogList(fragment).addAll(result);
            // The page advances only after a page with items.
            AllClientFragment.nextPageNum(fragment);

            // Built once, on the fragment's list; later pages change that list and only notify.
            if(AllClientFragment.getMoneyAdapter(fragment)==null){
                // The adapter receives the fragment's wallet log list itself, which is why
                // notifyDataSetChanged is enough for later pages.
                AllClientFragment.setMoneyAdapter(fragment,new MoneyListAdapter(fragment.getContext(),AllClientFragment.getWalletLogList(fragment)));
                AllClientFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AllClientFragment.getRecyclerView(fragment).setAdapter(AllClientFragment.getMoneyAdapter(fragment));
            }else {
                AllClientFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
            }
        }else {
            // Null and empty replies reach this branch. With hasMore still set, nothing has been
            // listed yet, so the empty image replaces the list.
            if (AllClientFragment.isHasMore(fragment)) {
                AllClientFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AllClientFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            }else {
                // Entries from earlier pages stay. Only further loading stops.
                AllClientFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
        }

}
