/*
 * Turns one page of ClientBean results into AlreadyFragment's list and keeps its refresh layout,
 * empty image and paging state in step. The client list, the adapter, the refreshing and hasMore
 * flags and the page counter all live in the fragment, and this code reaches them through its
 * static accessors. A non-empty page replaces or extends the list, advances the page and binds or
 * notifies the adapter. An empty or null page either shows the empty image or ends load-more. A
 * failure only stops both spinners and shows the message.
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
 * Pages ClientBean rows into AlreadyFragment. Row clicks open OrderPTDetailActivity through
 * AlreadyPtOrderClickHandler.
 */
public class AlreadyPlatformGroupCallback extends ResultCallback<List<ClientBean>> {
    /**
     * Holds the fragment whose state every branch reads and writes; the callback keeps no list or
     * paging state of its own.
     */
    public final AlreadyFragment fragment;

    public AlreadyPlatformGroupCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> list) {
        // finishRefresh() and finishLoadMore() are called on every success, before the emptiness check.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // A null list takes the same path as an empty one.
        if (list != null && list.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // hasMore is cleared by any non-empty page, so a later empty page reaches setNoMoreData(true), not
            // the empty image.
            AlreadyFragment.setHasMore(fragment, false);
            // Clearing must happen before the refreshing flag is reset, or a refresh would append
            // to stale rows.
            if (AlreadyFragment.isRefreshing(fragment)) {
                AlreadyFragment.getClientList(fragment).clear();
            }
            // This runs only when rows arrived, so an empty reply during a refresh leaves the flag
            // set and the old rows on screen.
            AlreadyFragment.setRefreshing(fragment, false);
            // Example: with 20 rows shown, a load-more page of 10 gives 30, while the same 10
            // arriving on a refresh leave exactly 10.
            AlreadyFragment.getClientList(fragment).addAll(list);
            // An empty page leaves the page number as it was.
            AlreadyFragment.nextPageNum(fragment);
            // The adapter and layout manager are attached only once. Later pages just notify.
            if (AlreadyFragment.getClientAdapter(fragment) == null) {
                AlreadyFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AlreadyFragment.getClientList(fragment)));
                // The layout manager is attached together with the adapter, because a RecyclerView
                // with no layout manager lays out no rows.
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getClientAdapter(fragment));
            } else {
                AlreadyFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // A new handler is built from this callback and installed on every non-empty page,
            // replacing the previous one on the adapter.
            AlreadyFragment.getClientAdapter(fragment).setItemClickListener(new AlreadyPtOrderClickHandler(this));
        } else {
            if (AlreadyFragment.isHasMore(fragment))  {
                AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                // After rows have been shown, an empty page only marks the layout as having no
                // more data and leaves those rows visible.
                AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * A failure finishes the refresh and load-more and shows its message.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // The toast takes its context from the refresh layout view. The list, the flags and the
        // page counter are left as they were, so the page is not advanced.
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
