/*
 * Handles a tap on a search history row. The history entry at that index is returned as the
 * searchtext extra with RESULT_OK, and SearchActivity closes with no transition animation. Unlike
 * the search key, it writes no history and does not hide the keyboard.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.example.jiajiale.activity.SearchActivity;
import com.example.jiajiale.adapter.SerchHistoryAdapter;

public class SearchHistoryItemListener implements SerchHistoryAdapter.SerchHistoryListener {
    public final SearchActivity activity;

    public SearchHistoryItemListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onItemClick(int i) {
        Intent intent = new Intent();
        intent.putExtra("searchtext", SearchActivity.getHistoryList(this.activity).get(i));
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
