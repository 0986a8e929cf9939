/*
 * Moves one page of RecommendBean results into AllClientFragment's recommend list and recommend
 * adapter. They are shown in the same recycler view and empty image that the client callbacks use.
 * Load-more and refresh are ended first on every reply. A reply with rows then replaces or extends
 * the list and advances the page. An empty or null reply only switches to the empty image or to
 * the no-more-data state. onFailure shows the message and leaves the list as it was.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;

import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.fragment.AllClientFragment;

import java.util.List;

/**
 * Pages RecommendBean rows into AllClientFragment's recommend list. Row clicks open
 * RecomendDetailActivity.
 */
public class AllClientRecommendCallback extends ResultCallback<List<RecommendBean>> {
    /**
     * The fragment whose recommend list, recommend adapter, views and flags this callback reads
     * and changes.
     */
    public final AllClientFragment fragment;

    public AllClientRecommendCallback(AllClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<RecommendBean> list) {
        // finishLoadMore() and finishRefresh() run on every success, before the list is checked.
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        if (list != null && list.size() > 0) {
            AllClientFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AllClientFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            // These are the same hasMore, refreshing and page-number accessors that the client
            // callbacks on AllClientFragment use.
            AllClientFragment.setHasMore(fragment, false);
            // Clearing must come before the refreshing flag is reset, or a refresh would append to
            // the old rows.
            if (AllClientFragment.isRefreshing(fragment)) {
                AllClientFragment.getRecommendList(fragment).clear();
            }
            AllClientFragment.setRefreshing(fragment, false);
            // Example: with 6 recommendations shown, a load-more page of 6 leaves 12. A refresh
            // page of 6 leaves 6.
            AllClientFragment.getRecommendList(fragment).addAll(list);
            // The page number advances only when rows arrived.
            AllClientFragment.nextPageNum(fragment);
            // The recommend adapter and layout manager are attached once. Later pages just notify.
            if (AllClientFragment.getRecommendAdapter(fragment) == null) {
                // Wrapped around the fragment's recommend list, so rows added to that list appear
                // after notifyDataSetChanged.
                AllClientFragment.setRecommendAdapter(fragment, new MyRecommendAdapter(fragment.getContext(),
                        AllClientFragment.getRecommendList(fragment)));
                // The layout manager and adapter go onto the shared recycler view only in the
                // branch where the recommend adapter is first built.
                AllClientFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AllClientFragment.getRecyclerView(fragment).setAdapter(AllClientFragment.getRecommendAdapter(fragment));
            } else {
                AllClientFragment.getRecommendAdapter(fragment).notifyDataSetChanged();
            }

            // The listener is set again each page and reads the recommend list at click time.
            AllClientFragment.getRecommendAdapter(fragment).setListener(new RecommendItemClickHandler(this));
        } else {
            // With hasMore still set, no page has brought rows, so the empty image replaces the
            // list.
            if (AllClientFragment.isHasMore(fragment)) {
                AllClientFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AllClientFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                // Recommendations already listed stay. Only further loading is turned off.
                AllClientFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    /**
     * A failure finishes the load-more and refresh and shows its message.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        AllClientFragment.getRefreshLayout(fragment).finishLoadMore();
        AllClientFragment.getRefreshLayout(fragment).finishRefresh();
        // Neither the recommend list nor the page number changes on failure.
        Toast.makeText(AllClientFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
