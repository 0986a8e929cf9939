/*
 * A click listener that finishes its MyLeaseActivity on any click, whatever view was clicked.
 */
package app.callback;

import android.view.View;

import com.example.jiajiale.activity.MyLeaseActivity;

public class FinishClickListener implements View.OnClickListener {


	public final MyLeaseActivity activity;


	public FinishClickListener(MyLeaseActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
