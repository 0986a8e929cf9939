/*
 * Loads pages of RecommendBean results into AlreadyFragment's recommendation list and adapter. It
 * shares the fragment's recycler view, empty image, refresh layout, refreshing and hasMore flags
 * and page counter with the client callbacks, reaching them through the same static accessors.
 * Every reply first stops the load-more and refresh spinners. A non-empty page then replaces or
 * extends the list, advances the page and binds or notifies MyRecommendAdapter. An empty page
 * shows the empty image or ends load-more.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.fragment.AlreadyFragment;

import java.util.List;

/**
 * Fills the AlreadyFragment recommendation list one page at a time; tapping a row opens
 * RecomendDetailActivity.
 */
public class AlreadyRecommendCallback extends ResultCallback<List<RecommendBean>> {

    /**
     * The fragment that owns the recommendation list, the adapter and the shared paging state.
     */
    public final AlreadyFragment fragment;

    public AlreadyRecommendCallback(AlreadyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(List<RecommendBean> data) {
        // Both refresh-layout calls run before the data check, so they apply to empty results as
        // well.
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        // Here load-more is finished before refresh, the reverse of the client callbacks; both
        // always run.
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        // A null list goes to the empty branch, the same as an empty one.
        if (data != null && data.size() > 0) {
            AlreadyFragment.getEmptyImg(fragment).setVisibility(View.GONE);
            AlreadyFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
            AlreadyFragment.setHasMore(fragment, false);

            // A refresh replaces the list; otherwise the new page is appended.
            if (AlreadyFragment.isRefreshing(fragment)) {
                // Only the recommendation list is cleared; the client lists kept by the fragment
                // are not touched.
                AlreadyFragment.getRecommendList(fragment).clear();
            }
            AlreadyFragment.setRefreshing(fragment, false);
            // Example: 6 recommendations shown plus a page of 6 gives 12, and a refresh returning
            // 6 leaves 6.
            AlreadyFragment.getRecommendList(fragment).addAll(data);
            // The page number advances only when a page brought rows.
            AlreadyFragment.nextPageNum(fragment);

            // The adapter is created once over the same list object; later pages only notify it.
            if (AlreadyFragment.getRecommendAdapter(fragment) == null) {
                // The adapter reads the fragment's own list object, so later clears and additions
                // reach it through notifyDataSetChanged.
                AlreadyFragment.setRecommendAdapter(fragment, new MyRecommendAdapter(fragment.getContext(), AlreadyFragment.getRecommendList(fragment)));
                AlreadyFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AlreadyFragment.getRecyclerView(fragment).setAdapter(AlreadyFragment.getRecommendAdapter(fragment));
            } else {
                AlreadyFragment.getRecommendAdapter(fragment).notifyDataSetChanged();
            }

            // A new RecommendClickListener built from this callback replaces the previous one on
            // every non-empty page.
            AlreadyFragment.getRecommendAdapter(fragment).setListener(new RecommendClickListener(this));

        } else {
            // The empty image shows only while hasMore is true, and the first non-empty page sets
            // it false; later empty pages call setNoMoreData(true).
            if (AlreadyFragment.isHasMore(fragment)) {
                AlreadyFragment.getRecyclerView(fragment).setVisibility(View.GONE);
                AlreadyFragment.getEmptyImg(fragment).setVisibility(View.VISIBLE);
            } else {
                // The rows on screen stay as they are. On an empty reply the refreshing flag is
                // not reset and the page is not advanced.
                AlreadyFragment.getRefreshLayout(fragment).setNoMoreData(true);
            }
        }
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        AlreadyFragment.getRefreshLayout(fragment).finishLoadMore();
        AlreadyFragment.getRefreshLayout(fragment).finishRefresh();
        // The list, the page counter and the flags are left untouched, and the message is shown
        // through the refresh layout's context.
        Toast.makeText(AlreadyFragment.getRefreshLayout(fragment).getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
}
