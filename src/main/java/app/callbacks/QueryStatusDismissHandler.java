/*
 * Runs when QueryFragment's "more" popup closes: hides the mask view and restyles the "more" label
 * and arrow from the current tag id.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.QueryFragment;

public class QueryStatusDismissHandler implements PopupWindow.OnDismissListener {
    public final QueryFragment fragment;

    public QueryStatusDismissHandler(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        QueryFragment.getMainView(fragment).setVisibility(View.GONE);
        // Tag id 0, which MoreItemClickHandler sets for any position past 1, restores grey text
        // and home_down. Any other tag, such as 220 or 202, gives orange text and homedown_nor.
        if (QueryFragment.getTagId(fragment) == 0) {
            QueryFragment.getMoreText(fragment).setTextColor(Color.parseColor("#333333"));
            QueryFragment.getMoreImg(fragment).setImageResource(R.drawable.home_down);
        } else {
            QueryFragment.getMoreText(fragment).setTextColor(Color.parseColor("#FA8614"));
            QueryFragment.getMoreImg(fragment).setImageResource(R.drawable.homedown_nor);
        }
    }
}
