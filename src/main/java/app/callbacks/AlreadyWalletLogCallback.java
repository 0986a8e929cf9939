/*
 * Loads pages of WalletLogView_ entries into AlreadyFragment's wallet log list and
 * MoneyListAdapter. The recycler view, empty image, refresh layout, refreshing and hasMore flags
 * and page counter are shared fragment state reached through static accessors. Each reply first
 * stops both spinners. A non-empty page then replaces or extends the list, advances the page and
 * binds or notifies the adapter. Unlike the other AlreadyFragment callbacks, no item click
 * listener is installed.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.fragment.AlreadyFragment;

import java.util.List;

/**
 * Fills the AlreadyFragment wallet log list one page at a time; no row tap handler is set.
 */
public class AlreadyWalletLogCallback extends ResultCallback<List<WalletLogView_>> {

    /**
     * The fragment whose wallet log list and paging state every branch reads and writes.
     */
    public final AlreadyFragment fragment;
    public AlreadyWalletLogCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(List<WalletLogView_> data) {
        // Both refresh-layout calls run before the data check, so they apply to empty results as
        // well.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // A null list is handled the same as an empty one.
        if (data!=null&&data.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            AlreadyFragment.setHasMore(fragment, false);

            // A refresh replaces the list; otherwise the new page is appended.
            if (AlreadyFragment.isRefreshing(fragment)) {
                // Only the wallet log list is emptied here; the fragment's other lists are not
                // touched.
                AlreadyFragment.getWalletLogList(fragment).clear();
            }
            AlreadyFragment.setRefreshing(fragment, false);
            // Example: 15 entries shown plus a load-more page of 15 gives 30, while a refresh
            // returning 15 leaves 15.
            AlreadyFragment.getWalletLogList(fragment).addAll(data);
            // The page number advances only when a page brought rows.
            AlreadyFragment.nextPageNum(fragment);

            // The adapter is created once over the same list object; later pages only notify it.
            if (AlreadyFragment.getMoneyAdapter(fragment) == null) {
                // MoneyListAdapter is given the fragment's list object itself, so later clears and
                // additions reach it once it is notified.
                AlreadyFragment.setMoneyAdapter(fragment, new MoneyListAdapter(fragment.getContext(), AlreadyFragment.getWalletLogList(fragment)));
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getMoneyAdapter(fragment));
            } else {
                // The full data set is redrawn, not just the appended range.
                AlreadyFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
            }

        } else {
            // The empty image shows only while hasMore is true, and the first non-empty page sets
            // it false; later empty pages call setNoMoreData(true).
            if (AlreadyFragment.isHasMore(fragment)) {
                AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                // The shown entries stay. On an empty reply the refreshing flag is not reset and
                // the page is not advanced.
                AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * The failure path stops both spinners but leaves the list, the flags and the page counter as
     * they were.
     */
    @Override
    public void onFailure(Throwable e, String errorMsg) {
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // The toast takes its context from the refresh layout view.
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
