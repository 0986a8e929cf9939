/*
 * Forwards a click on a LeasePhotoAdapter item to the listener held by that adapter, passing the
 * position that was stored when this listener was created.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.LeasePhotoAdapter;

//定义LeasePhotoAdapter的item点击事件
public class LeasePhotoItemListener implements View.OnClickListener {

    public final LeasePhotoAdapter adapter;
    public final int position;

    public LeasePhotoItemListener(LeasePhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LeasePhotoAdapter.getListener(adapter).onItemClick(position);
    }
}
