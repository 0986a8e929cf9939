/*
 * Merges one page of ClientBean results into AlreadyFragment's client list and updates its refresh
 * layout and empty image. The list, the adapter, the refreshing and hasMore flags and the page
 * counter all belong to the fragment and are reached through its static accessors, so this
 * callback holds no state of its own. Both outcomes stop the spinners first. A non-empty page then
 * updates the rows, advances the page and binds or notifies the adapter. An empty or null page
 * shows the empty image or ends load-more.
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
 * Receives one page of clients for AlreadyFragment and either appends it or replaces the list
 * during a refresh.
 */
public class AlreadyPublicPoolCallback extends ResultCallback<List<ClientBean>> {
    /**
     * The fragment whose list, adapter and flags every branch below reads and writes.
     */
    public final AlreadyFragment fragment;

    public AlreadyPublicPoolCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> clientBeans) {
        // These are called before the data check, so the spinners stop on empty and null replies
        // as well.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();

        // A null list follows the same path as an empty one.
        if (clientBeans != null && clientBeans.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // Any page with rows clears hasMore, and nothing here sets it back. From then on an
            // empty page ends load-more instead of hiding the list.
            AlreadyFragment.setHasMore(fragment, false);

            // During a refresh the old rows are dropped before the new page is added. The flag is
            // cleared right after, so later pages append.
            if (AlreadyFragment.isRefreshing(fragment)) {
                AlreadyFragment.getClientList(fragment).clear();
            }

            AlreadyFragment.setRefreshing(fragment, false);
            // Example: 8 rows on screen and a load-more page of 4 give 12; the same 4 on a refresh
            // give 4.
            AlreadyFragment.getClientList(fragment).addAll(clientBeans);
            // The page number advances only when a non-empty page arrives.
            AlreadyFragment.nextPageNum(fragment);

            // The adapter is built once over the shared client list. Later pages only notify it,
            // because it reads that same list object.
            if (AlreadyFragment.getClientAdapter(fragment) == null) {
                // The adapter is given the fragment's own list, so the clear and addAll above
                // change what it shows once it is notified.
                AlreadyFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AlreadyFragment.getClientList(fragment)));
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getClientAdapter(fragment));
            } else {
                AlreadyFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // The click listener is set again on every non-empty page, so rows open
            // OrderDetailActivity.
            AlreadyFragment.getClientAdapter(fragment).setItemClickListener(new OrderDetailClickListener(this));
        } else if (AlreadyFragment.isHasMore(fragment)) {
            // This is reached only while hasMore is still true, that is, when no non-empty page
            // has cleared it yet.
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
        } else {
            // The rows already shown stay visible, and an unfinished refresh keeps its refreshing
            // flag set.
            AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
        }
    }

    @Override
    public void onFailure(Throwable ex, String errorMessage) {
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // The message is shown through the refresh layout's context. The rows, the flags and the
        // page counter stay as they were.
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
