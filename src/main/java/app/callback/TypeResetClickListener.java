/*
 * Resets the type popup's staged choices on MyHomesActivity without applying them. Each adapter
 * highlights a fixed row, and the pending indices go back to 0.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyHomesActivity;

public class TypeResetClickListener implements View.OnClickListener {


	public final MyHomesActivity activity;


	public TypeResetClickListener(MyHomesActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// Each adapter is notified right after its selection changes so its list redraws.
		MyHomesActivity.getRentModeAdapter(activity).setSelectedPosition(2);
		MyHomesActivity.getRentModeAdapter(activity).notifyDataSetChanged();
		MyHomesActivity.getBedroomAdapter(activity).setSelectedPosition(5);
		MyHomesActivity.getBedroomAdapter(activity).notifyDataSetChanged();
		MyHomesActivity.getOrientationAdapter(activity).setSelectedPosition(10);
		MyHomesActivity.getOrientationAdapter(activity).notifyDataSetChanged();

		// The pending indices return to 0 only after the adapters are updated.
		MyHomesActivity.setRentModePendingIndex(activity, 0);
		MyHomesActivity.setBedroomPendingIndex(activity, 0);
		MyHomesActivity.setOrientationPendingIndex(activity, 0);
	}
}
