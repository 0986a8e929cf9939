/*
 * Opens the platform order detail screen for a tapped client row, reading the order id from the
 * client list held by the parent callback's fragment.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AlreadyFragment;

public class OrderPTDetailClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AlreadyPlatformPoolCallback parent;

    public OrderPTDetailClickListener(AlreadyPlatformPoolCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), OrderPTDetailActivity.class);
        // The position indexes that client list directly, and the order extra carries the same
        // "puborder" value as in OrderDetailClickListener.
        intent.putExtra("orderid", AlreadyFragment.getClientList(parent.fragment).get(position).id);
        intent.putExtra("order", "puborder");
        parent.fragment.startActivity(intent);
    }
}
