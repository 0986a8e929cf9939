/*
 * Forwards a click on a LeaseAdapter row to the adapter's item-click callback with the position
 * stored at construction.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.LeaseAdapter;

//定义LeaseAdapter的item点击事件
public class LeaseItemListener implements View.OnClickListener {

    public final LeaseAdapter adapter;
    public final int position;

    public LeaseItemListener(LeaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is read from the adapter again on each click, so nothing happens while none
        // is set.
        if (LeaseAdapter.getItemClickListener(adapter)!= null) {
            LeaseAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
