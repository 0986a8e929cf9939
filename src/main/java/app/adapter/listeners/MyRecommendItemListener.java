/*
 * Forwards a click on a MyRecommendAdapter item to the listener held by that adapter, passing the
 * position that was stored when this listener was created.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.MyRecommendAdapter;

//定义MyRecommendAdapter的item的点击事件
public class MyRecommendItemListener implements View.OnClickListener {

    public final MyRecommendAdapter adapter;
    public final int position;

    public MyRecommendItemListener(MyRecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MyRecommendAdapter.getListener(adapter).onItemClick(position);
    }
}
