package app.callbacks;

import android.content.Intent;

import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.adapter.AllClientAdapter;
import com.example.jiajiale.fragment.OverHomeFragment;

/**
 * Opens OrderPTDetailActivity for a tapped row of OverHomeFragment's client list.
 */
public class OverHomeOrderClickHandler implements AllClientAdapter.ClientItemClickListener {
    public final OverHomeListCallback owner;

    public OverHomeOrderClickHandler(OverHomeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(owner.fragment.getContext(), OrderPTDetailActivity.class);
        // position must index the fragment's client list, or get throws. Extra keys must match
        // OrderPTDetailActivity.
        intent.putExtra("orderid", OverHomeFragment.getClientList(owner.fragment).get(position).id);
        intent.putExtra("order", "myorder");
        owner.fragment.startActivity(intent);
    }
}
