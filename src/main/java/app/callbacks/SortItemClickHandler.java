/*
 * Applies a choice from QueryFragment's sort popup: the tapped position becomes both the
 * highlighted row and the sort id, then the popup closes and a refresh starts.
 */
package app.callbacks;

import com.example.jiajiale.adapter.SortAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class SortItemClickHandler implements SortAdapter.SortListener {
    public final QueryFragment fragment;

    public SortItemClickHandler(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.getSortAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getSortAdapter(fragment).notifyDataSetChanged();
        // The position is stored unchanged as the sort id, so position 0 means id 0. It is set
        // before the popup is dismissed, so any dismiss listener that reads it sees the new id.
        QueryFragment.setSortId(fragment, position);
        QueryFragment.getSortPopup(fragment).dismiss();
        // All state is set and the search text cleared before autoRefresh() is called.
        QueryFragment.setSearchText(fragment, null);
        QueryFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
