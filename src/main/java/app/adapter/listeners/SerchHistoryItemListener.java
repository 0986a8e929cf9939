/*
 * Forwards a click on a SerchHistoryAdapter item to the listener held by that adapter, passing the
 * position that was stored when this listener was created.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.SerchHistoryAdapter;

//定义SerchHistoryAdapter的item点击事件
public class SerchHistoryItemListener implements View.OnClickListener {

    public final SerchHistoryAdapter adapter;
    public final int position;

    public SerchHistoryItemListener(SerchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SerchHistoryAdapter.getListener(adapter).onItemClick(position);
    }
}
