/*
 * Applies a choice from QueryFragment's "more" popup: it records and highlights the tapped
 * position, maps it to a tag id, closes the popup, clears the search text and starts a refresh.
 */
package app.callbacks;

import com.example.jiajiale.adapter.HomeMoreAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class MoreItemClickHandler implements HomeMoreAdapter.OnItemClickListener {
    public final QueryFragment fragment;

    public MoreItemClickHandler(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.setMoreSelected(fragment, position);
        QueryFragment.getMoreAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getMoreAdapter(fragment).notifyDataSetChanged();
        // Position 0 maps to tag 220, position 1 to 202, and any other position to 0, which
        // QueryStatusDismissHandler treats as no tag chosen.
        if (position == 0) {
            QueryFragment.setTagId(fragment, 220);
        } else if (position == 1) {
            QueryFragment.setTagId(fragment, 202);
        } else {
            QueryFragment.setTagId(fragment, 0);
        }
        QueryFragment.getMorePopup(fragment).dismiss();
        QueryFragment.setSearchText(fragment, null);
        QueryFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
