/*
 * Opens BigImageActivity when a contract image is tapped. It passes the activity's lease image
 * list, a fixed title and the tapped index, with transition animations turned off.
 */
package app.callback;

import android.content.Intent;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.adapter.LeaseContrAdapter;

import java.io.Serializable;

public class ContractImageClickListener implements LeaseContrAdapter.OnItemClickListener {

	public final LeaseDetailActivity activity;

	public ContractImageClickListener(LeaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		final Intent intent = new Intent(activity, BigImageActivity.class);
		intent.putExtra("leasename", "合同照片");
		// The cast selects putExtra's Serializable overload; if the list's runtime type is not
		// Serializable, the cast throws ClassCastException.
		intent.putExtra("images", (Serializable) LeaseDetailActivity.getLeaseImages(activity));
		intent.putExtra("position", position);
		activity.startActivity(intent);
		// Passing 0 for both the enter and exit animations shows the viewer without a transition.
		activity.overridePendingTransition(0, 0);
	}
}
