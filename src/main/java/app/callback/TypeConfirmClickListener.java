/*
 * Applies the type-filter popup on MyHomesActivity. The staged rent mode, bedroom and orientation
 * values become the active ones, the popup closes, and the list reloads.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyHomesActivity;

public class TypeConfirmClickListener implements View.OnClickListener {


	/**
	 * The screen whose static setters hold both the pending and the active filter values.
	 */
	public final MyHomesActivity activity;


	public TypeConfirmClickListener(MyHomesActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// The indices are set before dismiss(), so a dismiss listener reading them sees the new
		// values.
		MyHomesActivity.setRentModeIndex(activity, MyHomesActivity.getRentModePendingIndex(activity));
		MyHomesActivity.setBedroomIndex(activity, MyHomesActivity.getBedroomPendingIndex(activity));
		MyHomesActivity.setOrientationIndex(activity, MyHomesActivity.getOrientationPendingIndex(activity));
		MyHomesActivity.getTypePopup(activity).dismiss();

		// The selected values are taken from the pending rent mode, bedroom and orientation rows, and
		// the query text is cleared before the refresh call.
		MyHomesActivity.setRentModeSelected(activity, MyHomesActivity.getRentModePending(activity));
		MyHomesActivity.setBedroomSelected(activity, MyHomesActivity.getBedroomPending(activity));
		MyHomesActivity.setOrientationSelected(activity, MyHomesActivity.getOrientationPending(activity));
		MyHomesActivity.setQueryText(activity, null);
		// The refresh is started last, once every filter field and the cleared query are in place,
		// so the reload sees all of them.
		MyHomesActivity.getRefreshLayout(activity).autoRefresh();
	}
}
