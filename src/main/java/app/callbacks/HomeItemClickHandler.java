/*
 * Opens HomeDetailActivity for a tapped row of HomeFragment's home list, reaching the fragment
 * through the owning HomeListCallback.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.adapter.HomeListAdapter;
import com.example.jiajiale.fragment.HomeFragment;

public class HomeItemClickHandler implements HomeListAdapter.OnItemClickListener {
    public final HomeListCallback owner;

    public HomeItemClickHandler(HomeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner.fragment.getContext(), HomeDetailActivity.class);
        // The id is read from the list as it stands at tap time, which HomeListCallback refills on
        // each success.
        intent.putExtra("homeid", HomeFragment.getHomeList(owner.fragment).get(position).getId());
        intent.putExtra("myorpub", "普通");
        owner.fragment.startActivity(intent);
    }
}
