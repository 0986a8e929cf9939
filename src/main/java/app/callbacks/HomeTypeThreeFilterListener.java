/*
 * Handles taps in the orientation list: stores the index, sets a pending orientation id, and
 * redraws the list with that row selected.
 */
package app.callbacks;

import com.example.jiajiale.adapter.HomeOrientationAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class HomeTypeThreeFilterListener implements HomeOrientationAdapter.OnItemClickListener {
    public final QueryFragment fragment;

    public HomeTypeThreeFilterListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.setDirectionIndex(fragment, position);
        // Position 10 maps to id 0, and any other position adds one, so position 3 gives id 4.
        QueryFragment.setOrientationPendingId(fragment, position == 10 ? 0 : position + 1);

        QueryFragment.getDirectionAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getDirectionAdapter(fragment).notifyDataSetChanged();
    }
}
