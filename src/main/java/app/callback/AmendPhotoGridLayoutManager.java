/*
 * Grid layout manager for the contract photo list that reports it cannot scroll vertically, so the
 * grid never scrolls on its own.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class AmendPhotoGridLayoutManager extends GridLayoutManager {
    public final LeaseDetailLoadCallback owner;

    public AmendPhotoGridLayoutManager(LeaseDetailLoadCallback owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
