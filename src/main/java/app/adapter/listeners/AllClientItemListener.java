/*
 * Forwards a click on one AllClientAdapter row to the item-click callback registered on that
 * adapter, passing the row position fixed when this listener was built.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.AllClientAdapter;

//定义AllClientAdapter的item点击事件
public class AllClientItemListener implements View.OnClickListener {

    public final AllClientAdapter adapter;
    public final int position;

    public AllClientItemListener(AllClientAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is read from the adapter on every click, so a click does nothing while no
        // callback is set.
        if (AllClientAdapter.getItemClickListener(adapter) != null) {
            AllClientAdapter.getItemClickListener(adapter).onItemClick(position);
        }
    }
}
