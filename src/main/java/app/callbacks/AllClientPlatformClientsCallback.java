/*
 * Moves one page of ClientBean results into AllClientFragment's client list, using only the
 * fragment's static accessors for its refresh layout, views, hasMore and refreshing flags, page
 * number, list and adapter. Both callbacks first end the refresh and load-more. onSuccess then
 * either adds the page to the list, or, for a null or empty reply, uses hasMore to choose between
 * the empty image and the no-more-data state. The other callbacks on AllClientFragment use the
 * same accessors, so the list, adapter and flags are shared state.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;

import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.AllClientFragment;

import java.util.List;

/**
 * Pages ClientBean rows into AllClientFragment. Row clicks open OrderPTDetailActivity through
 * ClientOrderClickHandler.
 */
public class AllClientPlatformClientsCallback extends ResultCallback<List<ClientBean>> {
    /**
     * The only state this callback holds. Every step reads or writes the fragment, and the click
     * handler is given this callback rather than the fragment.
     */
    public final AllClientFragment fragment;

    public AllClientPlatformClientsCallback(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> list) {
        // finishRefresh() and finishLoadMore() run on every success, before the emptiness check.
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        if (list != null && list.size() > 0) {
            AllClientFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AllClientFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // hasMore is cleared by any non-empty page, so a later empty page takes the setNoMoreData(true)
            // branch, not the empty image.
            AllClientFragment.setHasMore(fragment, false);
            // Clear before resetting the refreshing flag, or refreshed rows would be appended to
            // the old ones.
            if (AllClientFragment.isRefreshing(fragment)) {
                AllClientFragment.getClientList(fragment).clear();
            }
            AllClientFragment.setRefreshing(fragment, false);
            // Example: with 10 rows shown and no refresh pending, a page of 8 leaves 18 rows. If
            // the refreshing flag was set, the same page leaves 8.
            AllClientFragment.getClientList(fragment).addAll(list);
            // The page number only moves forward when rows were received.
            AllClientFragment.nextPageNum(fragment);
            // The adapter and layout manager are set up once. After that only notifyDataSetChanged
            // runs.
            if (AllClientFragment.getClientAdapter(fragment) == null) {
                // The adapter is built over the fragment's own list, so the clear and addAll above
                // are exactly what it displays.
                AllClientFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AllClientFragment.getClientList(fragment)));
                AllClientFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AllClientFragment.getRecyclerView(fragment).setAdapter(AllClientFragment.getClientAdapter(fragment));
            } else {
                AllClientFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // A new ClientOrderClickHandler is set after every non-empty page, whichever branch
            // built or notified the adapter.
            AllClientFragment.getClientAdapter(fragment).setItemClickListener(new ClientOrderClickHandler(this));
        } else if (AllClientFragment.isHasMore(fragment)) {
            // While hasMore is still set, no page has delivered rows, so the empty image takes the
            // list's place.
            AllClientFragment.getRecyclerView(fragment).setVisibility(View.GONE);
            AllClientFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
        } else {
            // Rows from earlier pages stay on screen. Only the refresh layout is told that the
            // data has ended.
            AllClientFragment.getRefreshLayout(fragment).setNoMoreData(true);
        }
    }

    /**
     * A failure finishes the refresh and load-more and shows its message; the list stays as it was.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        // nextPageNum is not called here, so the page number stays where it was.
        Toast.makeText(AllClientFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
