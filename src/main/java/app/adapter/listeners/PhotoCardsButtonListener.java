/*
 * Reports a click on the PhotoCardsAdapter add button to the adapter's listener; it carries no
 * position, so one instance per adapter is enough.
 */
package app.adapter.listeners;

import android.view.View;

import com.example.jiajiale.adapter.PhotoCardsAdapter;

//定义PhotoCardsAdapter按钮点击事件
public class PhotoCardsButtonListener implements View.OnClickListener {

    public final PhotoCardsAdapter adapter;

    public PhotoCardsButtonListener(PhotoCardsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PhotoCardsAdapter.getListener(adapter).onAddClick();
    }
}
