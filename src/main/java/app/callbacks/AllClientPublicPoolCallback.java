/*
 * Applies one page of ClientBean results to AllClientFragment through its static accessors, and
 * sets AllClientDetailClickListener on the adapter for row taps. The refresh and load-more are
 * ended on success and on failure alike. A null or empty reply shows the empty image while hasMore
 * is still set, or otherwise marks no more data, and returns before touching any flag, list or
 * page. A reply with rows clears hasMore, replaces or appends rows, advances the page and builds
 * or notifies the adapter.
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

public class AllClientPublicPoolCallback extends ResultCallback<List<ClientBean>> {
    public final AllClientFragment fragment;

    public AllClientPublicPoolCallback(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> data) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        // Null and an empty list take the same path.
        if (data == null || data.size() <= 0) {
            if (AllClientFragment.isHasMore(fragment)) {
                AllClientFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AllClientFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
                return;
            }
            // Earlier rows stay visible. Only further loading is turned off.
            AllClientFragment.getRefreshLayout(fragment).setNoMoreData(true);
            return;
        }
        AllClientFragment.getEmptyImg(fragment).setVisibility(View.GONE);
        AllClientFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
        AllClientFragment.setHasMore(fragment, false);
        // During a refresh the old rows are removed first. Example: with 20 rows shown, a refresh
        // returning 10 ends at 10 rows instead of 30.
        if (AllClientFragment.isRefreshing(fragment)) {
            AllClientFragment.getClientList(fragment).clear();
        }
        // Reset after the clear, so only the first non-empty page of a refresh replaces rows and
        // later pages append.
        AllClientFragment.setRefreshing(fragment, false);
        AllClientFragment.getClientList(fragment).addAll(data);
        AllClientFragment.nextPageNum(fragment);
        // Built once over the fragment's list. Later pages only notify, because the adapter
        // already holds that list.
        if (AllClientFragment.getClientAdapter(fragment) == null) {
            AllClientFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AllClientFragment.getClientList(fragment)));
            AllClientFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            AllClientFragment.getRecyclerView(fragment).setAdapter(AllClientFragment.getClientAdapter(fragment));
        } else {
            AllClientFragment.getClientAdapter(fragment).notifyDataSetChanged();
        }
        // Replaced on every non-empty page. The listener receives this callback rather than the
        // fragment.
        AllClientFragment.getClientAdapter(fragment).setItemClickListener(new AllClientDetailClickListener(this));
    }

    @Override
    public void onFailure(Throwable throwable, String message) {
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(AllClientFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
