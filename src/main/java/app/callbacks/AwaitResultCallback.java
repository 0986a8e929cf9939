package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.fragment.AwaitFragment;

import java.util.List;

/**
 * Fills the AwaitFragment client list one page at a time; tapping a row opens OrderDetailActivity.
 */
public class AwaitResultCallback extends ResultCallback<List<ClientBean>> {

    public final AwaitFragment fragment;

    public AwaitResultCallback(AwaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ClientBean> data) {
        // Both refresh-layout calls run before the data check, so they apply to empty results as
        // well.
        AwaitFragment.getRefreshLayout(fragment).finishRefresh();
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();
        if (data != null && data.size() > 0) {
            AwaitFragment.getNullDataImg(fragment).setVisibility(View.GONE);
            AwaitFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            AwaitFragment.setHasMore(fragment, false);

            // A refresh replaces the list; otherwise the new page is appended.
            if (AwaitFragment.isRefreshing(fragment)) {
                AwaitFragment.getClientList(fragment).clear();
            }
            AwaitFragment.setRefreshing(fragment, false);
            AwaitFragment.getClientList(fragment).addAll(data);
            // The page number advances only when a page brought rows.
            AwaitFragment.nextPage(fragment);

            // The adapter is created once over the same list object; later pages only notify it.
            if (AwaitFragment.getAllClientAdapter(fragment) == null) {
                AwaitFragment.setAllClientAdapter(fragment, new AllClientAdapter(fragment.getContext(), AwaitFragment.getClientList(fragment)));
                AwaitFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AwaitFragment.getRecyclerView(fragment).setAdapter(AwaitFragment.getAllClientAdapter(fragment));
            } else {
                AwaitFragment.getAllClientAdapter(fragment).notifyDataSetChanged();
            }

            AwaitFragment.getAllClientAdapter(fragment).setItemClickListener(new AwaitClientClickListener(this));

        } else {
            // The empty image shows only while hasMore is true, and the first non-empty page sets
            // it false; later empty pages call setNoMoreData(true).
            if (AwaitFragment.getHasMore(fragment)) {
                AwaitFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AwaitFragment.getNullDataImg(fragment).setVisibility(View.VISIBLE);
            } else {
                AwaitFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {

    }
}
