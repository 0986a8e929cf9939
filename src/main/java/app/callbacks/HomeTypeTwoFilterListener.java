/*
 * Handles taps in the room-type list: stores the index, sets a pending room-type id, and redraws
 * the list with that row selected.
 */
package app.callbacks;

import com.example.jiajiale.adapter.HomeRoomTypeAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class HomeTypeTwoFilterListener implements HomeRoomTypeAdapter.OnItemClickListener {
    public final QueryFragment fragment;

    public HomeTypeTwoFilterListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.setRoomTypeIndex(fragment, position);
        // Position 5 maps to id 0, and any other position adds one, so position 2 gives id 3.
        QueryFragment.setRoomTypePendingId(fragment, position == 5 ? 0 : position + 1);

        QueryFragment.getRoomTypeAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getRoomTypeAdapter(fragment).notifyDataSetChanged();
    }
}
