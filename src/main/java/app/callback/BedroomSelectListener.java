/*
 * Handles taps on the bedroom rows of MyHomesActivity. It stores the choice as pending in two
 * forms and moves the adapter's highlight to the tapped row.
 */
package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeRoomTypeAdapter;

public class BedroomSelectListener implements HomeRoomTypeAdapter.OnItemClickListener {
    public final MyHomesActivity activity;

    public BedroomSelectListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    /**
     * bedroomPending keeps the raw row number, while bedroomPendingIndex gets a shifted value.
     */
    @Override
    public void onItemClick(int position) {
        // Set before the index, so both pending values always come from the same tap.
        MyHomesActivity.setBedroomPending(activity, position);

        // Row 5 gives 0. Every other row gives its number plus one, so 0 becomes 1 and 4 becomes
        // 5.
        if (position == 5) {
            MyHomesActivity.setBedroomPendingIndex(activity, 0);
        } else {
            MyHomesActivity.setBedroomPendingIndex(activity, position + 1);
        }

        // Only the selection changes here; no reload starts.
        MyHomesActivity.getBedroomAdapter(activity).setSelectedPosition(position);
        // notifyDataSetChanged redraws every row, so the old highlight clears as the new one
        // appears.
        MyHomesActivity.getBedroomAdapter(activity).notifyDataSetChanged();
    }
}
