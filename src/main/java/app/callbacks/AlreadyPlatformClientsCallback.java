/*
 * Handles one page of ClientBean results for AlreadyFragment through its static accessors, and
 * sets a PtOrderClickListener built from this callback on the adapter for taps. Every reply first
 * ends the refresh and load-more. A reply with rows clears hasMore, replaces or appends rows,
 * advances the page and builds or notifies the adapter. An empty or null reply changes only the
 * empty image or the no-more-data state. onFailure shows the message and changes nothing else.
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
 * Fills the AlreadyFragment client list one page at a time; tapping a row opens
 * OrderPTDetailActivity.
 */
public class AlreadyPlatformClientsCallback extends ResultCallback<List<ClientBean>> {
    /**
     * The fragment whose list, adapter, views and flags this callback changes. The click listener
     * reaches it through this callback.
     */
    public final AlreadyFragment fragment;

    public AlreadyPlatformClientsCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> data) {
        // Both refresh-layout calls run before the data check, so they apply to empty results as
        // well.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        if (data != null && data.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // This is the only place this callback changes hasMore. The empty branch below reads
            // it.
            AlreadyFragment.setHasMore(fragment, false);

            // A refresh replaces the list; otherwise the new page is appended.
            if (AlreadyFragment.isRefreshing(fragment)) {
                AlreadyFragment.getClientList(fragment).clear();
            }
            // Reset after the clear, so within one refresh only the first page with rows replaces
            // the list.
            AlreadyFragment.setRefreshing(fragment, false);
            // Example: with 8 rows listed, a load-more page of 8 gives 16. A refresh page of 8
            // gives 8.
            AlreadyFragment.getClientList(fragment).addAll(data);
            // The page number advances only when a page brought rows.
            AlreadyFragment.nextPageNum(fragment);

            // The adapter is created once over the same list object; later pages only notify it.
            if (AlreadyFragment.getClientAdapter(fragment) == null) {
                AlreadyFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AlreadyFragment.getClientList(fragment)));
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getClientAdapter(fragment));
            } else {
                AlreadyFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // Set again after each page with rows, whichever branch built or notified the adapter.
            AlreadyFragment.getClientAdapter(fragment).setItemClickListener(new PtOrderClickListener(this));

        } else {
            // The empty image shows only while hasMore is true, and the first non-empty page sets
            // it false; later empty pages call setNoMoreData(true).
            if (AlreadyFragment.isHasMore(fragment)) {
                AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // The list and page number are left as they were.
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }


}
