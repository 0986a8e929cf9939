package app.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.jiajiale.fragment.QueryFragment;

/**
 * Applies the price range typed into the min and max fields, then closes the money popup.
 */
public class QuerySearchClickHandler implements View.OnClickListener {
    public final QueryFragment fragment;

    public QuerySearchClickHandler(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {    //点击确定后，价格界面消失，然后服务器取数据列表
        String minString = QueryFragment.getMinPriceEdit(fragment).getText().toString();
        String maxString = QueryFragment.getMaxPriceEdit(fragment).getText().toString();
        // A typed price must be a whole number within int range; any other is refused with a
        // message before anything is applied, and the popup stays open.
        try {
            Integer.parseInt(TextUtils.isEmpty(minString) ? "0" : minString);
            Integer.parseInt(TextUtils.isEmpty(maxString) ? "0" : maxString);
        } catch (NumberFormatException e) {
            Toast.makeText(fragment.getContext(), "输入金额不符合规则", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both fields empty: the filter flag is cleared and the popup closes. The old min and max
        // ids stay, and autoRefresh() is not called.
        if (TextUtils.isEmpty(minString) && TextUtils.isEmpty(maxString)) {
            QueryFragment.setFilterApplied(fragment, false);
            QueryFragment.getMoneyPopup(fragment).dismiss();
        } else if (TextUtils.isEmpty(minString) && !TextUtils.isEmpty(maxString)) {
            QueryFragment.setFilterApplied(fragment, true);
            // Any typed range resets the preset money selection to position 0.
            QueryFragment.setMoneySelected(fragment, 0);
            QueryFragment.setMinPrice(fragment, 0);
            // The text was checked above to be a whole number within int range.
            QueryFragment.setMaxPrice(fragment, Integer.parseInt(maxString));
            QueryFragment.getMoneyAdapter(fragment).setSelectedPosition(0);
            QueryFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
            QueryFragment.getMoneyPopup(fragment).dismiss();
            // Search text is cleared before autoRefresh() is called.
            QueryFragment.setSearchText(fragment, null);
            QueryFragment.getRefreshLayout(fragment).autoRefresh();
        } else if (!TextUtils.isEmpty(minString) && TextUtils.isEmpty(maxString)) {
            QueryFragment.setFilterApplied(fragment, true);
            QueryFragment.setMoneySelected(fragment, 0);
            QueryFragment.setMinPrice(fragment, Integer.parseInt(minString));
            QueryFragment.setMaxPrice(fragment, 9999);
            QueryFragment.getMoneyAdapter(fragment).setSelectedPosition(0);
            QueryFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
            QueryFragment.getMoneyPopup(fragment).dismiss();
            QueryFragment.setSearchText(fragment, null);
            QueryFragment.getRefreshLayout(fragment).autoRefresh();
        } else {
            // Both are given and stored as typed, with no reordering, so a min above max is kept.
            QueryFragment.setFilterApplied(fragment, true);
            QueryFragment.setMoneySelected(fragment, 0);
            QueryFragment.setMinPrice(fragment, Integer.parseInt(minString));
            QueryFragment.setMaxPrice(fragment, Integer.parseInt(maxString));
            QueryFragment.getMoneyAdapter(fragment).setSelectedPosition(0);
            QueryFragment.getMoneyAdapter(fragment).notifyDataSetChanged();
            QueryFragment.getMoneyPopup(fragment).dismiss();
            QueryFragment.setSearchText(fragment, null);
            QueryFragment.getRefreshLayout(fragment).autoRefresh();
        }

    }
}
