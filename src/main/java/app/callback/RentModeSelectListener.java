/*
 * Stages a rent-mode choice on MyHomesActivity. The tapped row and an index derived from it go
 * into pending fields, which TypeConfirmClickListener later copies into the active filter.
 */
package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeTypeAdapter;

/**
 * Records the rent mode choice.
 */
public class RentModeSelectListener implements HomeTypeAdapter.OnItemClickListener {
    public final MyHomesActivity activity;

    public RentModeSelectListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The raw position is kept apart from the mapped index; confirm copies it into the
        // selected rent mode, while the index drives the tab's filtered state.
        MyHomesActivity.setRentModePending(activity, position);
        // Row 0 gives rentModePendingIndex 2, row 1 gives 1, and any other row gives 0.
        if (position == 0) {
            MyHomesActivity.setRentModePendingIndex(activity, 2);
        } else if (position == 1) {
            MyHomesActivity.setRentModePendingIndex(activity, 1);
        } else {
            MyHomesActivity.setRentModePendingIndex(activity, 0);
        }
        // No popup is closed and no reload starts here; only the selection state changes.
        MyHomesActivity.getRentModeAdapter(activity).setSelectedPosition(position);
        MyHomesActivity.getRentModeAdapter(activity).notifyDataSetChanged();
    }
}
