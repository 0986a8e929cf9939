/*
 * Runs when QueryFragment's sort popup closes: hides the mask view and sets the sort icon to show
 * whether a sort is chosen.
 */
package app.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.QueryFragment;

public class QuerySortDismissHandler implements PopupWindow.OnDismissListener {
    public final QueryFragment fragment;

    public QuerySortDismissHandler(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {    //隐藏遮罩
        QueryFragment.getMainView(fragment).setVisibility(View.GONE);
        // Sort id 0, which SortItemClickHandler sets for position 0, gets the plain icon; any
        // other id gets home_sort_pre.
        if (QueryFragment.getSortId(fragment) == 0) {
            QueryFragment.getSortImg(fragment).setImageResource(R.drawable.home_sort);
        } else {
            QueryFragment.getSortImg(fragment).setImageResource(R.drawable.home_sort_pre);
        }
    }
}
