/*
 * Moves one page of ClientBean results into AlreadyFragment's client list, working only through
 * the fragment's static accessors. Both callbacks end the refresh and load-more first. onSuccess
 * then either merges the rows and sets an AlreadyOrderClickHandler built from this callback, or,
 * for an empty or null reply, uses hasMore to choose between the empty image and the no-more-data
 * state. AlreadyFragment's other callbacks change the same list, adapter, flags and page number.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;

import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.AlreadyFragment;

import java.util.List;

/**
 * Pages ClientBean rows into AlreadyFragment. Row clicks open OrderDetailActivity with order
 * "puborder".
 */
public class AlreadyMyGroupCallback extends ResultCallback<List<ClientBean>> {
    /**
     * The fragment whose list, adapter, views and flags this callback reads and writes. The click
     * handler reaches it through this callback.
     */
    public final AlreadyFragment fragment;

    public AlreadyMyGroupCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> list) {
        // finishRefresh() and finishLoadMore() run on every success, even when the page is empty.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        if (list != null && list.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // Any non-empty page clears hasMore, so a later empty page calls setNoMoreData(true) instead of
            // showing the empty image.
            AlreadyFragment.setHasMore(fragment, false);
            // Clear before resetting the refreshing flag, or refreshed rows would be added after
            // the old ones.
            if (AlreadyFragment.isRefreshing(fragment)) {
                AlreadyFragment.getClientList(fragment).clear();
            }
            AlreadyFragment.setRefreshing(fragment, false);
            // Example: with 12 rows listed, a load-more page of 12 gives 24. With the refreshing
            // flag set, the clear runs first and the result is 12.
            AlreadyFragment.getClientList(fragment).addAll(list);
            // The page number moves on only when rows arrived.
            AlreadyFragment.nextPageNum(fragment);
            // The adapter and layout manager are created once. Later pages only notify.
            if (AlreadyFragment.getClientAdapter(fragment) == null) {
                // Built over the fragment's own list, so the addAll above is what it shows after
                // each notify.
                AlreadyFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AlreadyFragment.getClientList(fragment)));
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getClientAdapter(fragment));
            } else {
                AlreadyFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // A new handler is set on every page with rows, in both the build and the notify case.
            AlreadyFragment.getClientAdapter(fragment).setItemClickListener(new AlreadyOrderClickHandler(this));
        } else {
            // hasMore still set means no rows have arrived yet, so the empty image replaces the
            // list.
            if (AlreadyFragment.isHasMore(fragment)) {
                AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                // Rows already shown stay. Only further loading is turned off.
                AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * A failure finishes the refresh and load-more and shows its message, leaving the list unchanged.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
