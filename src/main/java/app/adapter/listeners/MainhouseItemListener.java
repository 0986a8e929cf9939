/*
 * Does the same forwarding as HomeListItemListener: a click on a HomeListAdapter row sends the
 * stored position to the item-click callback read from the adapter.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.HomeListAdapter;

//定义HomeListAdapter（首页房源列表）的Item点击事件
public class MainhouseItemListener implements View.OnClickListener {

    public final HomeListAdapter adapter;
    public final int position;

    public MainhouseItemListener(HomeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HomeListAdapter.getItemClickListener(adapter).onItemClick(position);

    }
}
