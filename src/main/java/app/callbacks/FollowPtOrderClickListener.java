/*
 * Launches OrderPTDetailActivity for the tapped client, marked "puborder". The owner reference
 * serves only to reach the fragment and its client list.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.FollowFragment;

/**
 * Opens {@link OrderPTDetailActivity} for the clicked client's order.
 */
public class FollowPtOrderClickListener implements AllClientAdapter.ClientItemClickListener {

    public final FollowPlatformGroupCallback owner;

    public FollowPtOrderClickListener(FollowPlatformGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(owner.fragment.getContext(), OrderPTDetailActivity.class);
        // The position is resolved against FollowFragment's client list when tapped, so it has to
        // be within that list's current size.
        intent.putExtra("orderid", FollowFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order","puborder");
        owner.fragment.startActivity(intent);
    }
}
