/*
 * Opens BigImageActivity on a tapped voucher photo. It passes the list given at construction, a
 * fixed title and the tapped index, with no transition animation.
 */
package app.callback;

import android.content.Intent;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.adapter.LeasePhotoAdapter;

import java.io.Serializable;
import java.util.List;

public class LeasePhotoClickListener implements LeasePhotoAdapter.OnItemClickListener {

	public final LeaseDetailActivity activity;
	/**
	 * Only the reference is kept, so changes made to the same list object before a click are what
	 * the viewer receives.
	 */
	public final List images;

	public LeasePhotoClickListener(LeaseDetailActivity activity, List images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public void onItemClick(int position) {
		final Intent intent = new Intent(activity, BigImageActivity.class);
		intent.putExtra("leasename", "照片凭证");
		// The cast picks putExtra's Serializable overload.
		intent.putExtra("images", (Serializable) images);
		intent.putExtra("position", position);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}
}
