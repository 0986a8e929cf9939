/*
 * Restores the "more" filter tab once its popup closes: it hides the mask view and styles the tab
 * text and arrow from the furnisIndex that HomeMoreSelectListener set before calling dismiss().
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.activity.MyHomesActivity;

public class MyHomesFilterDismissListener implements PopupWindow.OnDismissListener {
    public final MyHomesActivity activity;

    public MyHomesFilterDismissListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The mask is hidden on every dismiss, whether a row was tapped or the popup was closed
        // another way.
        MyHomesActivity.getMaskView(activity).setVisibility(View.GONE);
        // furnisIndex 0 is what HomeMoreSelectListener sets for any row past 1, and it gets the
        // grey style. The values 220 and 202 get orange.
        if (MyHomesActivity.getFurnisIndex(activity) == 0) {
            MyHomesActivity.getMoreText(activity).setTextColor(Color.parseColor("#333333"));
            // The arrow icon follows the same split as the text colour, so the two always change
            // together.
            MyHomesActivity.getMoreArrowImg(activity).setImageResource(R.drawable.home_down);
        } else {
            MyHomesActivity.getMoreText(activity).setTextColor(Color.parseColor("#FA8614"));
            MyHomesActivity.getMoreArrowImg(activity).setImageResource(R.drawable.homedown_nor);
        }
    }
}
