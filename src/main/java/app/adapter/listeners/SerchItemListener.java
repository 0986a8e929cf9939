/*
 * Forwards a click on a SerchAdapter item to the listener held by that adapter, passing the
 * position that was fixed when this listener was constructed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.SerchAdapter;

//定义SerchAdapter的item点击事件
public class SerchItemListener implements View.OnClickListener {

    public final SerchAdapter adapter;
    public final int position;

    public SerchItemListener(SerchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SerchAdapter.getListener(adapter).onItemClick(position);
    }
}
