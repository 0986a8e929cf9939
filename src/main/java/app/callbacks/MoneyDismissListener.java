/*
 * Hides the main view and restores the money tab whenever the money popup is dismissed, reading
 * QueryFragment's filter-applied flag to pick between two looks.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.QueryFragment;

/**
 * When the money popup closes, this hides the main view and colours the money tab by whether a
 * filter is applied.
 */
public class MoneyDismissListener implements PopupWindow.OnDismissListener {
    public final QueryFragment fragment;

    public MoneyDismissListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Runs on every dismiss, whether or not a filter was chosen.
        QueryFragment.getMainView(fragment).setVisibility(View.GONE);
        // With no filter applied, the tab gets the plain colour and icon.
        if (!QueryFragment.getFilterApplied(fragment)) {
            QueryFragment.getMoneyText(fragment).setTextColor(Color.parseColor("#333333"));
            QueryFragment.getMoneyImg(fragment).setImageResource(R.drawable.home_down);
        } else {
            // With a filter applied, the tab gets the highlight colour and the homedown_nor icon,
            // the same pair TypeDismissListener uses for an active type filter.
            QueryFragment.getMoneyText(fragment).setTextColor(Color.parseColor("#FA8614"));
            QueryFragment.getMoneyImg(fragment).setImageResource(R.drawable.homedown_nor);
        }
    }
}
