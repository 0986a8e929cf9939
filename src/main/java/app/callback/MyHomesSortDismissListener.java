/*
 * Restores the sort tab once its popup closes by hiding the mask view and choosing the arrow icon
 * from the current sort index.
 */
package app.callback;

import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MyHomesActivity;

public class MyHomesSortDismissListener implements PopupWindow.OnDismissListener {
    public final MyHomesActivity activity;

    public MyHomesSortDismissListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        MyHomesActivity.getMaskView(activity).setVisibility(View.GONE);
        // Sort index 0 gets the home_sort drawable, and any other index gets home_sort_pre.
        if (MyHomesActivity.getSortIndex(activity) == 0) {
            MyHomesActivity.getSortArrowImg(activity).setImageResource(R.drawable.home_sort);
        } else {
            MyHomesActivity.getSortArrowImg(activity).setImageResource(R.drawable.home_sort_pre);
        }
    }
}
