/*
 * Stages an orientation choice on MyHomesActivity. The tapped row goes into pending fields, which
 * TypeConfirmClickListener later copies into the active orientation index and selection. The
 * adapter's highlight moves to match.
 */
package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeOrientationAdapter;

/**
 * Tapping an item records its position, stores the next index (wrapping after 10), then shows the
 * tapped item as selected.
 */
public class OrientationSelectListener implements HomeOrientationAdapter.OnItemClickListener {
    public final MyHomesActivity activity;

    public OrientationSelectListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        MyHomesActivity.setOrientationPending(activity, position);
        // Position 10 wraps the next index back to 0
        if (position == 10) {
            MyHomesActivity.setOrientationPendingIndex(activity, 0);
        } else {
            // For example, position 3 stores pending index 4. Position 10 stores 0, which
            // TypePopupDismissListener treats as no orientation filter.
            MyHomesActivity.setOrientationPendingIndex(activity, position + 1);
        }
        MyHomesActivity.getOrientationAdapter(activity).setSelectedPosition(position);
        // The selection is set before the redraw so the highlight moves in the same pass.
        MyHomesActivity.getOrientationAdapter(activity).notifyDataSetChanged();
    }
}
