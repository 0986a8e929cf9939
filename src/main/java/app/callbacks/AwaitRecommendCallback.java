/*
 * Loads pages of recommendations into AwaitFragment, keeping all list, page and flag state in the
 * fragment through its static accessors. A failure stops both indicators and toasts the server
 * message. A non-empty page replaces or extends the list and binds it to a MyRecommendAdapter. An
 * empty page shows the empty image or marks no more data.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.fragment.AwaitFragment;

import java.util.List;

public class AwaitRecommendCallback extends ResultCallback<List<RecommendBean>> {

    public final AwaitFragment fragment;

    public AwaitRecommendCallback(AwaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(Throwable e, String resp) {
        // Both indicators are stopped whichever one started the request, so neither keeps spinning
        // after an error.
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();
        AwaitFragment.getRefreshLayout(fragment).finishRefresh();
        Toast.makeText(AwaitFragment.getRefreshLayout(fragment).getContext(), resp, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(List<RecommendBean> result) {
        // Called here in the order finishLoadMore() then finishRefresh().
        AwaitFragment.getRefreshLayout(fragment).finishLoadMore();
        AwaitFragment.getRefreshLayout(fragment).finishRefresh();

        if (result != null && result.size() > 0) {
            AwaitFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AwaitFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // Only cleared here, so after any page with items, an empty reply calls setNoMoreData(true)
            // instead of showing the empty image.
            AwaitFragment.setHasMore(fragment, false);
            // A refresh replaces the list rather than extending it. For example, with refreshing
            // set, 10 shown items and a 5-item reply, the list is cleared and ends with 5. Without
            // refreshing set, the same reply is appended, giving 15.
            if (AwaitFragment.isRefreshing(fragment)) {
                AwaitFragment.getRecommendList(fragment).clear();
            }
            AwaitFragment.setRefreshing(fragment, false);

            AwaitFragment.getRecommendList(fragment).addAll(result);
            // This is reached only when items arrive, so an empty reply leaves the page number as
            // it was.
            AwaitFragment.nextPageNum(fragment);

            // The adapter is created once, over the fragment's own list, so later pages only need
            // notifyDataSetChanged().
            if (AwaitFragment.getRecommendAdapter(fragment) == null) {
                AwaitFragment.setRecommendAdapter(fragment, new MyRecommendAdapter(fragment.getContext(), AwaitFragment.getRecommendList(fragment)));
                AwaitFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AwaitFragment.getRecyclerView(fragment).setAdapter(AwaitFragment.getRecommendAdapter(fragment));
            } else {
                AwaitFragment.getRecommendAdapter(fragment).notifyDataSetChanged();
            }
            // A fresh click listener is installed after every non-empty page.
            AwaitFragment.getRecommendAdapter(fragment).setListener(new RecommendItemClickListener(this));
        } else {
            if (AwaitFragment.isHasMore(fragment)) {
                AwaitFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AwaitFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                AwaitFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

}
