/*
 * Applies one page of client results to FollowFragment. An empty or null page either shows the
 * empty image or marks the layout as having no more data. A non-empty page replaces or extends the
 * fragment's client list and binds it to an AllClientAdapter with an order click listener.
 * Failures stop both indicators and toast the message.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.FollowFragment;

import java.util.List;

public class FollowMyClientsCallback extends ResultCallback<List<ClientBean>> {
    public final FollowFragment fragment;

    public FollowMyClientsCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> data) {
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        // Null and empty replies take the same path. The hasMore flag, cleared below once any page
        // has items, picks between the empty image and setNoMoreData(true).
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
        FollowFragment.setHasMore(fragment, false);
        // With refreshing set, the old items are dropped first: 8 shown plus 3 new leaves 3, while
        // without it the list grows to 11.
        if (FollowFragment.isRefreshing(fragment)) {
            FollowFragment.getClientList(fragment).clear();
        }
        FollowFragment.setRefreshing(fragment, false);
        FollowFragment.getClientList(fragment).addAll(data);
        FollowFragment.nextPageNum(fragment);
        // The adapter is built once over the fragment's client list, so the adapter and its click
        // listener index the same list.
        if (FollowFragment.getClientAdapter(fragment) == null) {
            FollowFragment.setClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), FollowFragment.getClientList(fragment)));
            FollowFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            FollowFragment.getRecyclerView(fragment).setAdapter(FollowFragment.getClientAdapter(fragment));
        } else {
            FollowFragment.getClientAdapter(fragment).notifyDataSetChanged();
        }
        FollowFragment.getClientAdapter(fragment).setItemClickListener(new FollowMyOrderClickListener(this));
    }

    @Override
    public void onFailure(Throwable throwable, String message) {
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        Toast.makeText(FollowFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
