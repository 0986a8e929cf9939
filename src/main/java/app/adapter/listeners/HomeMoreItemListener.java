/*
 * Forwards a click on a HomeMoreAdapter item to the adapter's item-click callback with the stored
 * position, and ignores the click if no callback is registered.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeMoreAdapter;

public class HomeMoreItemListener implements View.OnClickListener {
    public final HomeMoreAdapter adapter;
    public final int position;

    public HomeMoreItemListener(HomeMoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (HomeMoreAdapter.getItemClickListener(adapter) != null ){
            HomeMoreAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
