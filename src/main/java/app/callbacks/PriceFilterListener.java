/*
 * Handles a pick in the price dropdown. It stores the picked index, sets the fragment's min and
 * max price, and flags whether a filter is in effect. It then closes the popup and starts a
 * refresh on the fragment's refresh layout.
 */
package app.callbacks;

import com.example.jiajiale.adapter.MoneyAdapter;
import com.example.jiajiale.fragment.QueryFragment;

public class PriceFilterListener implements MoneyAdapter.OnItemSelectListener {
    public final QueryFragment fragment;

    public PriceFilterListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        QueryFragment.setMoneySelected(fragment, position);

        // Map the selected entry to a price range; entry 0 clears it
        if (position == 0) {
            QueryFragment.setMinPrice(fragment, 0);
            QueryFragment.setMaxPrice(fragment, 0);
        } else if (position == 1) {
            // Each entry sets both bounds; for example, position 3 gives min 1000 and max 1500,
            // while a position above 5 leaves the previous bounds in place.
            QueryFragment.setMinPrice(fragment, 0);
            QueryFragment.setMaxPrice(fragment, 500);
        } else if (position == 2) {
            QueryFragment.setMinPrice(fragment, 500);
            QueryFragment.setMaxPrice(fragment, 1000);
        } else if (position == 3) {
            QueryFragment.setMinPrice(fragment, 1000);
            QueryFragment.setMaxPrice(fragment, 1500);
        } else if (position == 4) {
            QueryFragment.setMinPrice(fragment, 1500);
            QueryFragment.setMaxPrice(fragment, 3000);
        } else if (position == 5) {
            QueryFragment.setMinPrice(fragment, 3000);
            QueryFragment.setMaxPrice(fragment, 9999);
        }

        // Any position other than 0 counts as a filter, including one above 5 that left the price
        // bounds unchanged.
        if (position == 0) {
            QueryFragment.setFilterApplied(fragment, false);
        } else {
            QueryFragment.setFilterApplied(fragment, true);
        }

        // Marks the picked row in the adapter and redraws it before the popup is dismissed.
        QueryFragment.getMoneyAdapter(fragment).setSelectedPosition(position);
        QueryFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
        QueryFragment.getMoneyPopup(fragment).dismiss();
        // Clears the typed search text before the refresh layout's autoRefresh() is called.
        QueryFragment.setSearchText(fragment, null);
        QueryFragment.getRefreshLayout(fragment).autoRefresh();
    }
}
