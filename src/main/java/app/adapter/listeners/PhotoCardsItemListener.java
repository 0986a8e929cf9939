/*
 * Turns a click on a PhotoCardsAdapter image into a delete request for the adapter's listener,
 * converting the adapter position into an index that starts after the person images.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoCardsAdapter;

//定义PhotoCardsAdapter图片item点击事件
public class PhotoCardsItemListener implements View.OnClickListener {

    public final PhotoCardsAdapter adapter;
    public final int position;

    public PhotoCardsItemListener(PhotoCardsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The index is the position minus the current number of person images: with 3 person
        // images, position 5 reports index 2.
        PhotoCardsAdapter.getListener(adapter).onDeleteClick(position-PhotoCardsAdapter.getPersonImages(adapter).size());
    }
}
