/*
 * Fills ContractFragment's client list from paged ClientBean replies delivered to the onLoaded and
 * onFailed overrides. It reads and writes the fragment's client list, AllClientAdapter, refreshing
 * and hasMore flags, page counter and views through ContractFragment's static accessors, and keeps
 * no state of its own. Each reply first stops both spinners. A reply with items replaces or
 * extends the rows, advances the page and installs a ContractItemClickListener. An empty or null
 * reply shows the empty image or marks the end of data.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.ContractFragment;

import java.util.List;

/**
 * Fills ContractFragment's client list from each page of results and switches between the list and
 * the empty image.
 */
public class ContractPlatformClientsCallback extends ResultCallback<List<ClientBean>> {

    /**
     * The fragment whose list, adapter, flags and views every branch reads and writes.
     */
    public final ContractFragment fragment;

    public ContractPlatformClientsCallback(ContractFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed request stops both spinners and shows resp. The rows, the flags and the page
     * counter stay untouched.
     */
    @Override
    public void onFailed(Throwable e, String resp) {
        ContractFragment.getRefreshLayout(fragment).finishRefresh();
        ContractFragment.getRefreshLayout(fragment).finishLoadMore();
        // The toast takes its context from the refresh layout view.
        Toast.makeText(ContractFragment.getRefreshLayout(fragment).getContext(), resp, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(List<ClientBean> result) {
        // These run before the data check, so the spinners stop on empty and null replies too.
        ContractFragment.getRefreshLayout(fragment) .finishRefresh();
        ContractFragment.getRefreshLayout(fragment).finishLoadMore();

        // A null reply is treated the same as an empty one.
        if(result!=null && result.size()>0){
            ContractFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            ContractFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // Only cleared here, so after any page with items, an empty reply calls setNoMoreData(true)
            // instead of showing the empty image.
            ContractFragment.setHasMore(fragment,false);
            // A refresh replaces the list, otherwise the page is appended. The refreshing flag is
            // reset only when a page has items.
            if(ContractFragment.isRefreshing(fragment)){
                ContractFragment.getClientList(fragment).clear();
            }
            ContractFragment.setRefreshing(fragment,false);

            // Example: 20 rows shown plus a load-more page of 10 gives 30; a refresh returning 10
            // leaves 10.
            ContractFragment.getClientList(fragment).addAll(result);
            // The page advances only after a page with items.
            ContractFragment.nextPageNum(fragment);

            // Built once, on the fragment's list; later pages change that list and only notify.
            if(ContractFragment.getClientAdapter(fragment)==null){
                // The adapter wraps the fragment's own list, so later changes to it appear once it
                // is notified.
                ContractFragment.setClientAdapter(fragment,new AllClientAdapter(fragment.getContext(), ContractFragment.getClientList(fragment)));
                ContractFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                // The layout manager and the adapter are attached together, and only the first
                // time a page with items arrives.
                ContractFragment.getRecyclerView(fragment).setAdapter(ContractFragment.getClientAdapter(fragment));
            }else {
                ContractFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }
            // Set again on every page with items, whether the adapter is new or reused.
            ContractFragment.getClientAdapter(fragment).setItemClickListener(new ContractItemClickListener(this));
        }else {
            // This stays true only until the first page with items clears it, so the empty image
            // shows only when nothing has loaded.
            if (ContractFragment.isHasMore(fragment)) {
                ContractFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                ContractFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            }else {
                // An empty reply after rows have loaded keeps them visible; the refreshing flag is
                // not reset and the page is not advanced.
                ContractFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

}
