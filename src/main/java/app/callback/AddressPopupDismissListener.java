/*
 * Restores the MyHomesActivity address filter header when its popup closes. It hides the mask
 * view, then styles the address label and arrow according to whether a district is chosen.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MyHomesActivity;

public class AddressPopupDismissListener implements PopupWindow.OnDismissListener {


	public final MyHomesActivity activity;


	public AddressPopupDismissListener(MyHomesActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onDismiss() {
		MyHomesActivity.getMaskView(activity).setVisibility(View.GONE);
		// A nonzero district index means a district filter is active, so the label gets the
		// #FA8614 colour and the homedown_nor arrow. Index 0 restores the #333333 colour and the
		// home_down arrow.
		if (MyHomesActivity.getDistrictIndex(activity) != 0) {
			MyHomesActivity.getAddressText(activity).setTextColor(Color.parseColor("#FA8614"));
			MyHomesActivity.getAddressArrowImg(activity).setImageResource(R.drawable.homedown_nor);
		} else {
			MyHomesActivity.getAddressText(activity).setTextColor(Color.parseColor("#333333"));
			MyHomesActivity.getAddressArrowImg(activity).setImageResource(R.drawable.home_down);
		}
	}
}
