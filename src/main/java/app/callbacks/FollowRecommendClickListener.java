/*
 * Turns a tapped row position into an Intent for RecomendDetailActivity that carries the matching
 * recommendation's id under "recomid". The Intent is started from the fragment of the
 * FollowRecommendCallback that installed this listener.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.fragment.FollowFragment;

/**
 * Opens the recommendation detail for a tapped row in the follow fragment's recommendation list.
 */
public class FollowRecommendClickListener implements MyRecommendAdapter.OnItemClickListener {
    /**
     * Used only for its fragment, which gives the Intent's context, the recommendation list and
     * the startActivity call.
     */
    public final FollowRecommendCallback parent;

    public FollowRecommendClickListener(FollowRecommendCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), RecomendDetailActivity.class);
        // The position indexes the recommendation list, which must keep the adapter's order.
        intent.putExtra("recomid", FollowFragment.getRecommendList(parent.fragment).get(position).getId());
        parent.fragment.startActivity(intent);
    }
}
