/*
 * Forwards a click on a MoneyAdapter row to the listener held by that adapter, passing the
 * position fixed when this listener was constructed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.MoneyAdapter;

//定义MoneyAdapter的Item点击事件
public class MoneyItemListener implements View.OnClickListener {

    public final MoneyAdapter adapter;
    public final int position;

    public MoneyItemListener(MoneyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MoneyAdapter.getListener(adapter).onItemClick(position);
    }
}
