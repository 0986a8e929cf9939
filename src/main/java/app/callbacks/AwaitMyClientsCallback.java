/*
 * Fills AwaitFragment's client list from paged ClientBean results. The client list, the
 * AllClientAdapter, the refreshing and hasMore flags, the page counter, the recycler view, the
 * empty image and the refresh layout all belong to AwaitFragment and are reached through its
 * static accessors. Every reply stops both spinners first. A non-empty page then replaces or
 * extends the rows and advances the page. An empty or null page shows the empty image or marks the
 * end of data. Failures only stop the spinners and show the message.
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
 * Fills the AwaitFragment client list one page at a time; tapping a row opens OrderDetailActivity.
 */
public class AwaitMyClientsCallback extends ResultCallback<List<ClientBean>> {

    /**
     * The fragment that owns all list and paging state this callback changes.
     */
    public final AwaitFragment fragment;

    public AwaitMyClientsCallback(AwaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> data) {
        // Both refresh-layout calls run before the data check, so they apply to empty results as
        // well.
        AwaitFragment.getRefreshLayout(fragment).finishRefresh();
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();
        // A null list takes the empty branch.
        if (data != null && data.size() > 0) {
            AwaitFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AwaitFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            AwaitFragment.setHasMore(fragment, false);

            // A refresh replaces the list; otherwise the new page is appended.
            if (AwaitFragment.isRefreshing(fragment)) {
                // A refresh empties the list before the new page is added, so the new rows never
                // follow stale ones.
                AwaitFragment.getClientList(fragment).clear();
            }
            AwaitFragment.setRefreshing(fragment, false);
            // Example: 10 rows on screen plus a load-more page of 10 gives 20, while a refresh
            // returning 10 leaves 10.
            AwaitFragment.getClientList(fragment).addAll(data);
            // The page number advances only when a page brought rows.
            AwaitFragment.nextPageNum(fragment);

            // The adapter is created once over the same list object; later pages only notify it.
            if (AwaitFragment.getClientAdapter(fragment) == null) {
                // The adapter is given the fragment's own list, so the clear and addAll above
                // become visible on the next notify.
                AwaitFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AwaitFragment.getClientList(fragment)));
                AwaitFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AwaitFragment.getRecyclerView(fragment).setAdapter(AwaitFragment.getClientAdapter(fragment));
            } else {
                AwaitFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // An AwaitClientClickListener built from this callback is installed on every non-empty
            // page, replacing the previous listener.
            AwaitFragment.getClientAdapter(fragment).setItemClickListener(new AwaitClientClickListener(this));

        } else {
            // The empty image shows only while hasMore is true, and the first non-empty page sets
            // it false; later empty pages call setNoMoreData(true).
            if (AwaitFragment.isHasMore(fragment)) {
                AwaitFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AwaitFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                // An empty page after rows have arrived keeps those rows and only ends load-more;
                // the refreshing flag is not reset.
                AwaitFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * The list, the page counter and the flags are left untouched on failure, so the page is not
     * advanced.
     */
    @Override
    public void onFailure(Throwable e, String errorMsg) {
        AwaitFragment.getRefreshLayout(fragment).finishRefresh();
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();
        // The message is shown through the refresh layout's context.
        Toast.makeText(AwaitFragment.getRefreshLayout(fragment).getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
