/*
 * Forwards a click on a HomeTypeAdapter item to the adapter's item-click callback with the stored
 * position, and ignores the click if no callback is registered.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeTypeAdapter;

public class HomeTypeItemListener implements View.OnClickListener {
    public final HomeTypeAdapter adapter;
    public final int position;

    public HomeTypeItemListener(HomeTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (HomeTypeAdapter.getItemClickListener(adapter)!= null) {
            HomeTypeAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
