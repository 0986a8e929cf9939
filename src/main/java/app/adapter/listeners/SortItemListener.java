/*
 * Forwards a click on a SortAdapter item to the listener held by that adapter, passing the
 * position that was fixed when this listener was constructed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.SortAdapter;

//定义SortAdapter的item点击事件
public class SortItemListener implements View.OnClickListener {

    public final SortAdapter adapter;
    public final int position;

    public SortItemListener(SortAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SortAdapter.getListener(adapter).onItemClick(position);
    }
}
