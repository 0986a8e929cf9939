/*
 * Handles paged ClientBean replies for AwaitFragment through the onLoaded and onFailed overrides
 * of ResultCallback. The client list, the adapter, the refreshing and hasMore flags, the page
 * counter and the views all live in AwaitFragment and are reached through its static accessors. A
 * reply with items updates the rows, advances the page and binds or notifies AllClientAdapter with
 * an AwaitOrderClickListener. An empty or null reply shows the empty image or ends load-more. Both
 * paths stop the refresh and load-more spinners first.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.AwaitFragment;

import java.util.List;

/**
 * Fills AwaitFragment's client list from each page of results and switches between the list and
 * the empty image.
 */
public class AwaitPlatformClientsCallback extends ResultCallback<List<ClientBean>>{

    /**
     * The fragment whose list, adapter, flags and views every branch reads and writes.
     */
    public final AwaitFragment fragment;

    public AwaitPlatformClientsCallback(AwaitFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The failure path stops both spinners and shows resp. The list, the flags and the page
     * counter stay as they were.
     */
    @Override
    public void onFailed(Throwable e, String resp) {
        AwaitFragment.getRefreshLayout(fragment).finishRefresh();
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();
        // The toast takes its context from the refresh layout view, not from the fragment.
        Toast.makeText(AwaitFragment.getRefreshLayout(fragment).getContext(), resp, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both spinners stop before the data check, so an empty or null reply also ends any refresh or
     * load-more in progress.
     */
    @Override
    public void onLoaded(List<ClientBean> result) {
        AwaitFragment.getRefreshLayout(fragment) .finishRefresh();
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();

        // A null reply is treated the same as an empty one.
        if(result!=null && result.size()>0){
            AwaitFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AwaitFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // This callback only clears the flag, so after any page with items, an empty reply
            // calls setNoMoreData(true) instead of showing the empty image.
            AwaitFragment.setHasMore(fragment,false);
            // On a refresh the new page replaces the list; otherwise it is appended. The
            // refreshing flag is reset only when a page has items.
            if(AwaitFragment.isRefreshing(fragment)){
                AwaitFragment.getClientList(fragment).clear();
            }
            AwaitFragment.setRefreshing(fragment,false);

            // Example: 10 rows shown plus a load-more page of 10 gives 20; the same 10 on a
            // refresh leave 10.
            AwaitFragment.getClientList(fragment).addAll(result);
            // The page advances only after a page with items.
            AwaitFragment.nextPageNum(fragment);

            // The adapter is built once, on the fragment's list; later pages change that list and
            // only notify.
            if(AwaitFragment.getClientAdapter(fragment)==null){
                // The layout manager is attached along with the adapter the first time only; later
                // pages reuse both.
                AwaitFragment.setClientAdapter(fragment,new AllClientAdapter(fragment.getContext(), AwaitFragment.getClientList(fragment)));
                AwaitFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AwaitFragment.getRecyclerView(fragment).setAdapter(AwaitFragment.getClientAdapter(fragment));
            }else {
                AwaitFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }
            // A fresh AwaitOrderClickListener built from this callback replaces the previous
            // listener on every page with items.
            AwaitFragment.getClientAdapter(fragment).setItemClickListener(new AwaitOrderClickListener(this));
        }else {
            // This is true only until the first page with items clears it, so the empty image
            // covers the case where nothing has loaded yet.
            if (AwaitFragment.isHasMore(fragment)) {
                AwaitFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AwaitFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            }else {
                // The rows already shown stay visible, and an unfinished refresh keeps its
                // refreshing flag set.
                AwaitFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

}
