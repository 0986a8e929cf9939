/*
 * Opens OrderDetailActivity in "puborder" mode for the tapped row under the group callback, and
 * expects a result back under request code 500.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AllClientFragment;

public class AllClientOrderClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AllClientMyGroupCallback parent;

    public AllClientOrderClickListener(AllClientMyGroupCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), OrderDetailActivity.class);
        // The list is read at click time, so a reload since the listener was made is picked up.
        intent.putExtra("orderid", AllClientFragment.getClientList(parent.fragment).get(position).id);
        intent.putExtra("order", "puborder");
        parent.fragment.startActivityForResult(intent, 500);
    }
}
