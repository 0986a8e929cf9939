/*
 * Receives one page of wallet log entries for FollowFragment, and ends the refresh layout's
 * refresh and load-more states in both onSuccess and onFailure. A page with items is added to the
 * fragment's wallet log list, which MoneyListAdapter wraps, and the fragment moves to its next
 * page. An empty page shows the empty image while hasMore is still set, and otherwise marks no
 * more data. The list, adapter, flags and page number all live in FollowFragment and are reached
 * through its static accessors.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.MoneyListAdapter;
import com.example.jiajiale.bean.WalletLogView_;
import com.example.jiajiale.fragment.FollowFragment;

import java.util.List;

/**
 * Fills the follow fragment's wallet log list from one loaded page. Rows get no click listener.
 * The recycler view and empty view are shared with the fragment's other lists.
 */
public class FollowWalletLogCallback extends ResultCallback<List<WalletLogView_>> {
    public final FollowFragment fragment;

    public FollowWalletLogCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<WalletLogView_> data) {
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        // A null list counts as empty. On the first load, the empty view replaces the list. On
        // later loads, the rows already shown stay and only the refresh layout is told.
        if (data == null || data.size() <= 0) {
            if (FollowFragment.isHasMore(fragment)) {
                FollowFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                FollowFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
                return;
            }
            FollowFragment.getRefreshLayout(fragment).setNoMoreData(true);
            return;
        }
        FollowFragment.getEmptyImg(fragment).setVisibility(View.GONE);
        FollowFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
        // Cleared on any page with items, so a later empty page marks no more data instead of
        // hiding the list.
        FollowFragment.setHasMore(fragment, false);
        // A refresh clears the old entries first; otherwise the page is appended.
        if (FollowFragment.isRefreshing(fragment)) {
            FollowFragment.getWalletLogList(fragment).clear();
        }
        // Reset only here, so a refresh that returns nothing keeps it set, and the next page with
        // items still clears the old entries.
        FollowFragment.setRefreshing(fragment, false);
        FollowFragment.getWalletLogList(fragment).addAll(data);
        // Example: a refresh bringing 20 entries replaces the list with those 20 and advances the
        // page. A load-more bringing 5 makes 25 and advances again.
        FollowFragment.nextPageNum(fragment);
        // The adapter is made once over the wallet log list. The early return skips the notify,
        // since the new adapter is handed the filled list.
        if (FollowFragment.getMoneyAdapter(fragment) == null) {
            FollowFragment.setMoneyAdapter(fragment, new MoneyListAdapter(fragment.getContext(), FollowFragment.getWalletLogList(fragment)));
            FollowFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            FollowFragment.getRecyclerView(fragment).setAdapter(FollowFragment.getMoneyAdapter(fragment));
            return;
        }
        FollowFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
    }

    /**
     * The entries already shown, the flags and the page number are left unchanged, and only the
     * message is shown.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(FollowFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
