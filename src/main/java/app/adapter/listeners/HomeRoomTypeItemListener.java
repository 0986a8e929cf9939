/*
 * Relays a tap on a HomeRoomTypeAdapter row to whatever OnItemClickListener the adapter holds,
 * such as BedroomSelectListener, passing the position stored at construction.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeRoomTypeAdapter;

public class HomeRoomTypeItemListener implements View.OnClickListener{
    /**
     * The listener is fetched from this adapter on every click, so replacing it on the adapter
     * takes effect at once.
     */
    public final HomeRoomTypeAdapter adapter;
    public final int position;

    public HomeRoomTypeItemListener(HomeRoomTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is attached do nothing. The position is the value captured when
        // this was built.
        if (HomeRoomTypeAdapter.getItemClickListener(adapter)!= null) {
            HomeRoomTypeAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
