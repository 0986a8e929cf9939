/*
 * Opens RecomendDetailActivity for a tapped row of AllClientFragment's recommend list, with the
 * fragment taken from the owning AllClientRecommendCallback.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.fragment.AllClientFragment;

public class RecommendItemClickHandler implements MyRecommendAdapter.OnItemClickListener {
    public final AllClientRecommendCallback owner;

    public RecommendItemClickHandler(AllClientRecommendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner.fragment.getContext(), RecomendDetailActivity.class);
        // The row's id goes under "recomid". Position is read against the list as it is at tap
        // time and must be in range.
        intent.putExtra("recomid", AllClientFragment.getRecommendList(owner.fragment).get(position).getId());
        owner.fragment.startActivity(intent);
    }

}
