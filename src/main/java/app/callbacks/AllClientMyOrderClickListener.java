/*
 * Follows the same flow for rows under the my-clients callback, but sends "myorder" as the mode.
 * The result comes back to the fragment under request code 500.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AllClientFragment;

public class AllClientMyOrderClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AllClientMyClientsCallback parent;

    public AllClientMyOrderClickListener(AllClientMyClientsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), OrderDetailActivity.class);
        // The tapped position is looked up in the client list held by the parent's fragment at
        // click time, so any reload since setup is used.
        intent.putExtra("orderid", AllClientFragment.getClientList(parent.fragment).get(position).id);
        intent.putExtra("order", "myorder");
        parent.fragment.startActivityForResult(intent, 500);
    }
}
