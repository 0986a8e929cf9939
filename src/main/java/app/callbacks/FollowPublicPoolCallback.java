/*
 * Receives one page of client results for FollowFragment, and ends the refresh layout's refresh
 * and load-more states on both success and failure. A page with items hides the empty image and
 * clears hasMore. It replaces the client list when a refresh is pending and appends to it
 * otherwise, then advances the fragment's page and creates AllClientAdapter once or notifies it.
 * An empty page either shows the empty image, while hasMore is still set, or marks no more data.
 * All state belongs to FollowFragment and is reached through its static accessors.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.FollowFragment;

import java.util.List;

/**
 * Fills FollowFragment's client list from each page of results and switches between the list and
 * the empty image.
 */
public class FollowPublicPoolCallback extends ResultCallback<List<ClientBean>> {

    public final FollowFragment fragment;

    public FollowPublicPoolCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Failure changes no list, flag or page number. The refresh layout is released and resp is
     * shown as a short toast.
     */
    @Override
    public void onFailed(Throwable e, String resp) {
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(FollowFragment.getRefreshLayout(fragment).getContext(), resp, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: a first load with 0 clients shows the empty image. A pull to refresh returning 5
     * clients hides it and shows those 5. A load-more returning 0 keeps the 5 and marks no more
     * data.
     */
    @Override
    public void onLoaded(List<ClientBean> result) {
        FollowFragment.getRefreshLayout(fragment) .finishRefresh();
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();

        // A null reply is treated the same as an empty one.
        if(result!=null && result.size()>0){
            FollowFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            FollowFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // Only cleared here, so after any page with items, an empty reply calls setNoMoreData(true)
            // instead of showing the empty image.
            FollowFragment.setHasMore(fragment,false);
            // A refresh replaces the list, otherwise the page is appended. The refreshing flag is
            // reset only when a page has items.
            if(FollowFragment.isRefreshing(fragment)){
                FollowFragment.getClientList(fragment).clear();
            }
            FollowFragment.setRefreshing(fragment,false);

            FollowFragment.getClientList(fragment).addAll(result);
            // The page advances only after a page with items.
            FollowFragment.nextPageNum(fragment);

            // Built once, on the fragment's list; later pages change that list and only notify.
            if(FollowFragment.getClientAdapter(fragment)==null){
                FollowFragment.setClientAdapter(fragment,new AllClientAdapter(fragment.getContext(), FollowFragment.getClientList(fragment)));
                // The layout manager is attached at the same time as the first adapter and not
                // again.
                FollowFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                FollowFragment.getRecyclerView(fragment).setAdapter(FollowFragment.getClientAdapter(fragment));
            }else {
                FollowFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }
            // Each page with items installs a new FollowPubOrderClickHandler built around this
            // callback, replacing the previous one.
            FollowFragment.getClientAdapter(fragment).setItemClickListener(new FollowPubOrderClickHandler(this));

        }else {
            if (FollowFragment.isHasMore(fragment)) {
                FollowFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                FollowFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            }else {
                FollowFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }
}
