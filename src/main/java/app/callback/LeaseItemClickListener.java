/*
 * Opens LeaseDetailActivity for a tapped lease row, passing the id of the item at that position in
 * MyLeaseActivity's list as the leaseid extra.
 */
package app.callback;

import android.content.Intent;

import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.adapter.LeaseAdapter;

public class LeaseItemClickListener implements LeaseAdapter.OnItemClickListener {

	public final LeaseListCallback owner;

	public LeaseItemClickListener(LeaseListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(int position) {
		final Intent intent = new Intent(owner.activity, LeaseDetailActivity.class);
		// The adapter position indexes getList directly, so the adapter and this list must share
		// order and size.
		intent.putExtra("leaseid", MyLeaseActivity.getList(owner.activity).get(position).getId());
		owner.activity.startActivity(intent);
	}
}
