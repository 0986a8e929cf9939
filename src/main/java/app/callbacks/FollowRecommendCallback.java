/*
 * Receives one page of recommendations for FollowFragment, and ends the refresh layout's load-more
 * and refresh states in both onSuccess and onFailure. A page with items is added to the fragment's
 * recommendation list, which MyRecommendAdapter wraps, and the fragment moves to its next page.
 * The empty image, the recycler view, hasMore, the refreshing flag and the page number are all
 * shared fragment state, reached through FollowFragment's static accessors. Taps go to
 * FollowRecommendClickListener, which reads the same recommendation list.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.api.ResultCallback;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.bean.RecommendBean;
import com.example.jiajiale.fragment.FollowFragment;

import java.util.List;

/**
 * Fills the follow fragment's recommendation list from one loaded page. It uses the same recycler
 * view, empty view, first-load flag and refresh flag as the client and wallet lists.
 */
public class FollowRecommendCallback extends ResultCallback<List<RecommendBean>> {
    public final FollowFragment fragment;

    public FollowRecommendCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<RecommendBean> data) {
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        // A null list counts as empty. On the first load, the empty view is shown instead of the
        // list. On later loads, the existing items stay and only the refresh layout is told.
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
        // Cleared on any page with items, so once a page has arrived, an empty reply marks the end
        // instead of showing the empty image.
        FollowFragment.setHasMore(fragment, false);
        // A refresh clears the old recommendations before this page is added; otherwise the page
        // is appended.
        if (FollowFragment.isRefreshing(fragment)) {
            FollowFragment.getRecommendList(fragment).clear();
        }
        // Reset only on a page with items, so a refresh that returns nothing leaves it set, and
        // the next page with items still clears the list.
        FollowFragment.setRefreshing(fragment, false);
        FollowFragment.getRecommendList(fragment).addAll(data);
        // Advanced once per page with items. Empty and failed replies keep the current page
        // number.
        FollowFragment.nextPageNum(fragment);
        // The adapter is built once over the recommendation list. Later pages change that list and
        // only notify.
        if (FollowFragment.getRecommendAdapter(fragment) == null) {
            FollowFragment.setRecommendAdapter(fragment, new MyRecommendAdapter(fragment.getContext(), FollowFragment.getRecommendList(fragment)));
            // The layout manager is set only together with the first adapter.
            FollowFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            FollowFragment.getRecyclerView(fragment).setAdapter(FollowFragment.getRecommendAdapter(fragment));
        } else {
            FollowFragment.getRecommendAdapter(fragment).notifyDataSetChanged();
        }
        // Set again on every success, so taps index the list just filled.
        FollowFragment.getRecommendAdapter(fragment).setListener(new FollowRecommendClickListener(this));
    }

    /**
     * Nothing but the two loading states changes, and the recommendations already shown stay.
     */
    @Override
    public void onFailure(Throwable throwable, String message) {
        FollowFragment.getRefreshLayout(fragment).finishLoadMore();
        FollowFragment.getRefreshLayout(fragment).finishRefresh();
        Toast.makeText(FollowFragment.getRefreshLayout(fragment).getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
