/*
 * Opens the platform order detail screen for a tapped row in the already fragment's client list,
 * reaching that fragment through the platform-clients callback that created this listener.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AlreadyFragment;

public class PtOrderClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AlreadyPlatformClientsCallback outer;

    public PtOrderClickListener(AlreadyPlatformClientsCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(outer.fragment.getContext(),OrderPTDetailActivity.class);
        // The position must index the same client list the adapter is showing.
        intent.putExtra("orderid", AlreadyFragment.getClientList(outer.fragment).get(position).id);
        intent.putExtra("order", "myorder");
        outer.fragment.startActivity(intent);
    }
}
