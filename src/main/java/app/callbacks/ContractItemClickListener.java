/*
 * Turns a tap on a client row into an OrderPTDetailActivity launch, carrying that client's id and
 * the marker "myorder".
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.ContractFragment;

/**
 * Opens {@link OrderPTDetailActivity} for the clicked client's order.
 */
public class ContractItemClickListener implements AllClientAdapter.ClientItemClickListener {

    public final ContractPlatformClientsCallback owner;

    public ContractItemClickListener(ContractPlatformClientsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent=new Intent(owner.fragment.getContext(), OrderPTDetailActivity.class);
        // The position indexes ContractFragment's client list as it stands at click time, so it
        // must lie within the list's current size or List.get throws.
        intent.putExtra("orderid",ContractFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order","myorder");
        owner.fragment.startActivity(intent);
    }
}
