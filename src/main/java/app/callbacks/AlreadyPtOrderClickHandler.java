/*
 * Opens OrderPTDetailActivity for a tapped row of AlreadyFragment's client list, reaching the
 * fragment through the owning AlreadyPlatformGroupCallback. It sends the row's id with the
 * "puborder" marker and starts the activity without asking for a result.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AlreadyFragment;

public class AlreadyPtOrderClickHandler implements AllClientAdapter.ClientItemClickListener {
    public final AlreadyPlatformGroupCallback owner;

    public AlreadyPtOrderClickHandler(AlreadyPlatformGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner.fragment.getContext(), OrderPTDetailActivity.class);
        // The list is read at tap time; a position outside it makes get throw.
        intent.putExtra("orderid", AlreadyFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order", "puborder");
        owner.fragment.startActivity(intent);
    }
}
