/*
 * Grid for TenantDetailActivity that keeps the activity reference only. Items fill spanCount
 * columns row by row, so 5 photos in 4 columns take 2 rows.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.jiajiale.activity.TenantDetailActivity;

/**
 * Grid whose own vertical scrolling is off; spanCount sets the columns.
 */
public class TenantPhotoGridLayoutManager extends GridLayoutManager {

    public final TenantDetailActivity activity;

    public TenantPhotoGridLayoutManager(TenantDetailActivity activity, Context context, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    /**
     * Returning false means the grid itself never scrolls vertically.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
