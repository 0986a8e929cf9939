package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.MainhouseListAdapter;

//定义MainhouseListAdapter的Item点击事件
public class MainhouseItemListener implements View.OnClickListener {

    public final MainhouseListAdapter adapter;
    public final int position;

    public MainhouseItemListener(MainhouseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Forwards the position captured at bind time. The adapter's listener must be non-null
        // before any click.
        MainhouseListAdapter.getListener(adapter).onItemClick(position);

    }
}
