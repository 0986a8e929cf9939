/*
 * Restores the my-homes screen when its popup closes. It hides the mask view and restyles the
 * money filter text and arrow according to getHasSearch.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MyHomesActivity;

public class MyHomesPopupDismissListener implements PopupWindow.OnDismissListener {


	public final MyHomesActivity activity;


	public MyHomesPopupDismissListener(MyHomesActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onDismiss() {
		MyHomesActivity.getMaskView(activity).setVisibility(View.GONE);
		// Without an active search, the filter returns to #333333 text and the home_down arrow.
		// With one, it keeps #FA8614 text and the homedown_nor arrow, so an applied filter stays
		// marked.
		if (!MyHomesActivity.getHasSearch(activity)) {
			MyHomesActivity.getMoneyText(activity).setTextColor(Color.parseColor("#333333"));
			MyHomesActivity.getMoneyArrowImg(activity).setImageResource(R.drawable.home_down);
		} else {
			MyHomesActivity.getMoneyText(activity).setTextColor(Color.parseColor("#FA8614"));
			MyHomesActivity.getMoneyArrowImg(activity).setImageResource(R.drawable.homedown_nor);
		}
	}
}
