/*
 * Reports a tap on a HomeListAdapter row to the adapter's item click listener, passing the
 * position this listener was built with.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeListAdapter;

public class HomeListAddItemListener implements View.OnClickListener {
    public final HomeListAdapter adapter;
    /**
     * Fixed at construction; rebinding the row is what gives it a new value.
     */
    public final int position;

    public HomeListAddItemListener(HomeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports through the same item callback as HomeListItemListener, so the receiver cannot
        // tell them apart.
        HomeListAdapter.getItemClickListener(adapter).onItemClick(position);
    }
}
