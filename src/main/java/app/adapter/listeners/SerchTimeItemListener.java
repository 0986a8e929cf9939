/*
 * Forwards a click on a SerchTimeAdapter item to the listener held by that adapter, passing the
 * position that was stored when this listener was created.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.SerchTimeAdapter;

//定义SerchTimeAdapter的item点击事件
public class SerchTimeItemListener implements View.OnClickListener {

    public final SerchTimeAdapter adapter;
    public final int position;

    public SerchTimeItemListener(SerchTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SerchTimeAdapter.getListener(adapter).onItemClick(position);
    }
}
