/*
 * Opens OrderPTDetailActivity in "myorder" mode for a tapped client in the follow list, using the
 * id from FollowFragment's client list at that position.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.FollowFragment;

public class FollowClientPtOrderClickListener implements AllClientAdapter.ClientItemClickListener {
    public final FollowPlatformClientsCallback parent;

    public FollowClientPtOrderClickListener(FollowPlatformClientsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), OrderPTDetailActivity.class);
        intent.putExtra("orderid", FollowFragment.getClientList(parent.fragment).get(position).id);
        intent.putExtra("order", "myorder");
        // This uses plain startActivity, unlike the other client listeners, so no result comes
        // back to the fragment when the detail screen closes.
        parent.fragment.startActivity(intent);
    }
}
