/*
 * Once layout is done, measures the horizontal distance between the first two children of the
 * indicator layout and stores it as the indicator offset.
 */
package app.callback;

import android.view.ViewTreeObserver;

import com.example.jiajiale.activity.GuidanceActivity;

public class GuidanceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GuidanceActivity activity;

    public GuidanceLayoutListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // The listener is removed first so the measure runs only once, because global layout fires
        // again on every later layout pass.
        GuidanceActivity.getIndicator(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The indicator layout needs at least two children; for example, children whose left edges
        // sit at 40 and 100 give an offset of 60.
        int off = GuidanceActivity.getIndicatorLayout(activity).getChildAt(1).getLeft() - GuidanceActivity.getIndicatorLayout(activity).getChildAt(0).getLeft();
        GuidanceActivity.setIndicatorOffset(activity, off);
    }
}
