/*
 * Sends the tapped client's id to OrderPTDetailActivity, not OrderDetailActivity, in "puborder"
 * mode for rows of the platform pool callback's fragment. The result returns to that fragment as
 * request code 500.
 */
package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.AllClientFragment;

public class AllClientPtDetailClickListener implements AllClientAdapter.ClientItemClickListener {
    public final AllClientPlatformPoolCallback parent;

    public AllClientPtDetailClickListener(AllClientPlatformPoolCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(parent.fragment.getContext(), OrderPTDetailActivity.class);
        // The id comes from the fragment's list, not from the adapter, so both must hold the same
        // rows in the same order.
        intent.putExtra("orderid", AllClientFragment.getClientList(parent.fragment).get(position).id);
        intent.putExtra("order", "puborder");
        parent.fragment.startActivityForResult(intent, 500);
    }
}
