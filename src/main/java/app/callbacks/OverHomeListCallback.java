/*
 * Handles each page of ClientBean results for OverHomeFragment, serving both pull-to-refresh and
 * load-more on one refresh layout. A non-empty page is appended to the fragment's client list,
 * after clearing it if the fragment is flagged as refreshing, and the page number moves on. The
 * adapter is built on the first non-empty page. The fragment's refreshing flag, hasMore flag and
 * page number are shared state this callback reads and updates.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;

import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.OverHomeFragment;

import java.util.List;

public class OverHomeListCallback extends ResultCallback<List<ClientBean>> {
    public final OverHomeFragment fragment;

    public OverHomeListCallback(OverHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> list) {
        // finishRefresh() and finishLoadMore() are called for every success, even an empty one.
        OverHomeFragment.getRefreshLayout(fragment).finishRefresh();
        OverHomeFragment.getRefreshLayout(fragment).finishLoadMore();
        if (list != null && list.size() > 0) {
            OverHomeFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            OverHomeFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // After any non-empty page hasMore is false, so an empty page later calls setNoMoreData(true)
            // rather than showing the empty image.
            OverHomeFragment.setHasMore(fragment, false);
            // Clearing only while the refreshing flag is set lets load-more append; the flag is
            // then reset. Example: a refresh of 10 rows leaves 10, and a following load-more of 10
            // leaves 20.
            if (OverHomeFragment.isRefreshing(fragment)) {
                OverHomeFragment.getClientList(fragment).clear();
            }
            OverHomeFragment.setRefreshing(fragment, false);
            OverHomeFragment.getClientList(fragment).addAll(list);
            // The page number moves on only for a non-empty page.
            OverHomeFragment.nextPageNum(fragment);
            // The first non-empty page builds the adapter on the client list with a linear layout;
            // later pages only notify it.
            if (OverHomeFragment.getClientAdapter(fragment) == null) {
                OverHomeFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), OverHomeFragment.getClientList(fragment)));
                OverHomeFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                OverHomeFragment.getRecyclerView(fragment).setAdapter(OverHomeFragment.getClientAdapter(fragment));
            } else {
                OverHomeFragment.getClientAdapter(fragment).notifyDataSetChanged();
            }

            // A new OverHomeOrderClickHandler is set on every non-empty page.
            OverHomeFragment.getClientAdapter(fragment).setItemClickListener(new OverHomeOrderClickHandler(this));
        } else {
            if (OverHomeFragment.isHasMore(fragment)) {
                OverHomeFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                OverHomeFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                OverHomeFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * A failure finishes the refresh and load-more and shows its message. The list is untouched.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        OverHomeFragment.getRefreshLayout(fragment).finishRefresh();
        OverHomeFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(OverHomeFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
