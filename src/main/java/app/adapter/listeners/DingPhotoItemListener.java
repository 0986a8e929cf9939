/*
 * Forwards a click on a DingPhotoAdapter item to the adapter's item-click callback, passing the
 * position stored at construction.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.DingPhotoAdapter;

public class DingPhotoItemListener implements View.OnClickListener {
    public final DingPhotoAdapter adapter;
    public final int position;

    public DingPhotoItemListener(DingPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is read from the adapter at click time, so whichever callback is set then
        // receives the position.
        DingPhotoAdapter.getItemClickListener(adapter).onItemClick(position);
    }

}
