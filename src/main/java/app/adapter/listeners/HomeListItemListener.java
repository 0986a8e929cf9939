/*
 * Forwards a click on a HomeListAdapter row to the adapter's item-click callback, passing the
 * position that was stored when the listener was created.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeListAdapter;

/**
 * 点击列表监听
 */

public class HomeListItemListener implements View.OnClickListener{
    public final HomeListAdapter adapter;
    public final int position;

    public HomeListItemListener(HomeListAdapter adapter, int position) {
        this.adapter= adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is read from the adapter at click time rather than being kept in a field
        // here.
        HomeListAdapter.getItemClickListener(adapter).onItemClick(position);
    }
}
