/*
 * Opens the order detail screen for a tapped client row, reading the order id from the client list
 * held by the parent callback's fragment.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AlreadyFragment;

public class OrderDetailClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AlreadyPublicPoolCallback parent;

    public OrderDetailClickListener(AlreadyPublicPoolCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), OrderDetailActivity.class);
        // The position indexes that client list directly, so the list order must match the rows as
        // tapped.
        intent.putExtra("orderid", AlreadyFragment.getClientList(parent.fragment).get(position).id);
        intent.putExtra("order", "puborder");
        parent.fragment.startActivity(intent);
    }
}
