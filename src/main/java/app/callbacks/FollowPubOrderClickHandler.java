/*
 * Opens OrderDetailActivity for the tapped client, marked "puborder". The owner callback is held
 * only so its fragment can be reached.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.FollowFragment;

/**
 * Opens {@link OrderDetailActivity} for the clicked client's order.
 */
public class FollowPubOrderClickHandler implements AllClientAdapter.ClientItemClickListener {

    public final FollowPublicPoolCallback owner;

    public FollowPubOrderClickHandler(FollowPublicPoolCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(owner.fragment.getContext(), OrderDetailActivity.class);
        // The client is fetched by position from FollowFragment's list at click time, so that list
        // must still contain the index.
        intent.putExtra("orderid", FollowFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order","puborder");
        owner.fragment.startActivity(intent);
    }
}
