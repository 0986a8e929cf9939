/*
 * Opens OrderPTDetailActivity for a tapped row of AllClientFragment's client list, sending the
 * row's id and the "myorder" marker. The fragment is taken from the owning
 * AllClientPlatformClientsCallback.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AllClientFragment;

public class ClientOrderClickHandler implements AllClientAdapter.ClientItemClickListener {
    public final AllClientPlatformClientsCallback owner;

    public ClientOrderClickHandler(AllClientPlatformClientsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner.fragment.getContext(), OrderPTDetailActivity.class);
        intent.putExtra("orderid", AllClientFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order", "myorder");
        // Started for a result with request code 500, so the reply reaches the fragment's
        // onActivityResult under that code.
        owner.fragment.startActivityForResult(intent, 500);
    }
}
