/*
 * Applies a sort choice from the sort popup: it marks the row in the adapter, closes the popup,
 * stores the position as the sort index, clears the query text and reloads the list.
 */
package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.SortAdapter;

public class MyHomesSortSelectListener implements SortAdapter.SortListener {
    public final MyHomesActivity activity;

    public MyHomesSortSelectListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        MyHomesActivity.getSortAdapter(activity).setSelectedPosition(position);
        MyHomesActivity.getSortAdapter(activity).notifyDataSetChanged();
        MyHomesActivity.getSortPopup(activity).dismiss();
        // The raw row position is stored as the sort index, so the order of the adapter's rows
        // decides what each index means.
        MyHomesActivity.setSortIndex(activity, position);
        MyHomesActivity.setQueryText(activity, null);
        MyHomesActivity.getRefreshLayout(activity).autoRefresh();
    }
}
