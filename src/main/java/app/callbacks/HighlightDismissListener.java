/*
 * Runs when the address popup closes. It hides the fragment's main view and restyles the address
 * label and arrow to show whether an area id is set.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.QueryFragment;

public class HighlightDismissListener implements PopupWindow.OnDismissListener {
    public final QueryFragment fragment;

    public HighlightDismissListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        QueryFragment.getMainView(fragment).setVisibility(View.GONE);
        // A nonzero area id, such as one stored by CityPickClickListener, turns the label orange
        // with the homedown_nor icon; zero restores the dark gray text and home_down icon.
        if (QueryFragment.getAreaId(fragment) != 0) {
            QueryFragment.getAddressText(fragment).setTextColor(Color.parseColor("#FA8614"));
            QueryFragment.getAddressImg(fragment).setImageResource(R.drawable.homedown_nor);
        } else {
            QueryFragment.getAddressText(fragment).setTextColor(Color.parseColor("#333333"));
            QueryFragment.getAddressImg(fragment).setImageResource(R.drawable.home_down);
        }
    }
}
