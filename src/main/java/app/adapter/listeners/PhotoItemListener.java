/*
 * Forwards a click on a PhotoAdapter image to the adapter's listener as an item click, passing the
 * position stored when this listener was constructed.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoAdapter;

//定义PhotoAdapter图片item点击事件
public class PhotoItemListener implements View.OnClickListener {

    public final PhotoAdapter adapter;
    public final int position;

    public PhotoItemListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoAdapter.getListener(adapter).onItemClick(position);
    }
}
