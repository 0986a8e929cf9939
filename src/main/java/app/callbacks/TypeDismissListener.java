/*
 * Hides the main view when the type popup closes, and colours the type tab by the active house
 * type, room type and orientation ids rather than the staged ones. Staged picks that were never
 * confirmed therefore do not change the tab's colour.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.example.jiajiale.R;
import com.example.jiajiale.fragment.QueryFragment;

/**
 * When the type popup closes, this hides the main view and highlights the type tab if any type
 * filter is set.
 */
public class TypeDismissListener implements PopupWindow.OnDismissListener {
    public final QueryFragment fragment;

    public TypeDismissListener(QueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        QueryFragment.getMainView(fragment).setVisibility(View.GONE);
        // The tab counts as unfiltered only when house type, tenant type and orientation are all
        // 0.
        if (QueryFragment.getHouseTypeId(fragment) != 0 || QueryFragment.getRoomTypeId(fragment) != 0
                || QueryFragment.getOrientationId(fragment) != 0) {
            // Example: house type 0, room type 3 and orientation 0 still counts as filtered, since
            // one non-zero id is enough.
            QueryFragment.getTypeText(fragment).setTextColor(Color.parseColor("#FA8614"));
            QueryFragment.getTypeImg(fragment).setImageResource(R.drawable.homedown_nor);
        } else {
            QueryFragment.getTypeText(fragment).setTextColor(Color.parseColor("#333333"));
            QueryFragment.getTypeImg(fragment).setImageResource(R.drawable.home_down);
        }
    }
}
