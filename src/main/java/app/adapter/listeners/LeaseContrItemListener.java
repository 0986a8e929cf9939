/*
 * Forwards a click on a LeaseContrAdapter row to the listener held by that adapter, passing the
 * position fixed when this listener was constructed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.LeaseContrAdapter;

public class LeaseContrItemListener implements View.OnClickListener {
    public final LeaseContrAdapter adapter;
    public final int position;

    public LeaseContrItemListener(LeaseContrAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LeaseContrAdapter.getListener(adapter).onItemClick(position);
    }
}
