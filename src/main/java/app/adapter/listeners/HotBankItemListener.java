/*
 * Forwards a click on a HotBankAdapter item to that adapter's item-click callback with the stored
 * position, and ignores the click if no callback is registered.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HotBankAdapter;

public class HotBankItemListener implements View.OnClickListener {
    public final HotBankAdapter adapter;
    public final int position;

    public HotBankItemListener(HotBankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (HotBankAdapter.getItemClickListener(adapter)!= null) {
            HotBankAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
