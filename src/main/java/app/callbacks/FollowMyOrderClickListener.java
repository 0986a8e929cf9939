/*
 * Opens OrderDetailActivity with the tapped client's id and the marker "myorder".
 * FollowMyClientsCallback installs one of these after each non-empty page.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.FollowFragment;

/**
 * Opens {@link OrderDetailActivity} for the clicked client's order.
 */
public class FollowMyOrderClickListener implements AllClientAdapter.ClientItemClickListener {

    public final FollowMyClientsCallback owner;

    public FollowMyOrderClickListener(FollowMyClientsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(owner.fragment.getContext(), OrderDetailActivity.class);
        // FollowMyClientsCallback built the adapter over this same client list, so a row's
        // position is also its index here.
        intent.putExtra("orderid", FollowFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order","myorder");
        owner.fragment.startActivity(intent);
    }
}
