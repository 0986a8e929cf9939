/*
 * Handles taps in the rent-type filter list by storing the tapped index on the fragment, choosing
 * a pending house-type id, and redrawing the list with that row selected.
 */
package app.callbacks;

import com.example.jiajiale.adapter.HomeTypeAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class HomeTypeFilterListener implements HomeTypeAdapter.OnItemClickListener {
    public final QueryFragment fragment;

    public HomeTypeFilterListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.setRentTypeIndex(fragment, position);

        // Position 0 gives pending id 2, position 1 gives 1, and any other position gives 0.
        if (position == 0) {
            QueryFragment.setHouseTypePendingId(fragment, 2);
        } else if (position == 1) {
            QueryFragment.setHouseTypePendingId(fragment, 1);
        } else {
            QueryFragment.setHouseTypePendingId(fragment, 0);
        }

        QueryFragment.getRentTypeAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getRentTypeAdapter(fragment).notifyDataSetChanged();
    }
}
