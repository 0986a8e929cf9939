/*
 * The same non-scrolling linear layout, but it holds the home list callback instead of the
 * fragment.
 */
package app.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollLayoutManager extends LinearLayoutManager {
    public final HomeListCallback parent;

    public NonScrollLayoutManager(HomeListCallback parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from scrolling vertically itself.
        return false;
    }
}
