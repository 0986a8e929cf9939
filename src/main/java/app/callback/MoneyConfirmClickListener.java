/*
 * Confirms the custom price range in the MyHomesActivity price popup. It first checks both text
 * fields, then picks one of four cases by which fields are empty. Both empty clears the search
 * flag only. Any typed bound sets hasSearch, resets the preset row to 0, writes minPrice and
 * maxPrice, closes the popup, clears the query text and starts a list refresh.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.example.jiajiale.activity.MyHomesActivity;

/**
 * Applies the custom price range typed into the min and max fields. minPrice receives the minimum
 * and maxPrice the maximum.
 */
public class MoneyConfirmClickListener implements View.OnClickListener {
    public final MyHomesActivity activity;

    public MoneyConfirmClickListener(MyHomesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String min = MyHomesActivity.getMinPriceEdit(activity).getText().toString();
        String max = MyHomesActivity.getMaxPriceEdit(activity).getText().toString();
        // A typed price must be a whole number within int range; any other is refused with a
        // message before anything is applied, and the popup stays open.
        try {
            // An empty field is parsed as "0", so it passes the check. Inputs like "12.5", "abc"
            // or "99999999999" throw and stop here.
            Integer.parseInt(TextUtils.isEmpty(min) ? "0" : min);
            Integer.parseInt(TextUtils.isEmpty(max) ? "0" : max);
        } catch (NumberFormatException e) {
            activity.showToast("输入金额不符合规则");
            return;
        }

        // With both fields empty, only the search flag is cleared and the popup closed. The bounds
        // keep their old values and no reload starts.
        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            MyHomesActivity.setHasSearch(activity, false);
            MyHomesActivity.getMoneyPopup(activity).dismiss();
        } else if (TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            MyHomesActivity.setHasSearch(activity, true);
            // A typed range takes the place of any preset, so the preset selection and the adapter
            // highlight go back to row 0.
            MyHomesActivity.setPriceSelected(activity, 0);
            MyHomesActivity.setMinPrice(activity, 0);
            MyHomesActivity.setMaxPrice(activity, Integer.parseInt(max));
            MyHomesActivity.getMoneyAdapter(activity).setSelectedPosition(0);
            MyHomesActivity.getMoneyAdapter(activity).notifyDataSetChanged();
            MyHomesActivity.getMoneyPopup(activity).dismiss();
            // The query text is cleared before autoRefresh, which is called only after every
            // filter value is written.
            MyHomesActivity.setQueryText(activity, null);
            MyHomesActivity.getRefreshLayout(activity).autoRefresh();
        } else if (!TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            MyHomesActivity.setHasSearch(activity, true);
            MyHomesActivity.setPriceSelected(activity, 0);
            MyHomesActivity.setMinPrice(activity, Integer.parseInt(min));
            MyHomesActivity.setMaxPrice(activity, 9999);
            MyHomesActivity.getMoneyAdapter(activity).setSelectedPosition(0);
            MyHomesActivity.getMoneyAdapter(activity).notifyDataSetChanged();
            MyHomesActivity.getMoneyPopup(activity).dismiss();
            MyHomesActivity.setQueryText(activity, null);
            MyHomesActivity.getRefreshLayout(activity).autoRefresh();
        } else {
            MyHomesActivity.setHasSearch(activity, true);
            MyHomesActivity.setPriceSelected(activity, 0);
            MyHomesActivity.setMinPrice(activity, Integer.parseInt(min));
            MyHomesActivity.setMaxPrice(activity, Integer.parseInt(max));
            MyHomesActivity.getMoneyAdapter(activity).setSelectedPosition(0);
            MyHomesActivity.getMoneyAdapter(activity).notifyDataSetChanged();
            MyHomesActivity.getMoneyPopup(activity).dismiss();
            MyHomesActivity.setQueryText(activity, null);
            MyHomesActivity.getRefreshLayout(activity).autoRefresh();
        }
    }
}
