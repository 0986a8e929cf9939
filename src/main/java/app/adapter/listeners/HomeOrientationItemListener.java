/*
 * Relays a tap on a HomeOrientationAdapter row to the adapter's item click listener with the
 * stored position. The listener is read from the adapter on each click, so a listener set later
 * still receives taps.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeOrientationAdapter;

public class HomeOrientationItemListener implements View.OnClickListener{
    public final HomeOrientationAdapter adapter;
    /**
     * Adapter position at bind time, sent on unchanged.
     */
    public final int position;

    public HomeOrientationItemListener(HomeOrientationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The null guard lets the adapter be shown before a listener is attached; such clicks are
        // simply lost.
        if (HomeOrientationAdapter.getItemClickListener(adapter)!= null) {
            HomeOrientationAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
