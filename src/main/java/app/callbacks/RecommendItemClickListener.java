/*
 * Opens RecomendDetailActivity for a tapped recommendation, passing its id as "recomid".
 * AwaitRecommendCallback installs one after every non-empty page.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.MyRecommendAdapter;
import com.example.jiajiale.fragment.AwaitFragment;

public class RecommendItemClickListener implements MyRecommendAdapter.OnItemClickListener {

    public final AwaitRecommendCallback owner;

    public RecommendItemClickListener(AwaitRecommendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner.fragment.getContext(), RecomendDetailActivity.class);
        // AwaitRecommendCallback built the adapter over this same recommend list, so the position
        // maps directly to an item here.
        intent.putExtra("recomid", AwaitFragment.getRecommendList(owner.fragment).get(position).getId());
        owner.fragment.startActivity(intent);
    }
}
