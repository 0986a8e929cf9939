/*
 * Forwards a click on a LeaseCardAdapter row to the listener held by that adapter, passing the
 * position fixed when this listener was constructed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.LeaseCardAdapter;

public class LeaseCardItemListener implements View.OnClickListener {

    public final LeaseCardAdapter adapter;
    public final int position;

    public LeaseCardItemListener(LeaseCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LeaseCardAdapter.getListener(adapter).onItemClick(position);
    }
}
