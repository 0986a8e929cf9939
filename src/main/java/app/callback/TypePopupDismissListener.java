/*
 * Restores MyHomesActivity's type tab when its popup closes. The dimming mask is hidden, and the
 * tab's colour and arrow show whether any type filter is active.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MyHomesActivity;

public class TypePopupDismissListener implements PopupWindow.OnDismissListener {


	public final MyHomesActivity activity;


	public TypePopupDismissListener(MyHomesActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onDismiss() {
		// The mask is hidden on every close, whatever closed the popup.
		MyHomesActivity.getMaskView(activity).setVisibility(View.GONE);
		// The type tab counts as filtered when any of the rent mode, bedroom or orientation
		// indices is non-zero; it turns orange then, grey otherwise.
		if (MyHomesActivity.getRentModeIndex(activity) == 0 && MyHomesActivity.getBedroomIndex(activity) == 0 && MyHomesActivity.getOrientationIndex(activity) == 0) {
			// For example, rent mode index 2 with the other two at 0 takes the else branch.
			MyHomesActivity.getTypeText(activity).setTextColor(Color.parseColor("#333333"));
			MyHomesActivity.getTypeArrowImg(activity).setImageResource(R.drawable.home_down);
		} else {
			MyHomesActivity.getTypeText(activity).setTextColor(Color.parseColor("#FA8614"));
			// Only the committed indices are read, not the pending ones, so unconfirmed taps
			// inside the popup do not change the tab.
			MyHomesActivity.getTypeArrowImg(activity).setImageResource(R.drawable.homedown_nor);
		}
	}
}
