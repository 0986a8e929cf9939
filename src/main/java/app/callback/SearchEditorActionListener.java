/*
 * Handles the search key on SearchActivity's input field. A non-empty query is written to the
 * history store and returned to the caller as the searchtext extra with RESULT_OK. The keyboard is
 * then hidden and the screen closes with no transition animation. An empty query only shows a
 * toast, and other editor actions are not consumed.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.jiajiale.activity.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity searchActivity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action returns true even when the text is empty. Every other action returns
        // false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = SearchActivity.getSearchEdit(searchActivity).getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // Keep at most ten history entries: drop the oldest and rewrite the rest
                if (SearchActivity.getHistoryList(searchActivity).size() > 9) {
                    // At ten or more entries, the store is wiped and rewritten from the reversed
                    // history list. The new text is appended and index 0 is dropped. For example,
                    // 10 entries grow to 11, lose the first, and the 10 left are written under
                    // keys 0 to 9.
                    SearchActivity.getHistoryStore(searchActivity).deleteAll();
                    SearchActivity.getReversedHistory(searchActivity).add(text);
                    SearchActivity.getReversedHistory(searchActivity).remove(0);
                    for (int i = 0; i < SearchActivity.getReversedHistory(searchActivity).size(); i++) {
                        SearchActivity.getHistoryStore(searchActivity).put(i, SearchActivity.getReversedHistory(searchActivity).get(i));
                    }
                } else {
                    // Below ten entries, the text goes under the next free key, which equals the
                    // current history size, e.g. 3 entries put it under key 3.
                    SearchActivity.getHistoryStore(searchActivity).put(SearchActivity.getHistoryList(searchActivity).size(), text);
                }
                Intent intent = new Intent();
                intent.putExtra("searchtext", text);
                searchActivity.setResult(Activity.RESULT_OK, intent);
                searchActivity.hideKeyboard();
                searchActivity.finish();
                // Passing 0 and 0 right after finish turns off the exit animation.
                searchActivity.overridePendingTransition(0, 0);
            } else {
                searchActivity.showToast("搜索内容不能为空");
            }

            return true;
        }
        return false;
    }
}
