/*
 * Grid layout manager for the house photo list used when a lease has no vouchers. It reports that
 * it cannot scroll vertically, so the grid never scrolls by itself.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class PhotoGridLayoutManager extends GridLayoutManager {
    public final LeaseDetailLoadCallback owner;

    public PhotoGridLayoutManager(LeaseDetailLoadCallback owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public boolean canScrollVertically() {
        return false;
    }
}
