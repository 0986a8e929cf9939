/*
 * Opens the platform order detail screen for a tapped row in the awaiting fragment's client list,
 * reaching that fragment through the platform-clients callback that created this listener.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AwaitFragment;

public class AwaitOrderClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AwaitPlatformClientsCallback outer;

    public AwaitOrderClickListener(AwaitPlatformClientsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(outer.fragment.getContext(),OrderPTDetailActivity.class);
        // The position must index the same client list the adapter is showing.
        intent.putExtra("orderid", AwaitFragment.getClientList(outer.fragment).get(position).id);
        intent.putExtra("order", "myorder");
        outer.fragment.startActivity(intent);
    }
}
