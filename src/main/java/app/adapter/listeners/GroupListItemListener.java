/*
 * Forwards a click on a GroupListAdapter row to the adapter's item-click callback with the
 * position stored at construction, and does nothing if no callback is set.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.GroupListAdapter;

public class GroupListItemListener implements View.OnClickListener {
    public final GroupListAdapter adapter;
    public final int position;

    public GroupListItemListener(GroupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GroupListAdapter.getItemClickListener(adapter)!= null) {
            GroupListAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
