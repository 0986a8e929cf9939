/*
 * Applies a preset price row from the price popup to the house list: it stores the chosen row,
 * sets the lower and upper price bounds, flags whether a price filter is active, marks the row in
 * the adapter, closes the popup and reloads.
 */
package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.MoneyAdapter;

/**
 * Turns a preset price row into a minPrice to maxPrice range and reloads the list.
 */
public class MoneySelectListener implements MoneyAdapter.OnItemSelectListener {
    public final MyHomesActivity activity;

    public MoneySelectListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        MyHomesActivity.setPriceSelected(activity, position);

        // Row 0 sets both bounds to 0 and, with hasSearch false below, stands for no price filter;
        // row 3, for example, gives the range 1000 to 1500.
        if (position == 0) {
            MyHomesActivity.setMinPrice(activity, 0);
            MyHomesActivity.setMaxPrice(activity, 0);
        } else if (position == 1) {
            MyHomesActivity.setMinPrice(activity, 0);
            MyHomesActivity.setMaxPrice(activity, 500);
        } else if (position == 2) {
            MyHomesActivity.setMinPrice(activity, 500);
            MyHomesActivity.setMaxPrice(activity, 1000);
        } else if (position == 3) {
            MyHomesActivity.setMinPrice(activity, 1000);
            MyHomesActivity.setMaxPrice(activity, 1500);
        } else if (position == 4) {
            MyHomesActivity.setMinPrice(activity, 1500);
            MyHomesActivity.setMaxPrice(activity, 3000);
        } else if (position == 5) {
            MyHomesActivity.setMinPrice(activity, 3000);
            MyHomesActivity.setMaxPrice(activity, 9999);
        }

        // Positions above 5 keep whatever bounds were set before, yet still set hasSearch to true.
        if (position == 0) {
            MyHomesActivity.setHasSearch(activity, false);
        } else {
            MyHomesActivity.setHasSearch(activity, true);
        }

        // The chosen row is also stored on the adapter, so the price list marks it when redrawn.
        MyHomesActivity.getMoneyAdapter(activity).setSelectedPosition(position);
        MyHomesActivity.getMoneyAdapter(activity).notifyDataSetChanged();
        MyHomesActivity.getMoneyPopup(activity).dismiss();
        // The query text is cleared so that the reload started by autoRefresh uses only the filter
        // state set here.
        MyHomesActivity.setQueryText(activity, null);
        MyHomesActivity.getRefreshLayout(activity).autoRefresh();
    }
}
