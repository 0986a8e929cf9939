/*
 * Handles each page reply for AllClientFragment's client list, fed by both pull-to-refresh and
 * load-more. The state lives in the fragment: the client list, page number, refreshing and hasMore
 * flags, and the adapter. A non-empty page replaces or extends the list and advances the page. An
 * empty page either shows the empty image while hasMore is set, or tells the refresh layout there
 * is no more data.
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
 * Pages ClientBean rows into AllClientFragment. Row clicks go to AllClientMyOrderClickListener,
 * which is set again after every non-empty page.
 */
public class AllClientMyClientsCallback extends ResultCallback<List<ClientBean>> {
    /**
     * Owner of all the shared paging state, read and written only through its static accessors.
     */
    public final AllClientFragment fragment;

    public AllClientMyClientsCallback(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> list) {
        // finishRefresh() and finishLoadMore() run on every success before the list is checked, so they happen even when
        // the page is empty.
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        if (list != null && list.size() > 0) {
            // The empty image is hidden again here in case an earlier empty reply showed it.
            AllClientFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AllClientFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // hasMore turns false after any non-empty page, so a later empty page reaches setNoMoreData(true)
            // instead of the empty image.
            AllClientFragment.setHasMore(fragment, false);
            // Clearing must happen before the refreshing flag is reset, or a refresh would append
            // to the old rows.
            if (AllClientFragment.isRefreshing(fragment)) {
                AllClientFragment.getClientList(fragment).clear();
            }
            AllClientFragment.setRefreshing(fragment, false);
            // addAll works on the same list the adapter was built over, so notifying it is enough
            // to show the new rows.
            AllClientFragment.getClientList(fragment).addAll(list);
            // The page number advances only when rows arrived. An empty page leaves it as it was.
            AllClientFragment.nextPageNum(fragment);
            // The layout manager and adapter are attached only once. Later pages just notify the
            // existing adapter.
            if (AllClientFragment.getClientAdapter(fragment) == null) {
                AllClientFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AllClientFragment.getClientList(fragment)));
                AllClientFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AllClientFragment.getRecyclerView(fragment).setAdapter(AllClientFragment.getClientAdapter(fragment));
            } else {
                AllClientFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // A new listener is made on every non-empty page and given this callback, through
            // which it reaches the fragment.
            AllClientFragment.getClientAdapter(fragment).setItemClickListener(new AllClientMyOrderClickListener(this));
        } else {
            // For example, a first load returning no rows, with hasMore still true, shows the
            // empty image. Once page 1 has arrived, an empty page 2 marks no more data.
            if (AllClientFragment.isHasMore(fragment))  {
                AllClientFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AllClientFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                AllClientFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * A failure finishes the refresh and load-more and shows its message; the list is unchanged.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(AllClientFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
