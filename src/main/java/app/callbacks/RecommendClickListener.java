/*
 * Opens the recommendation detail screen for a tapped row, passing that row's id from the already
 * fragment's recommend list as "recomid".
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.fragment.AlreadyFragment;

public class RecommendClickListener implements MyRecommendAdapter.OnItemClickListener {

    public final AlreadyRecommendCallback outer;

    public RecommendClickListener(AlreadyRecommendCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(outer.fragment.getContext(), RecomendDetailActivity.class);
        // The position must index the same recommend list the adapter is showing.
        intent.putExtra("recomid", AlreadyFragment.getRecommendList(outer.fragment).get(position).getId());
        outer.fragment.startActivity(intent);
    }
}
