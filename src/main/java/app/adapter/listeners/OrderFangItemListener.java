/*
 * Forwards a click on an OrderFangAdapter row to the listener held by that adapter, passing the
 * position that was stored when this listener was created.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.OrderFangAdapter;

//定义OrderFangAdapter的item点击事件
public class OrderFangItemListener implements View.OnClickListener {

    public final OrderFangAdapter adapter;
    public final int position;

    public OrderFangItemListener(OrderFangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OrderFangAdapter.getListener(adapter).onItemClick(position);
    }
}
