package app.callback;

import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.adapter.HomeMoreAdapter;

/**
 * Maps a row in the "more" list to a furnisIndex, closes the popup and reloads the list.
 */
public class HomeMoreSelectListener implements HomeMoreAdapter.OnItemClickListener {
    public final MyHomesActivity activity;

    public HomeMoreSelectListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        MyHomesActivity.setMoreSelected(activity, position);
        MyHomesActivity.getMoreAdapter(activity).setSelectedPosition(position);
        MyHomesActivity.getMoreAdapter(activity).notifyDataSetChanged();

        // Row 0 gives 220 and row 1 gives 202. Every other row gives 0.
        if (position == 0) {
            MyHomesActivity.setFurnisIndex(activity, 220);
        } else if (position == 1) {
            MyHomesActivity.setFurnisIndex(activity, 202);
        } else {
            MyHomesActivity.setFurnisIndex(activity, 0);
        }
        // furnisIndex must be set before dismiss(), because the dismiss listener styles the tab
        // from it.
        MyHomesActivity.getMorePopup(activity).dismiss();
        MyHomesActivity.setQueryText(activity, null);
        MyHomesActivity.getRefreshLayout(activity).autoRefresh();
    }
}
